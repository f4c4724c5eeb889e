/*
 * Room entity for one row of file_db, keyed by title, so two entries with the same title cannot
 * coexist.
 */
package vlgr.apimap.zhte.models

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "file_db")
data class File (
    @ColumnInfo(name = "image") val image: String,
    @PrimaryKey @ColumnInfo(name = "title") val title: String,
    @ColumnInfo(name = "description") val description: String,
    @ColumnInfo(name = "fileName") val fileName: String,
)
