/*
 * Shows File items in a RecyclerView, each row data-bound to the shared FilesController.
 * updateMods replaces the whole list and redraws every row. onBindViewHolder passes each row its
 * File. The holder then reads the favourite state in a coroutine and sends checkbox clicks back
 * through the controller.
 */
package vlgr.apimap.zhte.ui.files

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import vlgr.apimap.zhte.databinding.FileBinding
import vlgr.apimap.zhte.models.File

class FilesAdapter(private val controller: FilesController) :
    RecyclerView.Adapter<FilesAdapter.FileViewHolder>() {
    /**
     * The adapter keeps its own list. updateMods copies the new list into it, so later changes to
     * the caller's list are not seen until the next call.
     */
    private val items = ArrayList<File>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FileViewHolder {
        val binding = FileBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )
        return FileViewHolder(binding.root)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateMods(newList: List<File>) {
        items.clear()
        items.addAll(newList)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: FileViewHolder, position: Int) {
        holder.bind(items[position])
    }

    inner class FileViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        /**
         * Holds the favourite lookup from the last bind. A rebind of this reused row can then
         * cancel it before it sets the checkbox.
         */
        private var lookup: Job? = null

        fun bind(file: File) {
            // Binds to the row view already inflated in onCreateViewHolder. The safe calls below
            // skip every step if no binding is returned.
            val binding = DataBindingUtil.bind<FileBinding>(itemView)
            binding?.let {
                binding.viewmodel = controller
                binding.mod = file
            }
            // isFavourite suspends on a database read. The checkbox is set on the main thread once
            // the lookup returns; a rebind cancels the lookup for the row's earlier file.
            lookup?.cancel()
            lookup = CoroutineScope(Dispatchers.Main).launch {
                binding?.isFavourite?.isChecked = controller.isFavourite(file)
            }
            // On click, the checkbox's new checked state is read on an IO coroutine, and the
            // controller adds or deletes the favourite to match.
            binding?.isFavourite?.setOnClickListener {
                CoroutineScope(Dispatchers.IO).launch {
                    controller.updateFavourite(it, file)
                }
            }
        }
    }
}
