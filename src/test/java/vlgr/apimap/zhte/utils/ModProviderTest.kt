/*
 * Robolectric tests of ModProvider lookups and of loadPicture on an ImageView. The catalogue must
 * give three mods, and getMod must find a mod by its fourth File value rather than its title. A
 * picture file found in the assets must give a drawable other than the placeholder, and a missing
 * one must give the placeholder.
 */
package vlgr.apimap.zhte.utils

import android.widget.ImageView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import vlgr.apimap.zhte.R
import vlgr.apimap.zhte.models.File

@RunWith(RobolectricTestRunner::class)
class ModProviderTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun readsEachKeyOfTheCatalogueIntoItsField() {
        val provider = ModProvider(context)
        assertEquals(3, provider.getAllMods().size)
        assertEquals(
            File("sky_islands.png", "Sky Islands", "Textures for floating islands and their bridges.", "sky_islands.mcpack"),
            provider.getMod("sky_islands.mcpack")
        )
        assertNull(provider.getMod("Sky Islands"))
    }

    @Test
    fun pictureComesFromAssetsOrPlaceholder() {
        val found = ImageView(context).apply { loadPicture(File("stone_castle.png", "t", "d", "f")) }
        // This assertion holds only while stone_castle.png exists in the assets that the test
        // sees.
        assertNotEquals(R.drawable.placeholder, shadowOf(found.drawable).createdFromResId)

        val missing = ImageView(context).apply { loadPicture(File("missing.png", "t", "d", "f")) }
        assertEquals(R.drawable.placeholder, shadowOf(missing.drawable).createdFromResId)
    }
}
