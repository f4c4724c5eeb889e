/*
 * Main screen that shows one of two fragments in nav_host_fragment: a files list tagged "mods" or
 * a favourites list tagged "favourite", chosen by two image buttons. Each switch swaps the button
 * icons so that only the selected one shows its clicked drawable. Before switching, a visible
 * fragment tagged "mod_description" is first closed by popping the back stack.
 */
package vlgr.apimap.zhte.ui

import android.os.Bundle
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity

import vlgr.apimap.zhte.R
import vlgr.apimap.zhte.ui.favourite.FavouriteFragment
import vlgr.apimap.zhte.ui.files.FilesFragment

class CricketT : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_placeholder)

        val favourite: ImageView = findViewById(R.id.favourite)
        val mods: ImageView = findViewById(R.id.mods)
        // Only on a fresh start, because after recreation the fragment manager restores the
        // fragment that was shown, and replacing it here would discard that state.
        if (savedInstanceState == null) {
            val fragmentFile = FilesFragment()
            supportFragmentManager.beginTransaction().replace(
                R.id.nav_host_fragment,
                fragmentFile, "mods"
            )
                .commit()
            mods.setImageResource(R.drawable.mods_clicked)
            favourite.setImageResource(R.drawable.favourites)
        }
        mods.setOnClickListener {
            val fragmentFile = FilesFragment()
            val modDescriptionFragmentByTag =
                supportFragmentManager.findFragmentByTag("mod_description")
            // Pops the top back-stack entry, which is taken to hold the visible description, so
            // Back does not return to it after the switch.
            if (modDescriptionFragmentByTag != null && modDescriptionFragmentByTag.isVisible) {
                supportFragmentManager.popBackStack()
            }
            // Not added to the back stack, so Back does not undo a tab switch.
            supportFragmentManager.beginTransaction().replace(
                R.id.nav_host_fragment,
                fragmentFile, "mods"
            )
                .commit()
            mods.setImageResource(R.drawable.mods_clicked)
            favourite.setImageResource(R.drawable.favourites)
        }
        favourite.setOnClickListener {
            val fragmentFavourite = FavouriteFragment()
            val modDescriptionFragmentByTag =
                supportFragmentManager.findFragmentByTag("mod_description")
            if (modDescriptionFragmentByTag != null && modDescriptionFragmentByTag.isVisible) {
                supportFragmentManager.popBackStack()
            }
            supportFragmentManager.beginTransaction().replace(
                R.id.nav_host_fragment,
                fragmentFavourite, "favourite"
            )
                .commit()
            mods.setImageResource(R.drawable.mods)
            favourite.setImageResource(R.drawable.favourites_clicked)
        }
    }

}
