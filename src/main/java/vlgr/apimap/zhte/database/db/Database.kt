package vlgr.apimap.zhte.database.db

import androidx.room.RoomDatabase

import vlgr.apimap.zhte.database.Dao
import vlgr.apimap.zhte.models.File

// Fully qualified because this class shares the annotation's name
@androidx.room.Database(entities = [File::class], version = 1)
abstract class Database : RoomDatabase() {

    /**
     * Bumping the version below wipes stored favourites, because the builder uses destructive
     * fallback.
     */
    abstract fun favouriteDao(): Dao

}
