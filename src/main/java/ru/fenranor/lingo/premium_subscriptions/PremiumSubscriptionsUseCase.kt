/*
 * Loads three fixed subscription products, decides whether a purchase may start based on
 * authorization and current premium status, and turns reported purchases into revenue records
 * after marking the user premium locally. tryBuySubscription only reports the gate outcome and
 * whatever the purchase source emits. Completed purchases are observed separately through
 * subscribePurchase, which looks each product up again for its price. Activity results go to the
 * product source, not the purchase source.
 */
package ru.fenranor.lingo.premium_subscriptions

import android.content.Intent

import javax.inject.Inject

import ru.fenranor.lingo.common.injection.ViewScope
import ru.fenranor.lingo.common.model.PremiumProductDTO
import ru.fenranor.lingo.common.model.PremiumPurchaseRevenueDTO
import ru.fenranor.lingo.common.source.premium.PremiumInAppPurchaseSource
import ru.fenranor.lingo.common.source.premium.PremiumLocalSource
import ru.fenranor.lingo.common.usecase.IsAuthorizedUseCase
import ru.fenranor.lingo.premium_subscriptions.model.BuySubscriptionDTO
import ru.fenranor.lingo.premium_subscriptions.source.PremiumProductInAppSource

import rx.Observable

@ViewScope
class PremiumSubscriptionsUseCase @Inject constructor(
    private val premiumProductInAppSource: PremiumProductInAppSource,
    private val premiumInAppPurchaseSource: PremiumInAppPurchaseSource,
    private val isAuthorizedUseCase: IsAuthorizedUseCase,
    private val premiumLocalSource: PremiumLocalSource
) {

    /**
     * Products are fetched one after another in the listed order, and the list is emitted once all
     * three complete. With the provided source, null details are dropped, so an unavailable
     * product is simply missing and the list can hold fewer than three entries.
     */
    fun getSubscriptions(): Observable<List<PremiumProductDTO>> =
        Observable.concat(
            premiumProductInAppSource.getProduct("lingo.subscription2.1month"),
            premiumProductInAppSource.getProduct("lingo.subscription2.3months"),
            premiumProductInAppSource.getProduct("lingo.subscription2.6months"),
        ).toList()

    /**
     * Unauthorized users get (false, false) and no purchase starts. Authorized premium users get
     * (true, true). Otherwise the purchase runs and each of its emissions maps to (true, false).
     */
    fun tryBuySubscription(dto: PremiumProductDTO) =
        isAuthorizedUseCase.isAuthorized()
            .concatMap { isAuthorized ->
                if (isAuthorized) {
                    premiumLocalSource.isPremium().concatMap { isPremium ->
                        if (isPremium) Observable.just(
                            BuySubscriptionDTO(
                                isAuthorized,
                                isPremium
                            )
                        )
                        else
                            premiumInAppPurchaseSource.purchase(dto)
                                .map { BuySubscriptionDTO(isAuthorized, isPremium) }
                    }
                } else {
                    // Premium status is never queried for unauthorized users, so false is reported
                    // whatever it is.
                    Observable.just(
                        BuySubscriptionDTO(isAuthorized, false)
                    )
                }
            }

    /**
     * For every purchase the source reports, the product is reloaded by its id. Premium is set
     * locally as a side effect inside map, and revenue comes from the first pricing phase of the
     * first offer.
     */
    fun subscribePurchase() =
        premiumInAppPurchaseSource.subscribe()
            .concatMap { skuDetails ->
                premiumProductInAppSource.getProduct(skuDetails.productId)
                    .map { premiumProductDTO ->
                        premiumLocalSource.setPremium(true)
                        // The price is micros divided by 1,000,000, so 4990000 becomes 4.99. A
                        // missing offer or phase gives 0 and an empty currency code.
                        PremiumPurchaseRevenueDTO(
                            skuDetails,
                            premiumProductDTO.skuDetails.subscriptionOfferDetails?.getOrNull(0)
                                ?.pricingPhases?.pricingPhaseList?.getOrNull(0)?.priceAmountMicros?.div(
                                    1_000_000f
                                ) ?: 0f,
                            premiumProductDTO.skuDetails.subscriptionOfferDetails?.getOrNull(0)
                                ?.pricingPhases?.pricingPhaseList?.getOrNull(0)?.priceCurrencyCode
                                ?: "",
                        )
                    }
            }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) =
        premiumProductInAppSource.onActivityResult(requestCode, resultCode, data)

}
