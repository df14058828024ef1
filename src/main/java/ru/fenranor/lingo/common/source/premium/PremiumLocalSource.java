/*
 * Contract for reading and writing the locally stored premium flag.
 */
package ru.fenranor.lingo.common.source.premium;

import rx.Observable;

public interface PremiumLocalSource {
    Observable<Boolean> isPremium();

    void setPremium(boolean premium);
}
