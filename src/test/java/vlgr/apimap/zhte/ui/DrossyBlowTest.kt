/*
 * Steps DrossyBlow's splash through time with Robolectric's choreographer paused. It checks the
 * progress bar partway through and then full, and checks that CricketT is started and the splash
 * finishes.
 */
package vlgr.apimap.zhte.ui

import android.os.Looper
import android.widget.ProgressBar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import vlgr.apimap.zhte.R
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class DrossyBlowTest {
    @Test
    fun splashFillsForThreeSecondsThenOpensMainScreen() {
        // Frames then come only as the clock moves, not all at once.
        ShadowChoreographer.setPaused(true)
        val activity = Robolectric.buildActivity(DrossyBlow::class.java).setup().get()
        val progressBar = activity.findViewById<ProgressBar>(R.id.progressBar)

        // 100 steps of 15 ms advance 1.5 s, about half of the three seconds, so progress must lie
        // between 1 and max minus 1 and the activity must still be open.
        repeat(100) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(15)) }
        assertTrue("progress ${progressBar.progress} of ${progressBar.max}", progressBar.progress in 1 until progressBar.max)
        assertFalse(activity.isFinishing)

        // Another 1.6 s brings the clock to 3.1 s, just past three seconds, by which time the bar
        // is full and the next screen has started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600))
        assertEquals(progressBar.max, progressBar.progress)
        assertEquals(CricketT::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }
}
