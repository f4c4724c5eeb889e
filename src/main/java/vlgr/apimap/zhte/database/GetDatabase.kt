/*
 * Lazily builds one Room database file named favourite_mods_db and hands the same instance back on
 * every later call.
 */
package vlgr.apimap.zhte.database

import android.content.Context

import androidx.room.Room

import vlgr.apimap.zhte.database.db.Database

object GetDatabase {
    private var instance : Database? = null
    fun getInstance(context: Context?): Database? {
        // The context is only used on the first call, and a null one there throws.
        if(instance == null) {
            instance = Room.databaseBuilder(
                context!!,
                Database::class.java,
                "favourite_mods_db"
            ).fallbackToDestructiveMigration()
                .build()
        }
        return instance
    }
}
