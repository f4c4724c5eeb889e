package vlgr.apimap.zhte.ui.files

import android.view.View
import android.widget.CheckBox
import androidx.lifecycle.MutableLiveData
import vlgr.apimap.zhte.database.db.Database
import vlgr.apimap.zhte.models.File
import vlgr.apimap.zhte.models.SingleLiveEvent
import vlgr.apimap.zhte.utils.ModProvider

class FilesController(private val modProvider: ModProvider, private val db: Database?) {
    val mods = MutableLiveData<List<File>>()
    val showInfo = SingleLiveEvent<String>()

    // A file counts as favourite when a stored entry has the same file name
    suspend fun isFavourite(file: File): Boolean {
        if (db != null) {
            return db.favouriteDao().loadAll().find { it.fileName == file.fileName } != null
        }
        return false
    }

    fun openDescription(path: String) {
        showInfo.postValue(path)
    }

    fun getAllMods() {
        // postValue lets this run from any thread; observers get the list on the main thread.
        mods.postValue(modProvider.getAllMods())
    }

    // Adds or removes the favourite according to the checkbox state
    suspend fun updateFavourite(view: View?, file: File) {
        if ((view as CheckBox).isChecked) db?.favouriteDao()?.add(file)
        else db?.favouriteDao()?.delete(file)
    }
}
