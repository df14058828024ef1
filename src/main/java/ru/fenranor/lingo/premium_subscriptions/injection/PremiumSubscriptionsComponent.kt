/*
 * Declares the Dagger component for the premium subscriptions screen: it combines AppComponent's
 * bindings with PremiumSubscriptionsModule's under ViewScope and injects them into
 * PremiumSubscriptionsActivity.
 */
package ru.fenranor.lingo.premium_subscriptions.injection

import dagger.Component
import ru.fenranor.lingo.common.injection.AppComponent
import ru.fenranor.lingo.common.injection.ViewScope
import ru.fenranor.lingo.premium_subscriptions.PremiumSubscriptionsActivity

@ViewScope
@Component(dependencies = [AppComponent::class], modules = [PremiumSubscriptionsModule::class])
interface PremiumSubscriptionsComponent {
    fun inject(activity: PremiumSubscriptionsActivity)
}
