/*
 * Shows a screen listing subscription plans and hands the buying flow to an injected presenter,
 * which reports back through this activity's View callbacks. onCreate attaches the presenter,
 * wires the close button, terms links and a one-time layout sizing pass, then asks the presenter
 * for products and calls its subscribe. Product data arrives in onGetSubscriptionsSuccess, which
 * builds one tappable row per product, and a tap starts a purchase through the presenter. A
 * successful purchase is queued as unique background work for acknowledgement before the screen
 * closes, and onDestroy ends the presenter connection before detaching.
 */
package ru.fenranor.lingo.premium_subscriptions

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Checkable
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.work.BackoffPolicy
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

import com.appsflyer.AppsFlyerLib
import com.google.firebase.analytics.FirebaseAnalytics

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import ru.fenranor.lingo.R
import ru.fenranor.lingo.app.activity.BaseActivity
import ru.fenranor.lingo.app.helpers.UIHelper
import ru.fenranor.lingo.auth_dialog.AuthDialog
import ru.fenranor.lingo.common.injection.AppComponent
import ru.fenranor.lingo.common.model.PremiumProductDTO
import ru.fenranor.lingo.common.model.PremiumPurchaseRevenueDTO
import ru.fenranor.lingo.premium_acknowledge_job.PremiumAcknowledgeWorker
import ru.fenranor.lingo.premium_subscriptions.injection.DaggerPremiumSubscriptionsComponent
import ru.fenranor.lingo.premium_subscriptions.injection.PremiumSubscriptionsModule
import ru.fenranor.lingo.sign_in.SignInActivity

/**
 * Also listens to AuthDialog, so confirming that dialog opens the sign-in screen.
 */
class PremiumSubscriptionsActivity : BaseActivity(), PremiumSubscriptionsPresenter.View, AuthDialog.Listener {

    @Inject
    lateinit var fbAnalytics: FirebaseAnalytics
    @Inject
    lateinit var afAnalytics: AppsFlyerLib
    @Inject
    lateinit var presenter: PremiumSubscriptionsPresenter
    /**
     * Progress overlay shown while products load; the empty click listener set on it in onCreate
     * makes it consume taps so rows underneath cannot be pressed.
     */
    lateinit var bar: View
    lateinit var container: ViewGroup

    override fun inject(component: AppComponent) {
        DaggerPremiumSubscriptionsComponent.builder()
            .appComponent(component)
            .premiumSubscriptionsModule(PremiumSubscriptionsModule(this, this))
            .build()
            .inject(this)
    }

    override fun eventBusNeeded(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_premium_subscriptions)
        // Attached before getSubscriptions and subscribe are called below, so the presenter's
        // callbacks already have a view to reach.
        presenter.attach(this)
        UIHelper.setToolBarColor(this, R.color.app_blue)
        findViewById<View>(R.id.premium_subscriptions_btn_close).setOnClickListener { finish() }
        container = findViewById(R.id.premium_subscriptions_container)
        bar = findViewById(R.id.premium_subscriptions_bar)
        bar.setOnClickListener {}

