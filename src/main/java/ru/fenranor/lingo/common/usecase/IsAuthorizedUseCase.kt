/*
 * Emits true only for a current non-anonymous Firebase user, checked at subscription time; no user
 * or an anonymous one gives false.
 */
package ru.fenranor.lingo.common.usecase

import com.google.firebase.auth.FirebaseAuth
import javax.inject.Inject
import ru.fenranor.lingo.common.injection.ViewScope
import rx.Observable

@ViewScope
class IsAuthorizedUseCase @Inject constructor() {

    fun isAuthorized(): Observable<Boolean> = Observable.fromCallable {
        FirebaseAuth.getInstance().currentUser?.isAnonymous == false
    }
}
