/*
 * Reports the billing connection outcome to the emitter that tryInitialize is waiting on.
 */
package ru.fenranor.lingo.common.clients.in_app

import android.util.Log
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import rx.Emitter

class InitializationListener internal constructor(
    private val emitter: Emitter<Unit>,
    private val client: BillingProcessorClient
) : BillingClientStateListener {

    /**
     * Emits whatever billingResult's code is, then calls queryPurchases.
     */
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        Log.d("BillingProcessorClient", "Initialized")
        emitter.onNext(Unit)
        emitter.onCompleted()
        client.queryPurchases()
    }

    /**
     * Completes without emitting, so dependent chains end empty.
     */
    override fun onBillingServiceDisconnected() {
        Log.d("BillingProcessorClient", "Disconnected")
        emitter.onCompleted()
    }
}
