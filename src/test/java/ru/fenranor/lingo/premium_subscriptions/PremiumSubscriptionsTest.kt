/*
 * Robolectric tests of PremiumSubscriptionsActivity, PremiumAcknowledgeWorker and
 * BillingProcessorClient. Each test sets the fields of the billing client's companion, imported as
 * Play, to drive billing. LoggedEvent captures the last analytics event so that purchase logging
 * can be checked.
 */
package ru.fenranor.lingo.premium_subscriptions

import android.content.Intent
import android.content.pm.ResolveInfo
import android.os.Bundle
import android.view.*
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.appcompat.app.AlertDialog
import androidx.core.view.*
import androidx.work.ListenableWorker.Result
import androidx.work.WorkManager
import androidx.work.testing.*
import com.android.billingclient.api.*
import com.android.billingclient.api.BillingClient.Companion as Play
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.*
import org.robolectric.shadows.*
import ru.fenranor.lingo.*
import ru.fenranor.lingo.common.clients.in_app.BillingProcessorClient
import ru.fenranor.lingo.common.model.PremiumPurchaseDTO
import ru.fenranor.lingo.premium_acknowledge_job.PremiumAcknowledgeWorker
import ru.fenranor.lingo.sign_in.SignInActivity
import rx.plugins.RxJavaHooks
import rx.schedulers.Schedulers

/**
 * Robolectric shadow that replaces FirebaseAnalytics.logEvent; each call overwrites last with the
 * event name and its bundle.
 */
@Implements(FirebaseAnalytics::class)
class LoggedEvent {
    @Implementation
    fun logEvent(name: String, params: Bundle) { last = "$name $params" }
    companion object { var last = "" }
}

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LoggedEvent::class], instrumentedPackages = ["com.google.firebase"])
class PremiumSubscriptionsTest {
    private val app = LingoApp.getInstance()
    private val m1 = "lingo.subscription2.1month"

    private fun idle() = ShadowLooper.idleMainLooper()
    private fun open() = Robolectric.buildActivity(PremiumSubscriptionsActivity::class.java)
    /**
     * Clicks the first product row and idles so the work it triggers runs.
     */
    private fun PremiumSubscriptionsActivity.tap() = container.getChildAt(0).performClick().also { idle() }

    @Before
    fun setUp() {
        // The io scheduler runs work at once on the caller, so subscriptions finish on the test
        // thread.
        RxJavaHooks.setOnIOScheduler { Schedulers.immediate() }
        FirebaseAuth.getInstance().signOut()
        Play.reset()
        // Products are added as 6, 1 and 3 months, but listsProducts expects them shown as 1, 3
        // and 6 months.
        Play.products += listOf(
            ProductDetails("lingo.subscription2.6months", "EUR", listOf(21000000L)),
            ProductDetails(m1, "EUR", listOf(4500000L), listOf(0L, 4500000L), listOf(0L)),
            ProductDetails("lingo.subscription2.3months", "EUR", listOf(12000000L))
        )
    }

    @Test
    fun listsProducts() {
        val a = open().create().get()
        assertTrue(a.bar.isVisible)
        idle()
        assertFalse(a.bar.isVisible)
        assertEquals(listOf("1 month, 4.50 EUR, 0.15 EUR a day", "3 months, 12.00 EUR, 0.13 EUR a day", "6 months, 21.00 EUR, 0.12 EUR a day"),
            a.container.children.map { (it as ViewGroup).children.joinToString { (it as TextView).text } }.toList())
        // Each link is clicked twice, and after each click an activity that can handle the link's
        // URL is registered. Only one start, for that URL, is recorded across the two clicks.
        for ((link, url) in mapOf(R.id.premium_subscriptions_terms_link_0 to R.string.link_1, R.id.premium_subscriptions_terms_link_1 to R.string.link_2)) {
            repeat(2) {
                a.findViewById<View>(link).performClick()
                shadowOf(app.packageManager).addResolveInfoForIntent(Intent.parseUri(a.getString(url), 0), ResolveInfo())
            }
            assertEquals(listOf(a.getString(url), null), List(2) { shadowOf(a).nextStartedActivity?.dataString })
        }
        a.findViewById<View>(R.id.premium_subscriptions_btn_close).performClick()
        assertTrue(a.isFinishing)
        // Removing the 3-month product leaves two rows in a freshly set up activity.
        Play.products.removeAt(2)
        assertEquals(2, open().setup().get().container.childCount)
    }