        // Once the root is laid out, size the top container to the root height minus the terms inset
        findViewById<ConstraintLayout>(R.id.premium_subscriptions_root).viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val rootHeight = findViewById<ConstraintLayout>(R.id.premium_subscriptions_root).height
                // A height of zero means the root is not measured yet; the listener stays
                // registered and retries on the next layout pass.
                if (rootHeight == 0) {
                    return
                }
                // Removed before changing layoutParams, because that change triggers another
                // layout pass that would otherwise call this again.
                findViewById<ConstraintLayout>(R.id.premium_subscriptions_root).viewTreeObserver.removeOnGlobalLayoutListener(this)
                val params = findViewById<ConstraintLayout>(R.id.premium_subscriptions_container_top).layoutParams
                // For example, a 2000 px root with a 300 px inset gives the top container a height
                // of 1700 px.
                params.height = rootHeight - resources.getDimensionPixelOffset(R.dimen.premium_subscriptions_terms_inset)
                findViewById<ConstraintLayout>(R.id.premium_subscriptions_container_top).layoutParams = params
            }
        })

        findViewById<TextView>(R.id.premium_subscriptions_terms_link_0).setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(getString(R.string.link_1))
            // Starting the intent only when some activity can handle it avoids
            // ActivityNotFoundException on devices without a matching app.
            val activities = packageManager.queryIntentActivities(intent, PackageManager.MATCH_ALL)
            if (activities.isNotEmpty()) {
                startActivity(intent)
            }
        }

        findViewById<TextView>(R.id.premium_subscriptions_terms_link_1).setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(getString(R.string.link_2))
            val activities = packageManager.queryIntentActivities(intent, PackageManager.MATCH_ALL)
            if (activities.isNotEmpty()) {
                startActivity(intent)
            }
        }

        presenter.getSubscriptions()
        presenter.subscribe()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The presenter sees the result first and returns true when it has handled it; otherwise
        // the base class handles it.
        if (!presenter.onActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onDestroy() {
        // The presenter connection is ended while the presenter is still attached, and detaching
        // happens before the base class is torn down.
        presenter.endConnection()
        presenter.detach(this)
        super.onDestroy()
    }

    override fun onAuthDialogOk() {
        startActivity(Intent(this, SignInActivity::class.java))
    }

    override fun onUnknownError(requestCode: Int) {
        bar.visibility = View.GONE
    }

    override fun onGetSubscriptionsRequested() {
        bar.visibility = View.VISIBLE
    }

    override fun onGetSubscriptionsSuccess(dtos: List<PremiumProductDTO>) {
        bar.visibility = View.GONE
        for (i in dtos.indices) {
            // Inflating against the container without attaching gives the row layout params of the
            // container's type, which the LinearLayout cast below relies on.
            val view = layoutInflater.inflate(R.layout.item_premium_subscription, container, false)
            // Only the last row loses its bottom margin, so the list ends without a trailing gap.
            if (i == dtos.size - 1) {
                val params = view.layoutParams as LinearLayout.LayoutParams
                params.bottomMargin = 0
                view.layoutParams = params
            }
            val dto = dtos[i]
            val productId = dto.skuDetails.productId
            // Any product ID not listed falls through to the 12-month label.
            val durationRes: Int = when (productId) {
                "lingo.subscription2.6months" -> {
                    R.string.subs_6months
                }
                "lingo.subscription3" -> {
                    R.string.subs_1month
                }
                "lingo.subscription2.1month" -> {
                    R.string.subs_1month
                }
                "lingo.subscription" -> {
                    R.string.subs_3months
                }
                "lingo.subscription2.3months" -> {
                    R.string.subs_3months
                }
                else -> {
                    R.string.subs_12months
                }
            }
            // Taken from the first pricing phase of the first offer, converted from micros;
            // 2,990,000 micros gives 2.99, and any missing offer or phase gives null.
            val price: Float? = dto.skuDetails.subscriptionOfferDetails?.getOrNull(0)?.pricingPhases?.pricingPhaseList?.getOrNull(0)?.priceAmountMicros?.div(
                    1000000f
                )
            // Divides by the same month count the label implies; a 6-month price of 599.0 gives
            // about 99.83 per month, and a null price stays null.
            val monthPrice: Float? = when (productId) {
                "lingo.subscription2.6months" -> {
                    price?.div(6)
                }
                "lingo.subscription3" -> {
                    price
                }
                "lingo.subscription2.1month" -> {
                    price
                }
                "lingo.subscription" -> {
                    price?.div(3)
                }
                "lingo.subscription2.3months" -> {
                    price?.div(3)
                }
                else -> {
                    price?.div(12)
                }
            }
            // Assumes 30-day months, so 99.83 per month gives about 3.33 per day.
            val dayPrice = monthPrice?.div(30)
            val currency: String? = dto.skuDetails.subscriptionOfferDetails?.getOrNull(0)?.pricingPhases?.pricingPhaseList?.getOrNull(0)?.priceCurrencyCode
            val priceText = getString(R.string.item_premium_subscriptions_price, price, currency)
            val dayPriceText = getString(R.string.item_premium_subscriptions_daily_price, dayPrice, currency)
            view.findViewById<TextView>(R.id.item_premium_subscription_duration).setText(durationRes)
            view.findViewById<TextView>(R.id.item_premium_subscription_price).text = priceText
            view.findViewById<TextView>(R.id.item_premium_subscription_price_daily).text = dayPriceText
            view.setOnClickListener {
                // Only the tapped item stays checked
                val childCount = container.childCount
                var i = 0
                // Children that are not Checkable are skipped by the safe cast.
                while (i < childCount) {
                    (container.getChildAt(i) as? Checkable)?.isChecked = false
                    i++
                }
                (view as? Checkable)?.isChecked = true
                // Each row's listener captures its own dto, so the product bought is the one on
                // the tapped row.
                presenter.tryBuySubscription(dto)
            }
            container.addView(view)
        }
    }

    /**
     * Hides the overlay, then hands the purchase time, product, token, revenue and currency to the
     * acknowledge worker as input data.
     */
    override fun onPurchaseSuccess(dto: PremiumPurchaseRevenueDTO) {
        bar.visibility = View.GONE
        val data = Data.Builder()
            .put("PURCHASE_TIME_KEY", dto.purchaseDTO.time)
            .put("PURCHASE_PRODUCT_ID_KEY", dto.purchaseDTO.productId)
            .put("PURCHASE_TOKEN_KEY", dto.purchaseDTO.purchaseToken)
            .put("PURCHASE_REVENUE_KEY", dto.revenue)
            .put("PURCHASE_CURRENCY_KEY", dto.currency)
            .build()
        val acknowledgeWorkRequest = OneTimeWorkRequest.Builder(PremiumAcknowledgeWorker::class.java)
            .setInputData(data)
            .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 30000L, TimeUnit.MILLISECONDS)
            .build()
        WorkManager.getInstance(this)
            .enqueueUniqueWork("premium-acknowledge-work", ExistingWorkPolicy.APPEND_OR_REPLACE, acknowledgeWorkRequest)
        // The activity closes right after enqueueing, and the acknowledgement work runs on its own
        // through WorkManager.
        finish()
    }

    override fun showAuthDialog() {
        // Confirming this dialog calls onAuthDialogOk, which opens the sign-in screen.
        AuthDialog.newInstance(getString(R.string.not_signed_in_dialog_message)).show(supportFragmentManager, "AuthDialog")
    }

    override fun onIsPremium() {
        // Shows a notice and closes the screen, so nothing further is offered for purchase.
        Toast.makeText(this, "Your account is already a premium one", Toast.LENGTH_LONG).show()
        finish()
    }
}
