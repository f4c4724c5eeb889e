/*
 * Test helpers for driving the app under Robolectric, where the main looper moves only when a test
 * idles it. startLauncher opens the first screen, and waitFor and settle advance the looper clock.
 * holdingQueries and runQuery let a test capture the database's disk-IO work and release it item
 * by item on worker threads. Everything posted to disk IO during the block is captured, not only
 * queries, so a test should reach a quiet state first.
 */
package vlgr.apimap.zhte

import android.app.Activity
import android.os.Handler
import android.os.Looper
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.arch.core.executor.TaskExecutor
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.Collections
import kotlin.concurrent.thread

/**
 * Starts the activity that the manifest's launcher intent names, as Android would.
 */
fun startLauncher(): Activity {
    val context = RuntimeEnvironment.getApplication()
    // The double-bang fails at once if the manifest declares no launcher activity for the package.
    val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
    @Suppress("UNCHECKED_CAST")
    val type = Class.forName(intent.component!!.className) as Class<Activity>
    return Robolectric.buildActivity(type, intent).setup().get()
}

/**
 * Runs the main looper, a few milliseconds of clock at a time, until the condition holds; the
 * database and IO work run on threads of their own meanwhile.
 */
fun waitFor(condition: () -> Boolean) {
    // A ten-second wall-clock limit turns a condition that never holds into a failed check instead
    // of a hang.
    val end = System.currentTimeMillis() + 10_000
    while (true) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        if (condition()) return
        check(System.currentTimeMillis() < end) { "timed out waiting" }
        Thread.sleep(5)
    }
}

/**
 * Holds the database's queries (Room runs them on ArchTaskExecutor's disk-IO executor) while
 * [block] runs, so that a test can let them finish in an order of its choosing; [block] is given
 * the held queries, and whatever it leaves is run afterwards.
 */
fun holdingQueries(block: (MutableList<Runnable>) -> Unit) {
    val held = Collections.synchronizedList(ArrayList<Runnable>())
    ArchTaskExecutor.getInstance().setDelegate(object : TaskExecutor() {
        override fun executeOnDiskIO(runnable: Runnable) { held.add(runnable) }
        // Main-thread posts still go to the real main looper, so they run whenever the test idles
        // it.
        override fun postToMainThread(runnable: Runnable) { Handler(Looper.getMainLooper()).post(runnable) }
        override fun isMainThread() = Looper.getMainLooper().isCurrentThread
    })
    try {
        block(held)
    } finally {
        ArchTaskExecutor.getInstance().setDelegate(null)
        // The delegate is restored first, so new work goes to the default executor while the
        // leftovers run at index 0, oldest first.
        while (held.isNotEmpty()) held.runQuery(0)
    }
}

/** Runs one held query on a thread of its own, as the database's executor would. */
fun MutableList<Runnable>.runQuery(index: Int) = thread { removeAt(index).run() }.join()

/** Runs the main looper for half a second, for what is still on its way back to it. */
fun settle() = repeat(50) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
    Thread.sleep(10)
}
