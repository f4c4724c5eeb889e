/*
 * Lists files on screen. onCreateView builds a FilesController from a ModProvider and the database
 * instance, and onViewCreated connects the controller's LiveData to the view. The lateinit
 * controller must therefore be set before onViewCreated runs. A path posted to showInfo opens a
 * description screen, and a list posted to mods refills the adapter.
 */
package vlgr.apimap.zhte.ui.files

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import vlgr.apimap.zhte.R
import vlgr.apimap.zhte.database.GetDatabase
import vlgr.apimap.zhte.models.File
import vlgr.apimap.zhte.ui.description.DescriptionFragment
import vlgr.apimap.zhte.utils.ModProvider

class FilesFragment : Fragment() {

    private lateinit var controller: FilesController
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val modProvider = ModProvider(requireContext())
        val db = GetDatabase.getInstance(requireContext())
        controller = FilesController(modProvider, db)
        return inflater.inflate(R.layout.fragment_files, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each posted path becomes the "filename" argument of a new DescriptionFragment. It
        // replaces the nav host content and is added to the back stack, so Back returns to this
        // list.
        controller.showInfo.observe(viewLifecycleOwner, Observer<String> {
            val newFragment = DescriptionFragment()
            newFragment.arguments = bundleOf("filename" to it)
            val transaction = requireActivity().supportFragmentManager.beginTransaction()
            transaction.replace(R.id.nav_host_fragment, newFragment, "mod_description")
            transaction.addToBackStack(null)
            transaction.commit()
        })
        // getAllMods posts its list before the observer below is registered. The observer still
        // gets it, because LiveData delivers the latest value on observe.
        controller.getAllMods()
        val adapter = FilesAdapter(controller)
        requireView().findViewById<RecyclerView>(R.id.modList).adapter = adapter
        controller.mods.observe(viewLifecycleOwner, Observer<List<File>> {
            adapter.updateMods(it)
        })
    }


}
