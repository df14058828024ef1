/*
 * Contract for looking up a premium product by id and for passing an activity result back, which
 * is answered as a Boolean Observable.
 */
package ru.fenranor.lingo.premium_subscriptions.source;

import android.content.Intent;

import ru.fenranor.lingo.common.model.PremiumProductDTO;
import rx.Observable;

public interface PremiumProductInAppSource {
    Observable<PremiumProductDTO> getProduct(String productId);

    Observable<Boolean> onActivityResult(int requestCode, int resultCode, Intent data);
}
