/*
 * Hand-built component for the premium subscriptions screen: from a screen module and the app
 * graph, inject fills the activity's settings, analytics and presenter fields. Each inject builds
 * a new presenter and use case from module calls made at that moment, and this component caches
 * nothing.
 */
package ru.fenranor.lingo.premium_subscriptions.injection;

import dagger.internal.Preconditions;
import ru.fenranor.lingo.app.activity.BaseActivity_MembersInjector;
import ru.fenranor.lingo.common.injection.AppComponent;
import ru.fenranor.lingo.common.usecase.IsAuthorizedUseCase;
import ru.fenranor.lingo.premium_subscriptions.PremiumSubscriptionsActivity;
import ru.fenranor.lingo.premium_subscriptions.PremiumSubscriptionsPresenter;
import ru.fenranor.lingo.premium_subscriptions.PremiumSubscriptionsUseCase;

public final class DaggerPremiumSubscriptionsComponent implements PremiumSubscriptionsComponent {
  private final PremiumSubscriptionsModule module;

  private final AppComponent appComponent;

  private DaggerPremiumSubscriptionsComponent(PremiumSubscriptionsModule module, AppComponent appComponent) {
    this.module = module;
    this.appComponent = appComponent;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(PremiumSubscriptionsActivity instance) {
    // Throws if the app graph returns null settings instead of injecting null.
    BaseActivity_MembersInjector.injectSettings(instance, Preconditions.checkNotNullFromComponent(appComponent.getSettings()));
    instance.fbAnalytics = appComponent.getFBAnalytics();
    instance.afAnalytics = appComponent.getAppsFlyer();
    // IsAuthorizedUseCase is constructed directly here, so every injection gets its own.
    instance.presenter = new PremiumSubscriptionsPresenter(new PremiumSubscriptionsUseCase(module.provideProductSource(),
        module.providePurchaseSource(), new IsAuthorizedUseCase(), module.provideLocalSource()), module.provideInAppClient());
  }

  public static final class Builder {
    private PremiumSubscriptionsModule module;

    private AppComponent appComponent;

    public Builder premiumSubscriptionsModule(PremiumSubscriptionsModule module) {
      this.module = module;
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = appComponent;
      return this;
    }

    /**
     * Neither setter nor build checks for null, so an unset module or graph is stored as null and
     * fails only when inject uses it.
     */
    public PremiumSubscriptionsComponent build() {
      return new DaggerPremiumSubscriptionsComponent(module, appComponent);
    }
  }
}
