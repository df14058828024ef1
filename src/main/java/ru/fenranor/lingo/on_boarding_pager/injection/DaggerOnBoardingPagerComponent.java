/*
 * Supplies the on-boarding pager fragment's adapter. A builder collects a module and an app
 * component and checks that both were set, then builds the component. Building wraps the module's
 * adapter factory in one memoizing provider, and inject hands that provider's adapter to a
 * fragment.
 */
package ru.fenranor.lingo.on_boarding_pager.injection;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.fenranor.lingo.common.injection.AppComponent;
import ru.fenranor.lingo.on_boarding_pager.OnBoardingPagerAdapter;
import ru.fenranor.lingo.on_boarding_pager.OnBoardingPagerFragment;
import ru.fenranor.lingo.on_boarding_pager.OnBoardingPagerFragment_MembersInjector;

public final class DaggerOnBoardingPagerComponent implements OnBoardingPagerComponent {
  private Provider<OnBoardingPagerAdapter> provideAdapterProvider;

  private DaggerOnBoardingPagerComponent(OnBoardingPagerModule onBoardingPagerModuleParam,
      AppComponent appComponentParam) {

    initialize(onBoardingPagerModuleParam, appComponentParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final OnBoardingPagerModule onBoardingPagerModuleParam,
      final AppComponent appComponentParam) {
    // DoubleCheck makes the module's adapter method run at most once per component, and later
    // calls reuse that first result.
    this.provideAdapterProvider = DoubleCheck.provider(OnBoardingPagerModule_ProvideAdapterFactory.create(onBoardingPagerModuleParam));
  }

  @Override
  public void inject(OnBoardingPagerFragment fragment) {
    injectOnBoardingPagerFragment(fragment);
  }

  private OnBoardingPagerFragment injectOnBoardingPagerFragment(
      OnBoardingPagerFragment instance) {
    // Every fragment injected by the same component instance therefore receives the same adapter
    // object.
    OnBoardingPagerFragment_MembersInjector.injectAdapter(instance, provideAdapterProvider.get());
    return instance;
  }

  public static final class Builder {
    private OnBoardingPagerModule onBoardingPagerModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder onBoardingPagerModule(OnBoardingPagerModule onBoardingPagerModule) {
      // Null is rejected here with a NullPointerException, not later in build.
      this.onBoardingPagerModule = Preconditions.checkNotNull(onBoardingPagerModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public OnBoardingPagerComponent build() {
      // Build throws IllegalStateException, naming the class, if either setter was never called.
      Preconditions.checkBuilderRequirement(onBoardingPagerModule, OnBoardingPagerModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerOnBoardingPagerComponent(onBoardingPagerModule, appComponent);
    }
  }
}