    @Test
    fun tapItem() {
        val a = open().setup().get()
        a.tap()
        // While signed out, the first tap shows an AlertDialog instead of the billing flow.
        val alert = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(a.getString(R.string.not_signed_in_dialog_message), alert.findViewById<TextView>(android.R.id.message)!!.text)
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The positive button started SignInActivity, which is built here from that intent. After
        // its content's first child is clicked, the next tap reaches the billing flow.
        Robolectric.buildActivity(SignInActivity::class.java, shadowOf(a).nextStartedActivity).setup().get()
            .findViewById<ViewGroup>(android.R.id.content).getChildAt(0).performClick()
        a.tap()
        // The flow for the 1-month product carries the offer token "1".
        assertEquals("1", Play.flow!!.offerToken)
    }

    @Test
    fun purchaseCancelledOrCompleted() {
        WorkManagerTestInitHelper.initializeTestWorkManager(app)
        FirebaseAuth.getInstance().signIn()
        val a = open().setup().get()
        a.tap()
        assertTrue(a.bar.isVisible)
        Play.cancelFlow()
        idle()
        assertFalse(a.bar.isVisible)
        a.tap()
        // Three purchases come back: a pending one, an already acknowledged one, and one with
        // token "tok" and time 42. The event logged below is for "tok".
        Play.completeFlow(Purchase(m1, "p", 1, Purchase.PurchaseState.PENDING), Purchase(m1, "a", 2, isAcknowledged = true), Purchase(m1, "tok", 42))
        idle()
        assertTrue(a.isFinishing)
        assertEquals(1, WorkManager.getInstance(app).getWorkInfosForUniqueWork("premium-acknowledge-work").get().size)
        // value=4.5 matches the 4500000 price of m1, which listsProducts shows as 4.50 EUR.
        assertEquals("purchase Bundle[{purchase_time=42, value=4.5, currency=EUR, transaction_id=tok, item_id=$m1}]", LoggedEvent.last)
        with(open().setup().get()) {
            tap()
            assertEquals("Your account is already a premium one", ShadowToast.getTextOfLatestToast())
            assertTrue(isFinishing)
        }
    }

    @Test
    fun acknowledgeWorker() {
        fun run() = TestListenableWorkerBuilder<PremiumAcknowledgeWorker>(app).build().startWork().get(10, java.util.concurrent.TimeUnit.SECONDS)
        // A failed acknowledge and an unavailable billing client both give retry; only a working
        // client gives success.
        Play.acknowledgeFails = true
        assertEquals(Result.retry(), run())
        Play.acknowledgeFails = false
        assertEquals(Result.success(), run())
        Play.available = false
        assertEquals(Result.retry(), run())
    }

    @Test
    fun activityResultAndLeaving() {
        var got = 0
        Play.available = false
        val c = open().setup()
        val launcher = c.get().activityResultRegistry.register("k", StartActivityForResult()) { got++ }
        repeat(2) {
            launcher.launch(Intent("x"))
            // Delivers result code 0 for the latest started intent. The count stays at 1 across
            // both rounds, and the second round runs with Play.available set to true.
            shadowOf(c.get()).run { receiveResult(nextStartedActivity, 0, null) }
            assertEquals(1, got)
            Play.available = true
        }
        c.destroy()
        // Destroying the activity leaves the billing client not ready.
        assertFalse(Play.client!!.isReady)
    }

    @Test
    fun billingProcessorClient() {
        // An owned purchase with token "tok" and time 42 makes isPurchased emit a matching
        // PremiumPurchaseDTO.
        Play.owned += Purchase(m1, "tok", 42)
        with(BillingProcessorClient(app)) {
            isPurchased("subs").test().assertValue(PremiumPurchaseDTO(42, m1, "tok"))
            endConnection().subscribe()
            purchaseSubject.test().assertCompleted()
        }
    }
}
