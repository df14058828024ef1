/*
 * Contract for starting a product purchase and observing purchases as they complete.
 */
package ru.fenranor.lingo.common.source.premium;

import kotlin.Unit;
import ru.fenranor.lingo.common.model.PremiumProductDTO;
import ru.fenranor.lingo.common.model.PremiumPurchaseDTO;
import rx.Observable;

public interface PremiumInAppPurchaseSource {
    Observable<Unit> purchase(PremiumProductDTO dto);

    Observable<PremiumPurchaseDTO> subscribe();
}
