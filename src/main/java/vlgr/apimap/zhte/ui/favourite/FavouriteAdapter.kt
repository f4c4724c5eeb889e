package vlgr.apimap.zhte.ui.favourite

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import vlgr.apimap.zhte.databinding.FavouriteFileBinding
import vlgr.apimap.zhte.models.File

/**
 * Adapter for displaying a list of favourite mods.
 * It listens to check box clicks for each file.
 * When a checkbox is clicked, the file is written to or deleted from the database.
 * Also, when binding a viewholder, the current status of a field in the database is checked.
 */
class FavouriteAdapter(val controller: FavouriteController) : RecyclerView.Adapter<FavouriteAdapter.ModViewHolder>() {
	private val items = ArrayList<File>()

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ModViewHolder {
		val layoutInflater = LayoutInflater.from(parent.context)

		val binding = FavouriteFileBinding.inflate(layoutInflater, parent, false)
		return ModViewHolder(binding.getRoot())
	}

	/**
	 * Replaces the whole list and redraws every row, so each visible row queries its favourite
	 * status again.
	 */
	fun updateMods(newList: List<File>) {
		items.clear()
		items.addAll(newList)
		notifyDataSetChanged()
	}

	override fun getItemCount() = items.size

	override fun onBindViewHolder(holder: ModViewHolder, position: Int) {
		holder.bind(items[position])
	}


	inner class ModViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
		private var lookup: Job? = null

		fun bind(file: File) {
			// Returns the binding already attached to itemView, so a recycled row is rebound
			// rather than inflated again; if it is null, nothing is set.
			val binding = DataBindingUtil.bind<FavouriteFileBinding>(itemView)
			binding?.run {
				viewmodel = controller
				mod = file
			}
			// A rebind cancels the lookup for the row's earlier file.
			lookup?.cancel()
			lookup = CoroutineScope(Dispatchers.IO).launch {
				// checkFavourite does its lookup on IO itself; only the checkbox update runs here,
				// on the main thread, where views may be changed.
				withContext(Dispatchers.Main) {
					binding?.run {
						isFavourite.isChecked = controller.checkFavourite(file)
					}
				}
			}

			binding?.run {
				// By the time the click listener runs, the checkbox already shows its toggled
				// state, and setFavourite reads that state.
				isFavourite.setOnClickListener { controller.setFavourite(it, file) }
			}
		}
	}
}
