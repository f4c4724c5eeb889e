/*
 * Provides a debug logging extension and a data-binding adapter that shows a File's asset image in
 * an ImageView.
 */
package vlgr.apimap.zhte.utils

import android.graphics.drawable.Drawable
import android.util.Log
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import vlgr.apimap.zhte.R
import vlgr.apimap.zhte.models.File

fun Any?.log() = Log.d("MEONER", this.toString() )


@BindingAdapter("image1")
fun ImageView.loadPicture(file: File?) {
    file?.run {
        try {

            var drawable = context.assets.open("bluster/${image}").use { Drawable.createFromStream(it, null) }
            setImageDrawable(drawable)
        } catch (e: java.lang.Exception) {
            // Reached when the asset is missing or unreadable; a null file skips the block and
            // leaves the view unchanged.
            setImageResource(R.drawable.placeholder)
            e.printStackTrace()
        }
    }
}
