/*
 * Room access to file_db rows: a one-shot suspend read of all rows, an observable LiveData read,
 * and insert and delete.
 */
package vlgr.apimap.zhte.database

import androidx.lifecycle.LiveData
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import vlgr.apimap.zhte.models.File

// Fully qualified because this interface shares the annotation's name
@androidx.room.Dao
interface Dao {
    @Query("SELECT * FROM file_db")
    suspend fun loadAll() : MutableList<File>

    @Query("SELECT * FROM file_db")
    fun loadAllAsync() : LiveData<List<File>>

    /**
     * A row whose title already exists is replaced, not duplicated.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun add(file: File)

    @Delete
    suspend fun delete(file: File)
}
