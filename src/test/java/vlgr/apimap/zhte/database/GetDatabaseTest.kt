/*
 * Checks the favourites database's singleton and file name, and that its DAO keys rows by title.
 */
package vlgr.apimap.zhte.database

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import vlgr.apimap.zhte.models.File

@RunWith(RobolectricTestRunner::class)
class GetDatabaseTest {
    private val db = GetDatabase.getInstance(RuntimeEnvironment.getApplication())!!

    @After
    fun clearFavourites() = runBlocking(Dispatchers.IO) { db.clearAllTables() }

    @Test
    fun favouritesAreKeyedByTitle() = runBlocking(Dispatchers.IO) {
        // Once an instance exists, getInstance returns that same object even when given a null
        // context.
        assertSame(db, GetDatabase.getInstance(null))
        assertEquals("favourite_mods_db", db.openHelper.databaseName)
        val dao = db.favouriteDao()
        dao.add(File("a.png", "Castle", "old", "a.mcworld"))
        dao.add(File("b.png", "Castle", "new", "b.mcworld"))
        dao.add(File("c.png", "Village", "d", "c.mcaddon"))
        // The second "Castle" replaces the first, so two rows remain and the newer description
        // "new" is the one kept.
        assertEquals(listOf("new", "d"), dao.loadAll().map { it.description })

        // Only the title is filled in, yet the stored Castle row goes, so deletion matches by
        // title.
        dao.delete(File("", "Castle", "", ""))
        assertEquals(listOf("Village"), dao.loadAll().map { it.title })
    }
}
