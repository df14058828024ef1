/*
 * Adapts InAppClient to PremiumProductInAppSource by wrapping product details into
 * PremiumProductDTO and by moving the client calls off the main thread.
 */
package ru.fenranor.lingo.premium_subscriptions.source

import android.content.Intent

import ru.fenranor.lingo.common.clients.in_app.InAppClient
import ru.fenranor.lingo.common.model.PremiumProductDTO

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class ProvidedPremiumProductInAppSource(
    private val inAppClient: InAppClient
): PremiumProductInAppSource {

    /**
     * Null details are filtered out, so an unknown id completes without emitting. The client call
     * runs on the io scheduler, and results are delivered on the Android main thread.
     */
    override fun getProduct(productId: String): Observable<PremiumProductDTO> {
        return inAppClient.getSkuDetails(productId)
            .filter { it != null }
            .map { PremiumProductDTO(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Activity results are passed straight to the client, unchanged and without scheduler changes.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Observable<Boolean> =
        inAppClient.onActivityResult(requestCode, resultCode, data)

}
