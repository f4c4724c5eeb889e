/*
 * Backs a detail screen for one bundled mod. getFile looks the mod up through ModProvider and
 * posts it, whether its copy exists and whether it is a favourite into LiveData fields the view
 * observes. downloadFile copies the asset named by the current file into the app's external files
 * directory, then updates the downloading and downloaded flags. export passes that copy to another
 * app through a FileProvider URI and otherwise opens the game's store page. These actions read
 * file.value, so getFile must have posted a mod first.
 */
package vlgr.apimap.zhte.ui.description

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.CheckBox
import androidx.core.app.ActivityCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.MutableLiveData
import java.io.FileOutputStream
import kotlin.io.copyTo
import kotlin.io.extension
import kotlin.io.use
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import vlgr.apimap.zhte.database.db.Database
import vlgr.apimap.zhte.models.File
import vlgr.apimap.zhte.models.SingleLiveEvent
import vlgr.apimap.zhte.utils.ModProvider

/**
 * With a null db, favourites are neither stored nor read, and checked is always posted as false.
 */
class DescriptionController(private val modProvider: ModProvider, private val db: Database?) {

    val file = MutableLiveData<File>()
    val downloaded = MutableLiveData<Boolean>()
    val downloading = MutableLiveData<Boolean>()
    /**
     * Fired by checkPermissions when storage permission is missing below Android 13; downloadFile
     * must be called again once it is granted.
     */
    val requestPermissions: SingleLiveEvent<Boolean> = SingleLiveEvent()
    val checked = MutableLiveData<Boolean>()

    suspend fun updateFavourite(view: View?) {
        // Fails for a null view or a view that is not a CheckBox. The !! throws on a null file
        // only when db is present.
        if ((view as CheckBox).isChecked) {
            db?.favouriteDao()?.add(file.value!!)
        } else {
            db?.favouriteDao()?.delete(file.value!!)
        }
    }

    suspend fun getFile(path: String?, context: Context) {
        // A null or blank path leaves every field unchanged.
        if (!path.isNullOrBlank()) {
            val modFile = modProvider.getMod(path)
            file.postValue(modFile)
            downloaded.postValue(isDownloaded(modFile?.fileName, context))
            // Scans all stored favourites and matches them by fileName.
            checked.postValue(db?.favouriteDao()?.loadAll()?.find { it.fileName == modFile?.fileName } != null)
        }
    }

    private fun checkPermissions(context: Context): Boolean {
        // From Android 13 the legacy storage permission is never granted; the app's own external
        // files folder, where download() writes, needs none.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU || ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            true
        } else {
            requestPermissions.call()
            false
        }
    }

    fun downloadFile(view: View) {
        if (checkPermissions(view.context)) {
            CoroutineScope(Dispatchers.Main).launch {
                if (download(file.value?.fileName, view.context)) {
                    downloading.postValue(true)
                    // Handler() binds to this thread's looper, which is main under
                    // Dispatchers.Main. The two seconds are a delay only, because the copy has
                    // already finished. After a failed copy nothing is posted.
                    Handler().postDelayed({
                        downloaded.postValue(true)
                        downloading.postValue(false)
                    }, 2000)
                }
            }
        }
    }

    private fun download(assetName: String?, context: Context): Boolean {
        val destFile = java.io.File("${context.getExternalFilesDir(null)?.path}/$assetName")
        try {
            // If the external directory is unavailable, File(null) throws inside the try, and
            // download returns false.
            val externalFilesDir = java.io.File(context.getExternalFilesDir(null)?.path)
            if (!externalFilesDir.exists()) {
                externalFilesDir.mkdirs()
            }
            if (!destFile.exists()) {
                val result = destFile.createNewFile()
                Log.d("MEONER", "create file result = $result")
            }
            // Copy the bundled asset into the app's external files directory
            FileOutputStream(destFile).use { output ->
                context.assets.open("adoration/$assetName").use { input -> input.copyTo(output) }
            }
        } catch (e: Exception) {
            Log.d("MEONER", "error loading mod")
            // An empty or partial copy would count as downloaded, so it is removed.
            destFile.delete()
            e.printStackTrace()
            return false
        }
        return true
    }

    private fun isDownloaded(path: String?, context: Context): Boolean {
        // Uses the same path rule as download, so any file left at that path counts as downloaded.
        return java.io.File("${context.getExternalFilesDir(null)?.path}/$path").exists()
    }

    private fun openGame(context: Context) {
        try {
            // The market scheme needs a store app. Without one, the web URL is opened instead,
            // unguarded.
            context.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=com.mojang.minecraftpe")
                )
            )
        } catch (anfe: ActivityNotFoundException) {
            context.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=com.mojang.minecraftpe")
                )
            )
        }
    }

    fun export(view: View) {
        try {
            val destFile = java.io.File("${view.context.getExternalFilesDir(null)?.absolutePath}/${file.value?.fileName}")
            val uri = FileProvider.getUriForFile(
                view.context,view.context.applicationContext
                    .packageName + ".provider", destFile
            )
            val intent = Intent(Intent.ACTION_VIEW)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // The MIME type comes from the extension; for example, pack.mcaddon gives
            // application/mcaddon.
            intent.setDataAndType(uri, "application/${destFile.extension}")
            view.context.startActivity(intent)
        } catch (e: Exception) {
            // Any exception, such as no activity for the type or a path outside the provider's
            // roots, falls back to the store page.
            openGame(view.context)
        }
    }
}
