/*
 * Presenter for the premium subscriptions screen: it loads products, listens for completed
 * purchases, and answers a buy attempt with the auth dialog, an already-premium notice or a
 * progress state. Load and purchase results are moved to the main thread, and detach cancels all
 * subscriptions.
 */
package ru.fenranor.lingo.premium_subscriptions

import android.content.Intent
import javax.inject.Inject
import ru.fenranor.lingo.common.clients.in_app.InAppClient
import ru.fenranor.lingo.common.injection.ViewScope
import ru.fenranor.lingo.common.model.PremiumProductDTO
import ru.fenranor.lingo.common.model.PremiumPurchaseRevenueDTO
import rx.android.schedulers.AndroidSchedulers
import rx.subscriptions.CompositeSubscription

@ViewScope
class PremiumSubscriptionsPresenter @Inject constructor(
    private val useCase: PremiumSubscriptionsUseCase,
    private val inAppClient: InAppClient
) {

    interface View {
        fun onUnknownError(requestCode: Int)
        fun onGetSubscriptionsRequested()
        fun onGetSubscriptionsSuccess(dtos: List<PremiumProductDTO>)
        fun onPurchaseSuccess(dto: PremiumPurchaseRevenueDTO)
        fun showAuthDialog()
        fun onIsPremium()
    }

    private var view: View? = null
    private val subscriptions = CompositeSubscription()

    fun attach(view: View) {
        this.view = view
    }

    fun detach(view: View) {
        this.view = null
        subscriptions.clear()
    }

    fun getSubscriptions() {
        // The view hears of the request before the load starts, so its progress state covers the
        // whole call.
        view?.onGetSubscriptionsRequested()
        subscriptions.add(useCase.getSubscriptions().observeOn(AndroidSchedulers.mainThread())
            .subscribe({ view?.onGetSubscriptionsSuccess(it) }, { view?.onUnknownError(GET_SUBSCRIPTIONS) }))
    }

    fun subscribe() {
        subscriptions.add(useCase.subscribePurchase().observeOn(AndroidSchedulers.mainThread())
            .subscribe({ view?.onPurchaseSuccess(it) }, { view?.onUnknownError(PURCHASE); subscribe() }))
    }

    fun tryBuySubscription(dto: PremiumProductDTO) {
        subscriptions.add(useCase.tryBuySubscription(dto).subscribe({
            // Authorization is checked first, so an unauthorized user gets the auth dialog even
            // when premium.
            when {
                !it.isAuthorized -> view?.showAuthDialog()
                it.isPremium -> view?.onIsPremium()
                // The billing flow is up: the bar shows until the purchase ends.
                else -> view?.onGetSubscriptionsRequested()
            }
        }, { view?.onUnknownError(BUY) }))
    }

    // Handled only when the client answers at once; otherwise the base activity gets the result.
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        var handled = false
        useCase.onActivityResult(requestCode, resultCode, data).subscribe({ handled = it }, {})
        return handled
    }

    fun endConnection() {
        inAppClient.endConnection().subscribe()
    }

    companion object {
        /**
         * Codes passed to onUnknownError to tell the view which call failed: 1 for loading, 2 for
         * buying, 3 for purchase updates.
         */
        const val GET_SUBSCRIPTIONS = 1
        const val BUY = 2
        const val PURCHASE = 3
    }
}
