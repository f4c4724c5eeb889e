/*
 * Tests GomerSim, the launcher activity, as a subscription paywall. BillingClient.purchases is a
 * shared static list that the activity reads when it starts, so the @After hook clears it and
 * tests add purchases before startLauncher. The tests cover the looping background video, the
 * price text with its one clickable link, and the two policy buttons. They also cover a subscribe
 * tap with no SKU details, and purchases for this or another package, which decide whether
 * DrossyBlow opens.
 */
package vlgr.apimap.zhte.ui

import android.content.Intent
import android.media.MediaPlayer
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.Button
import android.widget.TextView
import android.widget.VideoView
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowVideoView
import vlgr.apimap.zhte.R
import vlgr.apimap.zhte.startLauncher

@RunWith(RobolectricTestRunner::class)
class GomerSimTest {
    /**
     * The whole string, query included, must match both the span's text and the opened intent's
     * data.
     */
    private val supportLink =
        "https://support.google.com/googleplay/answer/7018481?co=GENIE.Platform%3DAndroid&hl=en_US"

    @After
    fun forgetPurchases() = BillingClient.purchases.clear()

    @Test
    fun nonSubscriberSeesPaywallWithPriceAndLinks() {
        val activity = startLauncher() as GomerSim
        assertTrue(!activity.isFinishing)

        val video = shadowOf(activity.findViewById<VideoView>(R.id.weivoediv))
        // The video comes from a raw resource, so its URI ends with that resource's numeric id.
        assertTrue(video.videoURIString.endsWith("/${R.raw.resy}"))
        val player = MediaPlayer()
        // Robolectric never prepares a real video, so the test fires the prepared listener itself
        // with a fresh MediaPlayer.
        video.onPreparedListener.onPrepared(player)
        assertTrue(player.isLooping)
        assertEquals(ShadowVideoView.START, video.currentVideoState)

        val text = activity.findViewById<TextView>(R.id.allex).text
        // Splitting on the price gives one more piece than there are occurrences, so size minus
        // one counts them: three.
        assertEquals(3, text.split("\$4.99").size - 1)
        val spans = (text as Spanned).getSpans(0, text.length, ClickableSpan::class.java)
        // single() also asserts that the text holds exactly one clickable span.
        assertEquals(supportLink, text.substring(text.getSpanStart(spans.single()), text.getSpanEnd(spans.single())))
        spans.single().onClick(activity.findViewById<TextView>(R.id.allex))
        assertEquals(supportLink, shadowOf(activity).nextStartedActivity.dataString)

        val buttons = listOf(R.string.privacy_policy to "privacy-policy", R.string.terms_of_use to "terms-of-use")
        for ((label, page) in buttons) {
            val button = findButton(activity, activity.getString(label))
            button.performClick()
            val opened = shadowOf(activity).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, opened.action)
            assertTrue(opened.dataString!!.endsWith(page))
        }
    }

    @Test
    fun subscribeWithoutSkuDetailsToastsError() {
        val activity = startLauncher() as GomerSim
        // With no SKU details, the subscribe tap shows the Error toast.
        activity.skuDetails = null
        findButton(activity, activity.getString(R.string.subscribe)).performClick()
        assertEquals("Error", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun reportedPurchaseIsAcknowledgedAndOpensSplash() {
        val activity = startLauncher() as GomerSim
        // A purchase for this package reported after start-up also moves on to the splash and
        // finishes the paywall.
        activity.billingClient.purchase(Purchase(activity.packageName, "token-1"))
        assertEquals(DrossyBlow::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun purchaseOfAnotherPackageKeepsPaywall() {
        // A purchase for another package, whether stored before start-up or reported later, never
        // moves past the paywall.
        BillingClient.purchases.add(Purchase("other.app", "token-2"))
        val activity = startLauncher() as GomerSim
        activity.billingClient.purchase(Purchase("other.app", "token-3"))
        assertEquals(null, shadowOf(activity).nextStartedActivity)
        assertTrue(!activity.isFinishing)
    }

    @Test
    fun subscriberReachesSplash() {
        // The package name is this app's own, so the stored purchase sends the app straight past
        // the paywall.
        BillingClient.purchases.add(Purchase("vlgr.apimap.zhte", "token-4"))
        val activity = startLauncher()
        assertEquals(DrossyBlow::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    private fun findButton(activity: GomerSim, label: String): Button {
        val found = ArrayList<android.view.View>()
        // single() fails if the label matches no button or more than one.
        activity.window.decorView.findViewsWithText(found, label, android.view.View.FIND_VIEWS_WITH_TEXT)
        return found.single() as Button
    }
}
