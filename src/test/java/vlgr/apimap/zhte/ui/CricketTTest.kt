/*
 * Exercises CricketT's two tabs, the add-on list, the favourites list and the favourite checkbox
 * against the real database under Robolectric. Each test gets a fresh activity and the @After hook
 * wipes the tables, so favourites never carry over between tests. The helpers reach into rows by
 * position: a row's first child is its clickable card, and the title TextView is the first child
 * of R.id.title. rebindWhileLookupPending holds the database's queries and releases them out of
 * order to test late lookups.
 */
package vlgr.apimap.zhte.ui

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import vlgr.apimap.zhte.R
import vlgr.apimap.zhte.database.GetDatabase
import vlgr.apimap.zhte.holdingQueries
import vlgr.apimap.zhte.models.File
import vlgr.apimap.zhte.runQuery
import vlgr.apimap.zhte.settle
import vlgr.apimap.zhte.ui.favourite.FavouriteAdapter
import vlgr.apimap.zhte.ui.favourite.FavouriteFragment
import vlgr.apimap.zhte.ui.files.FilesAdapter
import vlgr.apimap.zhte.ui.files.FilesFragment
import vlgr.apimap.zhte.waitFor

@RunWith(RobolectricTestRunner::class)
class CricketTTest {
    /**
     * Built in the constructor, so JUnit's fresh instance for each test gives each test its own
     * activity.
     */
    private val activity = Robolectric.buildActivity(CricketT::class.java).setup().get()
    private val dao = GetDatabase.getInstance(activity)!!.favouriteDao()

    @After
    fun clearFavourites() = runBlocking(Dispatchers.IO) { GetDatabase.getInstance(activity)!!.clearAllTables() }

