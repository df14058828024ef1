// Stand-in for Google Play Billing (what BillingProcessorClient calls): owns nothing until a test completes a flow; tests register products.
package com.android.billingclient.api

import android.app.Activity
import android.content.Context

class BillingResult(val responseCode: Int)

interface BillingClientStateListener {
    fun onBillingSetupFinished(billingResult: BillingResult)
    fun onBillingServiceDisconnected()
}

// A catalogue entry: offer i has the token "i" and the given pricing phases in micros.
class ProductDetails(val productId: String, currency: String, vararg offers: List<Long>) {
    val subscriptionOfferDetails: List<SubscriptionOfferDetails>? =
        offers.mapIndexed { i, prices -> SubscriptionOfferDetails("$i", PricingPhases(prices.map { PricingPhase(it, currency) })) }

    class SubscriptionOfferDetails(val offerToken: String, val pricingPhases: PricingPhases, val offerTags: List<String> = listOf())
    class PricingPhases(val pricingPhaseList: List<PricingPhase>)
    class PricingPhase(val priceAmountMicros: Long, val priceCurrencyCode: String)
}

class Purchase(sku: String, val purchaseToken: String, val purchaseTime: Long,
               val purchaseState: Int = PurchaseState.PURCHASED, val isAcknowledged: Boolean = false) {
    val skus = listOf(sku)

    object PurchaseState { const val PURCHASED = 1; const val PENDING = 2 }
}

class QueryPurchasesParams {
    fun setProductType(type: String) = this
    fun build() = this
    companion object { fun newBuilder() = QueryPurchasesParams() }
}

class AcknowledgePurchaseParams {
    fun setPurchaseToken(token: String) = this
    fun build() = this
    companion object { fun newBuilder() = AcknowledgePurchaseParams() }
}

class QueryProductDetailsParams {
    var ids = listOf<String>()
    fun setProductList(list: List<Product>) = apply { ids = list.map { it.id } }
    fun build() = this
    companion object { fun newBuilder() = QueryProductDetailsParams() }

    class Product {
        var id = ""
        fun setProductId(id: String) = apply { this.id = id }
        fun setProductType(type: String) = this
        fun build() = this
        companion object { fun newBuilder() = Product() }
    }
}

class BillingFlowParams(val offerToken: String) {
    class Builder {
        var offerToken = ""
        fun setProductDetailsParamsList(list: List<ProductDetailsParams>) = apply { offerToken = list[0].offerToken }
        fun build() = BillingFlowParams(offerToken)
    }
    companion object { fun newBuilder() = Builder() }

    class ProductDetailsParams {
        var offerToken = ""
        fun setProductDetails(details: ProductDetails) = this
        fun setOfferToken(token: String) = apply { offerToken = token }
        fun build() = this
        companion object { fun newBuilder() = ProductDetailsParams() }
    }
}

typealias Listener<T> = (BillingResult, T) -> Unit

class BillingClient(private val listener: Listener<List<Purchase>?>) {
    var isReady = false

    object ProductType { const val SUBS = "subs" }
    object BillingResponseCode { const val OK = 0; const val USER_CANCELED = 1; const val ERROR = 6 }

    class Builder {
        private var listener: Listener<List<Purchase>?> = { _, _ -> }
        fun enablePendingPurchases() = this
        fun setListener(listener: Listener<List<Purchase>?>) = apply { this.listener = listener }
        fun build() = BillingClient(listener)
    }

    fun startConnection(listener: BillingClientStateListener) {
        // Answers at once on the calling thread, while Google Play Billing connects to the Play
        // service asynchronously.
        if (!available) return listener.onBillingServiceDisconnected()
        isReady = true
        client = this
        listener.onBillingSetupFinished(ok)
    }

    fun endConnection() {
        isReady = false
    }

    /**
     * Ignores the product type and returns every owned purchase, while the library returns only
     * purchases of the requested type.
     */
    fun queryPurchasesAsync(params: QueryPurchasesParams, listener: Listener<List<Purchase>>) = listener(ok, owned)

    fun queryPurchasesAsync(type: String, listener: Listener<List<Purchase>>) = listener(ok, owned)

    fun queryProductDetailsAsync(params: QueryProductDetailsParams, listener: Listener<List<ProductDetails>>) =
        listener(ok, products.filter { it.productId in params.ids })

    /**
     * Only records the params and returns OK. The library shows the Play purchase screen; here
     * results arrive only through completeFlow or cancelFlow.
     */
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        flow = params
        return ok
    }

    /**
     * Ignores the token and never marks a purchase acknowledged, unlike the library.
     */
    fun acknowledgePurchase(params: AcknowledgePurchaseParams, listener: (BillingResult) -> Unit) =
        listener(if (acknowledgeFails) BillingResult(BillingResponseCode.ERROR) else ok)

    companion object {
        private val ok = BillingResult(BillingResponseCode.OK)
        val products = mutableListOf<ProductDetails>()
        val owned = mutableListOf<Purchase>()
        var available = true
        var acknowledgeFails = false
        var client: BillingClient? = null
        var flow: BillingFlowParams? = null

        fun newBuilder(context: Context) = Builder()

        fun reset() {
            products.clear()
            owned.clear()
            available = true
            acknowledgeFails = false
        }

        // Completes the flow of the last connected client: the purchases become owned.
        fun completeFlow(vararg purchases: Purchase) {
            owned += purchases
            client!!.listener(ok, purchases.toList())
        }

        fun cancelFlow() = client!!.listener(BillingResult(BillingResponseCode.USER_CANCELED), null)
    }
}
