/*
 * Contract for the billing client: each operation returns an Observable, completed purchases are
 * pushed through a shared subject, and a fixed list holds the known product ids.
 */
package ru.fenranor.lingo.common.clients.in_app

import android.app.Activity
import android.content.Intent
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import ru.fenranor.lingo.common.model.PremiumPurchaseDTO
import rx.Observable
import rx.subjects.PublishSubject

interface InAppClient {
    /**
     * A PublishSubject replays nothing, so only purchases emitted after a subscriber attaches
     * reach it.
     */
    val purchaseSubject: PublishSubject<PremiumPurchaseDTO>

    fun endConnection(): Observable<Unit>

    fun isPurchased(type: String): Observable<PremiumPurchaseDTO>

    fun getSkuDetails(productId: String): Observable<ProductDetails?>

    fun purchase(skuDetails: ProductDetails, activity: Activity): Observable<Unit>

    fun acknowledge(purchaseToken: String): Observable<BillingResult>

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Observable<Boolean>

    companion object {
        val LIST_OF_PRODUCTS = listOf("lingo.subscription", "lingo.subscription3", "lingo.subscription2.1month",
            "lingo.subscription2.3months", "lingo.subscription2.6months")
    }
}
