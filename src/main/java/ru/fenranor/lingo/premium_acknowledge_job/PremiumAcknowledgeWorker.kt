/*
 * Acknowledges one purchase token with the billing client in the background and, on success, logs
 * a purchase analytics event built from the job's input data. Rx callbacks are bridged into a
 * ListenableFuture, and the billing connection is closed once the call ends.
 */
package ru.fenranor.lingo.premium_acknowledge_job

import android.content.Context
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.os.bundleOf
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.google.common.util.concurrent.ListenableFuture
import com.google.firebase.analytics.FirebaseAnalytics.Event
import com.google.firebase.analytics.FirebaseAnalytics.Param
import ru.fenranor.lingo.LingoApp
import ru.fenranor.lingo.common.clients.in_app.BillingProcessorClient
import rx.schedulers.Schedulers

class PremiumAcknowledgeWorker(context: Context, params: WorkerParameters) : ListenableWorker(context, params) {

    override fun startWork(): ListenableFuture<Result> = CallbackToFutureAdapter.getFuture { completer ->
        val token = inputData.getString("PURCHASE_TOKEN_KEY") ?: ""
        val client = BillingProcessorClient(applicationContext)
        client.acknowledge(token)
            .subscribeOn(Schedulers.io())
            .doAfterTerminate { client.endConnection().subscribe() }
            .subscribe({
                LingoApp.getInstance().graph.fbAnalytics.logEvent(Event.PURCHASE, bundleOf(
                    Param.TRANSACTION_ID to token,
                    Param.ITEM_ID to inputData.getString("PURCHASE_PRODUCT_ID_KEY"),
                    "purchase_time" to inputData.getLong("PURCHASE_TIME_KEY", 0),
                    Param.VALUE to inputData.getFloat("PURCHASE_REVENUE_KEY", 0f).toDouble(),
                    Param.CURRENCY to inputData.getString("PURCHASE_CURRENCY_KEY")
                ))
                completer.set(Result.success())
            }, { completer.set(Result.retry()) }, { completer.set(Result.retry()) })
    }
}
