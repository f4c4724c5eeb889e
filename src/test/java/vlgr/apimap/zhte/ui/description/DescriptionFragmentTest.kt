/*
 * Tests DescriptionFragment inside CricketT, opening it as the lists do and reading its views
 * through the data binding. open returns only once the view exists and the controller has loaded
 * the file, so each test starts from a filled-in screen. Downloads land in the app's external
 * files folder, and export later opens them through a content provider. The permission test forces
 * SDK_INT below Android 13 and restores it in a finally block.
 */
package vlgr.apimap.zhte.ui.description

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import vlgr.apimap.zhte.R
import vlgr.apimap.zhte.database.GetDatabase
import vlgr.apimap.zhte.databinding.FragmentDescriptionBinding
import vlgr.apimap.zhte.models.File
import vlgr.apimap.zhte.ui.CricketT
import vlgr.apimap.zhte.waitFor
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class DescriptionFragmentTest {
    private val activity = Robolectric.buildActivity(CricketT::class.java).setup().get()
    private val db = GetDatabase.getInstance(activity)!!

    @After
    fun clearFavourites() = runBlocking(Dispatchers.IO) { db.clearAllTables() }

    /** Opens the description as the lists do. */
    private fun open(fileName: String): FragmentDescriptionBinding {
        activity.supportFragmentManager.beginTransaction()
            .replace(R.id.nav_host_fragment, DescriptionFragment().apply { arguments = bundleOf("filename" to fileName) }, "mod_description")
            .addToBackStack(null)
            .commit()
        // The view must exist before findBinding can read the binding attached to it.
        waitFor { activity.supportFragmentManager.findFragmentByTag("mod_description")?.view != null }
        val binding = DataBindingUtil.findBinding<FragmentDescriptionBinding>(
            activity.supportFragmentManager.findFragmentByTag("mod_description")!!.requireView())!!
        // Waiting for the controller's file means the texts and checkbox show the loaded add-on,
        // not the empty layout.
        waitFor { binding.viewmodel!!.file.value != null }
        return binding
    }

    /**
     * Buttons extend TextView, so they are filtered out, leaving the title and description texts
     * in layout order.
     */
    private fun texts(binding: FragmentDescriptionBinding) =
        (binding.relativeLayout as ViewGroup).let { layout ->
            (0 until layout.childCount).map { layout.getChildAt(it) }.filter { it is TextView && it !is Button }
                .map { (it as TextView).text.toString() }
        }

    /**
     * Relies on the export control being the last child of relativeLayout.
     */
    private fun export(binding: FragmentDescriptionBinding) = binding.relativeLayout.getChildAt(binding.relativeLayout.childCount - 1)

    private fun downloaded(name: String) = java.io.File(activity.getExternalFilesDir(null), name)

    @Test
    fun showsAddOnAndItsFavouriteCheckbox() {
        // Stored before opening, so the fragment's lookup finds it and checks the box.
        runBlocking(Dispatchers.IO) { db.favouriteDao().add(File("sky_islands.png", "Sky Islands", "d", "sky_islands.mcpack")) }
        val binding = open("sky_islands.mcpack")
        waitFor { binding.isFavourite.isChecked }
        assertEquals(listOf("Sky Islands", "Textures for floating islands and their bridges."), texts(binding))
        assertEquals(View.VISIBLE, binding.download.visibility)
        assertEquals(View.GONE, export(binding).visibility)

        // The first tap unchecks the box and deletes the favourite; the second stores it again
        // under its file name.
        binding.isFavourite.performClick()
        waitFor { runBlocking { db.favouriteDao().loadAll() }.isEmpty() }
        binding.isFavourite.performClick()
        waitFor { runBlocking { db.favouriteDao().loadAll() }.map { it.fileName } == listOf("sky_islands.mcpack") }
    }

    @Test
    fun downloadOnAndroid13OrLaterCopiesFileWithoutPermissionThenShowsExport() {
        // From Android 13 the legacy storage permission is never granted; the app's own folder
        // needs none.
        val binding = open("stone_castle.mcworld")
        binding.download.performClick()
        // While the download runs, the button shows the downloading label.
        waitFor { binding.download.text == activity.getString(R.string.downloading) }
        assertNull(shadowOf(activity).lastRequestedPermission)
        // The saved file matches the bundled asset under the adoration folder byte for byte.
        assertEquals(activity.assets.open("adoration/stone_castle.mcworld").readBytes().toList(),
            downloaded("stone_castle.mcworld").readBytes().toList())
        assertEquals(View.GONE, export(binding).visibility)

        // Export stays hidden right after the copy and is expected only after the clock moves two
        // seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        waitFor { export(binding).visibility == View.VISIBLE }
        assertEquals(View.GONE, binding.download.visibility)

        // Opened again, the downloaded add-on shows export at once.
        activity.supportFragmentManager.popBackStackImmediate()
        // A fresh fragment finds the file already saved, so export shows without another download.
        val again = open("stone_castle.mcworld")
        waitFor { export(again).visibility == View.VISIBLE }
    }

    @Test
    fun downloadBeforeAndroid13WithoutPermissionAsksFirstAndRunsOnceGranted() {
        val sdk = Build.VERSION.SDK_INT
        // S_V2 is the last level before Android 13, so the download takes the storage-permission
        // path.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", Build.VERSION_CODES.S_V2)
        try {
            downloadAsksForPermissionFirst()
        } finally {
            // SDK_INT is a static field, so the forced value would outlive this test unless
            // restored.
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
        }
    }

    private fun downloadAsksForPermissionFirst() {
        val binding = open("forest_village.mcaddon")
        binding.download.performClick()
        waitFor { shadowOf(activity).lastRequestedPermission != null }
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), request.requestedPermissions.toList())
        // Nothing is copied until the request has been answered.
        assertFalse(downloaded("forest_village.mcaddon").exists())

        shadowOf(activity.application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // The result is passed to the activity by hand, which routes it to the fragment's
        // registered launcher and so runs downloadFile again.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            intArrayOf(PackageManager.PERMISSION_GRANTED))
        waitFor { downloaded("forest_village.mcaddon").length() > 0 }
    }

    @Test
    fun fileWithoutAssetLeavesDownloadShown() {
        // Granted up front, so the tap goes straight to the copy without asking.
        shadowOf(activity.application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val binding = open("sky_islands.mcpack")
        // Swaps in a file that has no bundled asset; three seconds later the button is still shown
        // with its original label.
        binding.viewmodel!!.file.value = File("none.png", "None", "d", "none.mcpack")
        binding.download.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(View.VISIBLE, binding.download.visibility)
        assertEquals(activity.getString(R.string.download), binding.download.text)
    }

    @Test
    fun exportOpensDownloadedFileThroughProvider() {
        // Creating the file before opening makes export appear without a download.
        downloaded("sky_islands.mcpack").apply { parentFile!!.mkdirs() }.writeText("pack")
        val binding = open("sky_islands.mcpack")
        waitFor { export(binding).visibility == View.VISIBLE }
        export(binding).performClick()

        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("content", intent.data!!.scheme)
        assertEquals("vlgr.apimap.zhte.provider", intent.data!!.authority)
        // The MIME type is "application/" followed by the extension, so sky_islands.mcpack gives
        // application/mcpack.
        assertEquals("application/mcpack", intent.type)
        // The read grant is what lets the opening app read the content URI.
        assertTrue(intent.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        // Reading through the resolver shows the URI leads to the saved file's contents.
        assertEquals("pack", activity.contentResolver.openInputStream(intent.data!!)!!.reader().readText())
    }
}
