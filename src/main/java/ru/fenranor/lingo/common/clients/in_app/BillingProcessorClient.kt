/*
 * Wraps the Google Play Billing client in Rx Observables for subscription lookup, purchase and
 * acknowledgement. Every public call except endConnection and queryPurchases first goes through
 * tryInitialize. tryInitialize connects the shared billingClient if it is not ready and emits once
 * setup finishes, and only then does the call run its own query through flatMap or concatMap.
 * Purchase updates from the billing flow reach the listener built in tryInitialize and are pushed
 * to purchaseSubject. After each setup, InitializationListener calls queryPurchases to acknowledge
 * purchased subscriptions.
 */
package ru.fenranor.lingo.common.clients.in_app

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import ru.fenranor.lingo.common.model.PremiumPurchaseDTO
import rx.Emitter
import rx.Observable
import rx.subjects.PublishSubject

class BillingProcessorClient(val context: Context) : InAppClient {

    /**
     * Null until the first tryInitialize; a new client replaces it each time tryInitialize finds
     * it missing or not ready.
     */
    private var billingClient: BillingClient? = null
    /**
     * As a PublishSubject it gives subscribers only the updates that arrive after they subscribe.
     */
    override var purchaseSubject: PublishSubject<PremiumPurchaseDTO> = PublishSubject.create()

