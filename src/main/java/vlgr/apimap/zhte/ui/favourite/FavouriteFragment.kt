/*
 * Shows the stored favourite files in a list and opens a description screen when the controller
 * posts a path. The controller is built in onCreateView, then onViewCreated ties its event and its
 * favourites LiveData to the view lifecycle.
 */
package vlgr.apimap.zhte.ui.favourite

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
import vlgr.apimap.zhte.ui.description.DescriptionFragment

class FavouriteFragment : Fragment() {
	private lateinit var controller: FavouriteController

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		// Must run before onViewCreated, which reads this lateinit controller.
		controller = FavouriteController(GetDatabase.getInstance(requireContext()))
		return inflater.inflate(R.layout.fragment_favourite, container, false)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		controller.showInfo.observe(viewLifecycleOwner, Observer {
			val description = DescriptionFragment().apply {
				arguments = bundleOf("filename" to it)
			}
			// Replacing the host's content with a back stack entry lets Back return to this list.
			requireActivity().supportFragmentManager.beginTransaction()
				 .replace(R.id.nav_host_fragment, description, "mod_description")
				 .addToBackStack(null)
				 .commit()
		})

		val adapter = FavouriteAdapter(controller)
		requireView().findViewById<RecyclerView>(R.id.favouriteList).adapter = adapter

		controller.run {
			// Null when there is no database, leaving the list empty.
			favouriteFiles?.observe(viewLifecycleOwner, Observer {
				// Each emission replaces the adapter's whole list.
				adapter.updateMods(it)
			})
		}

	}
}
