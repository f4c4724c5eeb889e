package vlgr.apimap.zhte.ui.favourite

import android.view.View
import android.widget.CheckBox
import androidx.lifecycle.LiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import vlgr.apimap.zhte.database.db.Database
import vlgr.apimap.zhte.models.File
import vlgr.apimap.zhte.models.SingleLiveEvent

/**
 * Controller wrapper for FavouriteFragment.
 * Performs loading from the database and checking favourite status from database.
 * Also performs write and delete operations of an entity to the database.
 * These operations are asynchronous.
 *
 */
class FavouriteController(private val db: Database?) {
	/**
	 * Null when no database is given; the favourites list then never loads.
	 */
	var favouriteFiles: LiveData<List<File>>? = db?.favouriteDao()?.loadAllAsync()
	val showInfo = SingleLiveEvent<String>()

	fun openDescription(path: String) {
		showInfo.postValue(path)
	}

	/**
	 * Checks on the IO dispatcher whether a file with the same name is stored in the database.
	 * @return true if such a file is found
	 */
	suspend fun checkFavourite(file: File): Boolean = withContext(CoroutineScope(Dispatchers.IO).coroutineContext) {
		// Files match by fileName only. Without a database the result is false.
		val found = db?.favouriteDao()?.loadAll()?.find { current ->
			current.fileName == file.fileName
		}
		found != null
	}

	/**
	 * view must be a CheckBox. Checked adds the file and unchecked deletes it. The write runs on
	 * IO and is not awaited.
	 */
	fun setFavourite(view: View, file: File) {
		CoroutineScope(Dispatchers.IO).launch {
			if ((view as CheckBox).isChecked) {
				db?.favouriteDao()?.add(file)
			} else {
				db?.favouriteDao()?.delete(file)
			}
		}
	}
}
