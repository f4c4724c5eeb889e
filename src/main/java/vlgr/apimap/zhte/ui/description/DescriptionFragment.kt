/*
 * Shows one add-on's details, bound to a DescriptionController built from a ModProvider and the
 * shared database instance. onCreateView must run first, because it creates the controller and
 * binding that onViewCreated and the permission callback use. onViewCreated loads the file named
 * by the "filename" argument on an IO coroutine and sends checkbox taps to updateFavourite. When
 * the controller's requestPermissions emits, it asks for storage write access, and the download
 * runs again once access is granted.
 */
package vlgr.apimap.zhte.ui.description

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import vlgr.apimap.zhte.database.GetDatabase
import vlgr.apimap.zhte.databinding.FragmentDescriptionBinding
import vlgr.apimap.zhte.utils.ModProvider

class DescriptionFragment : Fragment() {
    private lateinit var controller: DescriptionController
    private lateinit var binding: FragmentDescriptionBinding

    // Once the user grants the storage permission, the download that asked for it runs again.
    private val permissionRequest =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (granted) {
                controller.downloadFile(binding.download)
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        controller = DescriptionController(
            ModProvider(requireContext()),
            GetDatabase.getInstance(requireContext())
        )
        binding = FragmentDescriptionBinding.inflate(inflater, container, false)
        binding.viewmodel = controller
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding follows the controller's LiveData while the view lives.
        binding.lifecycleOwner = viewLifecycleOwner
        // Taken before launching, so the coroutine never calls requireContext, which throws once
        // the fragment has detached.
        val context = requireContext().applicationContext
        CoroutineScope(Dispatchers.IO).launch {
            // When the fragment has no arguments or no "filename" entry, getFile receives null.
            controller.getFile(arguments?.getString("filename"), context)
        }
        binding.isFavourite.setOnClickListener {
            CoroutineScope(Dispatchers.IO).launch {
                controller.updateFavourite(it)
            }
        }
        // Every emission launches the request whatever value it carries; the callback above
        // retries the download only when access is granted.
        controller.requestPermissions.observe(viewLifecycleOwner, Observer<Boolean?> {
            permissionRequest.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        })
    }
}
