/*
 * Adapts InAppClient to the purchase source contract: purchases launch from the activity captured
 * at construction, and subscribe returns the client's own shared subject, so all callers see one
 * stream.
 */
package ru.fenranor.lingo.common.source.premium

import android.app.Activity
import ru.fenranor.lingo.common.clients.in_app.InAppClient
import ru.fenranor.lingo.common.model.PremiumProductDTO
import ru.fenranor.lingo.common.model.PremiumPurchaseDTO
import rx.Observable

class ProvidedPremiumInAppPurchaseSource(
    private val inAppClient: InAppClient,
    private val activity: Activity
) : PremiumInAppPurchaseSource {

    override fun purchase(dto: PremiumProductDTO): Observable<Unit> =
        inAppClient.purchase(dto.skuDetails, activity)

    override fun subscribe(): Observable<PremiumPurchaseDTO> = inAppClient.purchaseSubject
}