    /**
     * Acknowledges each returned subscription that is PURCHASED and not yet acknowledged, and
     * leaves pending or other states alone. If the client is null or not ready it only logs, so it
     * must run after setup, as InitializationListener does.
     */
    fun queryPurchases() {
        if (billingClient is BillingClient && billingClient?.isReady == true) {
            val queryPurchasesParams =
                QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS)
                    .build()

            billingClient!!.queryPurchasesAsync(queryPurchasesParams) { result, purchases ->
                if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                    for (item in purchases) {
                        if (item.purchaseState == Purchase.PurchaseState.PURCHASED) {
                            if (!item.isAcknowledged) {
                                val acknowledgePurchaseParams =
                                    AcknowledgePurchaseParams.newBuilder()
                                        .setPurchaseToken(item.purchaseToken)
                                billingClient?.acknowledgePurchase(
                                    acknowledgePurchaseParams.build()
                                ) { acknowledgeResult -> acknowledgeResult.responseCode }
                            }
                        }
                    }
                }
            }
        } else {
            Log.e("BillingProcessorClient", "queryPurchases: BillingClient is not ready")
        }
    }

    /**
     * Emits one Unit once the client is usable. If the client is already ready it emits and
     * completes at once. Otherwise it builds a new client and finishes only through
     * InitializationListener, which emits when setup finishes, whatever the result code, or
     * completes with no value on disconnect, so chains built on it then end empty.
     */
    private fun tryInitialize() = Observable.create<Unit>({
        if (billingClient is BillingClient && billingClient?.isReady == true) {
            Log.d("BillingProcessorClient", "Initialized")
            it.onNext(Unit)
            it.onCompleted()
        } else {
            billingClient = BillingClient.newBuilder(context)
                .enablePendingPurchases()
                .setListener { billingResult, purchases ->
                    Log.d("BillingProcessorClient", "Purchases update listener")
                    // Only an OK update is read, and a null purchases list is skipped. Each
                    // PURCHASED, unacknowledged purchase becomes a PremiumPurchaseDTO of its time,
                    // first product id and token, which a caller can pass to acknowledge.
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        purchases?.forEach {
                            if (it.purchaseState == Purchase.PurchaseState.PURCHASED) {
                                if (!it.isAcknowledged) {
                                    purchaseSubject.onNext(
                                        PremiumPurchaseDTO(
                                            it.purchaseTime,
                                            it.skus.first(),
                                            it.purchaseToken
                                        )
                                    )
                                }
                            }
                        }
                    } else {
                        // Any non-OK code, user cancellation included, fails purchaseSubject; a
                        // fresh one, set first, takes later purchases.
                        purchaseSubject.also { purchaseSubject = PublishSubject.create() }
                            .onError(Throwable("Purchase error code: ${billingResult.responseCode}"))
                    }
                }
                .build()
            billingClient?.startConnection(InitializationListener(it, this))
        }
    }, Emitter.BackpressureMode.BUFFER)

    /**
     * Deferred: nothing runs until subscription, which ends the connection and completes
     * purchaseSubject for its subscribers.
     */
    override fun endConnection(): Observable<Unit> {
        return Observable.fromCallable {
            billingClient?.endConnection()
            purchaseSubject.onCompleted()
        }
    }

    /**
     * type is passed to queryPurchasesAsync as the product type. Every returned purchase is
     * emitted and mapped to a PremiumPurchaseDTO, whatever its state or the result code, and then
     * the stream completes; no purchases gives an empty stream.
     */
    override fun isPurchased(type: String): Observable<PremiumPurchaseDTO> {
        return tryInitialize().flatMap {
            Observable.create<Purchase>({ emitter ->
                billingClient?.queryPurchasesAsync(type) { _, purchases ->
                    purchases.forEach { purchase ->
                        emitter.onNext(purchase)
                    }
                    emitter.onCompleted()
                }
            }, Emitter.BackpressureMode.BUFFER)
        }.map { PremiumPurchaseDTO(it.purchaseTime, it.skus.first(), it.purchaseToken) }
    }

    override fun getSkuDetails(productId: String): Observable<ProductDetails?> {
        return tryInitialize().flatMap {
            Observable.create<ProductDetails?>({ emitter ->
                val productList = mutableListOf<QueryProductDetailsParams.Product>()
                // id keeps productId only if InAppClient.LIST_OF_PRODUCTS contains it, and is null
                // otherwise.
                val id = InAppClient.LIST_OF_PRODUCTS.firstOrNull { it == productId }
                val queryProduct = QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(id ?: "")
                    .setProductType(BillingClient.ProductType.SUBS)
                    .build()
                productList.add(queryProduct)
                val queryProductDetailsParams = QueryProductDetailsParams
                    .newBuilder()
                    .setProductList(productList)
                Log.i("BillingClient", "queryProductDetailsAsync")
                billingClient?.queryProductDetailsAsync(queryProductDetailsParams.build()) { result, productDetailsList ->
                    Log.d("BillingProcessorClient", "getSkuDetails result.responseCode=${result.responseCode}")
                    // Emits the first returned details, or null for an empty list, whatever the
                    // response code, and then completes.
                    emitter.onNext(productDetailsList.firstOrNull())
                    emitter.onCompleted()
                }
            }, Emitter.BackpressureMode.BUFFER)
        }
    }

    /**
     * Emits Unit once launchBillingFlow returns. The purchase outcome arrives later through the
     * listener and purchaseSubject, not through this Observable.
     */
    override fun purchase(skuDetails: ProductDetails, activity: Activity): Observable<Unit> {
        return tryInitialize().concatMap {
            Observable.fromCallable<Unit> {
                val offers = skuDetails.subscriptionOfferDetails?.let {
                    retrieveEligibleOffers(offerDetails = it, currentPlanProductId = "")
                }
                // leastPricedOfferToken always returns a string, so flowParamsBuilder is null only
                // when subscriptionOfferDetails is null.
                val flowParamsBuilder = offers?.let {
                    leastPricedOfferToken(offerDetails = it)
                }?.let { token ->
                    billingFlowParamsBuilder(
                        productDetails = skuDetails,
                        offerToken = token
                    )
                }
                // Launch the billing flow only when an offer was found
                if (flowParamsBuilder != null) {
                    val billingResponseCode =
                        billingClient?.launchBillingFlow(activity, flowParamsBuilder.build())?.responseCode
                    Log.d("BillingProcessorClient", "purchase: responseCode=$billingResponseCode")
                }
            }
        }
    }

    /**
     * Returns the token to the offer with the lowest pricing phase among all eligible offers.
     */
    private fun leastPricedOfferToken(
        offerDetails: List<ProductDetails.SubscriptionOfferDetails>
    ): String {
        // Scans every pricing phase of every offer and keeps the token of the offer with the
        // single cheapest phase; the strict less-than keeps the earlier offer on a tie. Example:
        // offer A has phases of 0 and 9990000 micros and offer B a phase of 4990000, so A's token
        // is returned because its 0 phase is lowest.
        var offerToken = ""
        var lowestPrice = Long.MAX_VALUE

        if (offerDetails.isNotEmpty()) {
            for (offer in offerDetails) {
                for (price in offer.pricingPhases.pricingPhaseList) {
                    // Get the minimum price.
                    if (price.priceAmountMicros < lowestPrice) {
                        lowestPrice = price.priceAmountMicros
                        offerToken = offer.offerToken
                    }
                }
            }
        }
        return offerToken
    }

    /**
     * Returns the builder unbuilt, so purchase calls build() when it launches; the list holds one
     * product with the chosen offer token.
     */
    private fun billingFlowParamsBuilder(
        productDetails: ProductDetails,
        offerToken: String,
    ): BillingFlowParams.Builder {
        return BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(
                listOf(
                    BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(productDetails)
                        .setOfferToken(offerToken)
                        .build()
                )
            )
    }

    private fun retrieveEligibleOffers(
        offerDetails: List<ProductDetails.SubscriptionOfferDetails>,
        currentPlanProductId: String
    ): MutableList<ProductDetails.SubscriptionOfferDetails> {
        val eligibleOffers = emptyList<ProductDetails.SubscriptionOfferDetails>().toMutableList()
        // Both branches add the offer, so the result holds every offer from offerDetails in the
        // same order.
        offerDetails.forEach { offerDetail ->
            if (offerDetail.offerTags.contains(currentPlanProductId)) {
                eligibleOffers.add(offerDetail)
            } else {
                eligibleOffers.add(offerDetail)
            }
        }
        return eligibleOffers
    }

    override fun acknowledge(purchaseToken: String): Observable<BillingResult> {
        return tryInitialize().flatMap {
            Observable.create<BillingResult>({ emitter ->
                if (billingClient is BillingClient && billingClient?.isReady == true) {
                    val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchaseToken)
                    billingClient?.acknowledgePurchase(acknowledgePurchaseParams.build()) { result ->
                        if (result.responseCode != BillingClient.BillingResponseCode.OK) {
                            emitter.onError(Throwable("Acknowledge failed for purchase token $purchaseToken"))
                        } else {
                            emitter.onNext(result)
                            emitter.onCompleted()
                        }
                    }
                } else {
                    emitter.onError(Throwable("BillingClient broken"))
                }
            }, Emitter.BackpressureMode.BUFFER)
        }
    }

    /**
     * The arguments are ignored; it emits true once initialization emits.
     */
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ): Observable<Boolean> {
        return tryInitialize().concatMap {
            Observable.fromCallable {
                true
            }
        }
    }
}
