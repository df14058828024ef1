/*
 * Supplies the premium screen's billing objects under ViewScope. The in-app client, the product
 * lookup and the purchase flow all wrap one BillingProcessorClient built from the constructor's
 * context, so they share that client's state. The purchase source also receives the Activity, and
 * the local source reads the shared preferences client.
 */
package ru.fenranor.lingo.premium_subscriptions.injection

import android.app.Activity
import android.content.Context
import dagger.Module
import dagger.Provides
import ru.fenranor.lingo.LingoApp
import ru.fenranor.lingo.common.clients.in_app.BillingProcessorClient
import ru.fenranor.lingo.common.clients.in_app.InAppClient
import ru.fenranor.lingo.common.injection.ViewScope
import ru.fenranor.lingo.common.source.premium.PreferencesPremiumLocalSource
import ru.fenranor.lingo.common.source.premium.PremiumInAppPurchaseSource
import ru.fenranor.lingo.common.source.premium.PremiumLocalSource
import ru.fenranor.lingo.common.source.premium.ProvidedPremiumInAppPurchaseSource
import ru.fenranor.lingo.premium_subscriptions.source.PremiumProductInAppSource
import ru.fenranor.lingo.premium_subscriptions.source.ProvidedPremiumProductInAppSource

@Module
class PremiumSubscriptionsModule(private val activity: Activity, context: Context) {

    /**
     * Created once per module instance, and every provider below reuses it instead of opening a
     * client of its own.
     */
    private val client = BillingProcessorClient(context)

    @Provides
    @ViewScope
    fun provideInAppClient(): InAppClient = client

    @Provides
    @ViewScope
    fun provideProductSource(): PremiumProductInAppSource = ProvidedPremiumProductInAppSource(client)

    @Provides
    @ViewScope
    fun providePurchaseSource(): PremiumInAppPurchaseSource = ProvidedPremiumInAppPurchaseSource(client, activity)

    @Provides
    @ViewScope
    fun provideLocalSource(): PremiumLocalSource =
        PreferencesPremiumLocalSource(LingoApp.getInstance().graph.preferencesClient)
}
