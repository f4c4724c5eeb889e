/*
 * Each hop builds the started activity from its own intent. The chain ends at the first activity
 * that stays open or that finishes without starting another.
 */
package vlgr.apimap.zhte

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The README's start command: starts the app at its launcher activity, follows the screens it
 * opens by itself, and prints the activity reached and the texts it shows.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        var activity: Activity = startLauncher()
        // With an always-true condition, waitFor idles the main looper exactly once, letting
        // posted start-up work run before isFinishing is read.
        waitFor { true }
        while (activity.isFinishing) {
            val next = shadowOf(activity).nextStartedActivity ?: break
            activity = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next)
                .setup().get()
            waitFor { true }
        }
        println("Activity reached: ${activity.javaClass.name}")
        printTexts(activity.window.decorView)
    }

    private fun printTexts(view: View) {
        // A hidden view is skipped with its whole subtree, since isShown is false whenever any
        // ancestor is not visible.
        if (!view.isShown) return
        if (view is TextView && view.text.isNotEmpty()) println("  ${view.text}")
        if (view is ViewGroup) (0 until view.childCount).forEach { printTexts(view.getChildAt(it)) }
    }
}