    private fun shown() = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)

    private fun rows(listId: Int): List<View> {
        val list = activity.findViewById<RecyclerView>(listId)
        // Only attached children count, so this returns the rows laid out, not the adapter's item
        // count.
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /**
     * Robolectric records the resource id a drawable came from, which tells which icon variant a
     * tab shows.
     */
    private fun icon(id: Int) = shadowOf(activity.findViewById<ImageView>(id).drawable).createdFromResId

    private fun title(row: View) = ((row as ViewGroup).getChildAt(0) as ViewGroup)
        .findViewById<ViewGroup>(R.id.title).getChildAt(0) as TextView

    /**
     * stone is the first row's file, which checkFirstAddOn stores as a favourite; forest is the
     * second row's file and is never stored.
     */
    private val stone = File("stone_castle.png", "Stone Castle", "d", "stone_castle.mcworld")
    private val forest = File("forest_village.png", "Forest Village", "d", "forest_village.mcaddon")

    /** Ticks the first add-on's checkbox and waits until it is stored; returns its row. */
    private fun checkFirstAddOn(): View {
        waitFor { rows(R.id.modList).size == 3 }
        val row = rows(R.id.modList)[0]
        settle() // the rows' favourite lookups come back before the tap, as a user's would
        row.findViewById<CheckBox>(R.id.is_favourite).performClick()
        // Waits on the stored rows rather than the checkbox, because a click toggles the box
        // itself whether or not anything was saved.
        waitFor { runBlocking { dao.loadAll() }.map { it.title } == listOf("Stone Castle") }
        return row
    }

    /**
     * Rebinds a row that shows the stored favourite to another file while the first file's lookup
     * is still pending, and lets that lookup come back last: the row keeps the newer file's state.
     */
    private fun rebindWhileLookupPending(row: View, bind: (File) -> Unit) {
        val box = row.findViewById<CheckBox>(R.id.is_favourite)
        settle() // the lookups of the rows' first binds come back before any is held
        // Trace: binding stone queues lookup 0, which would check the box, and binding forest
        // queues lookup 1; running 1 first unchecks it, then the stale lookup 0 comes back and
        // must leave it unchecked.
        holdingQueries { held ->
            bind(stone)
            // Each bind must queue exactly one held query before the next step, so indices 0 and 1
            // below are stone's and forest's lookups.
            waitFor { held.size == 1 }
            bind(forest)
            waitFor { held.size == 2 }
            held.runQuery(1)
            waitFor { !box.isChecked }
            held.runQuery(0)
            settle()
            assertFalse(box.isChecked)
        }
    }

    @Test
    fun tabsSwapFragmentsAndIcons() {
        // The app opens on the mods tab: its icon is the highlighted variant and the favourites
        // icon the plain one.
        waitFor { shown() is FilesFragment }
        assertEquals(R.drawable.mods_clicked, icon(R.id.mods))
        assertEquals(R.drawable.favourites, icon(R.id.favourite))

        activity.findViewById<View>(R.id.favourite).performClick()
        waitFor { shown() is FavouriteFragment }
        assertEquals(R.drawable.mods, icon(R.id.mods))
        assertEquals(R.drawable.favourites_clicked, icon(R.id.favourite))

        activity.findViewById<View>(R.id.mods).performClick()
        waitFor { shown() is FilesFragment }
        assertEquals(R.drawable.mods_clicked, icon(R.id.mods))
    }

    @Test
    fun modsTabListsAddOnsAndRowTapOpensDescription() {
        waitFor { rows(R.id.modList).size == 3 }
        val row = rows(R.id.modList)[1]
        assertEquals("Forest Village", title(row).text)
        assertEquals("New villagers, houses and trades for forest biomes.",
            row.findViewById<TextView>(R.id.textView2).text)

        ((row as ViewGroup).getChildAt(0)).performClick()
        waitFor { activity.supportFragmentManager.findFragmentByTag("mod_description")?.isVisible == true }
        val description = activity.supportFragmentManager.findFragmentByTag("mod_description")!!
        assertEquals("forest_village.mcaddon", description.requireArguments().getString("filename"))

        // A tab tap while the description shows leaves it first.
        activity.findViewById<View>(R.id.favourite).performClick()
        waitFor { shown() is FavouriteFragment }
        // Zero entries shows the tab tap popped the description's back-stack entry instead of
        // stacking the tab on top of it.
        assertEquals(0, activity.supportFragmentManager.backStackEntryCount)
    }

    @Test
    fun checkedRowBecomesFavouriteAndUncheckingRemovesIt() {
        checkFirstAddOn()

        activity.findViewById<View>(R.id.favourite).performClick()
        // Both conditions are needed, because the fragment can show before its list has loaded.
        waitFor { shown() is FavouriteFragment && rows(R.id.favouriteList).size == 1 }
        val favourite = rows(R.id.favouriteList)[0]
        assertEquals("Stone Castle", title(favourite).text)
        // The checkbox state comes from an asynchronous lookup, so the test waits for it instead
        // of asserting at once.
        waitFor { favourite.findViewById<CheckBox>(R.id.is_favourite).isChecked }

        (favourite as ViewGroup).getChildAt(0).performClick()
        waitFor { activity.supportFragmentManager.findFragmentByTag("mod_description")?.isVisible == true }
        assertEquals("stone_castle.mcworld", activity.supportFragmentManager
            .findFragmentByTag("mod_description")!!.requireArguments().getString("filename"))
        // The list is rebuilt after returning, so checkBox() looks the view up again instead of
        // reusing the old one.
        activity.supportFragmentManager.popBackStackImmediate()

        fun checkBox() = rows(R.id.favouriteList).single().findViewById<CheckBox>(R.id.is_favourite)
        waitFor { rows(R.id.favouriteList).size == 1 && checkBox().isChecked }
        checkBox().performClick()
        // Unchecking removes the row from the favourites list as well as from the database.
        waitFor { rows(R.id.favouriteList).isEmpty() }
        assertTrue(runBlocking { dao.loadAll() }.isEmpty())
    }

    @Test
    fun reboundRowsShowTheFavouriteStateOfTheirNewFile() {
        val modRow = checkFirstAddOn()
        // Passing the holder's bind by reference lets the helper rebind this same row to other
        // files.
        val modHolder = activity.findViewById<RecyclerView>(R.id.modList).getChildViewHolder(modRow) as FilesAdapter.FileViewHolder
        rebindWhileLookupPending(modRow, modHolder::bind)

        activity.findViewById<View>(R.id.favourite).performClick()
        // Waiting for the checked box makes sure this row's own lookup has finished before any
        // queries are held.
        waitFor { rows(R.id.favouriteList).size == 1 && rows(R.id.favouriteList)[0].findViewById<CheckBox>(R.id.is_favourite).isChecked }
        val favouriteRow = rows(R.id.favouriteList)[0]
        val favouriteHolder = activity.findViewById<RecyclerView>(R.id.favouriteList).getChildViewHolder(favouriteRow) as FavouriteAdapter.ModViewHolder
        rebindWhileLookupPending(favouriteRow, favouriteHolder::bind)
    }
}
