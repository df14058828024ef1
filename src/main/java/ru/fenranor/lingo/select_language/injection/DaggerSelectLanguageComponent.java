/*
 * Wires the select-language screen into a SelectLanguageActivity. The Builder collects a module,
 * the source implementation objects and the parent AppComponent, and build fills in defaults
 * before constructing the component. The constructor then runs initialize, which creates a graph
 * of providers; nearly all of them are wrapped in DoubleCheck. As a result, one component yields a
 * single source, use case, presenter, adapter and decoration per binding and reuses them. inject
 * copies app-wide objects from AppComponent, plus the component's own scoped objects, into the
 * activity's fields.
 */
package ru.fenranor.lingo.select_language.injection;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.fenranor.lingo.app.activity.BaseActivity_MembersInjector;
import ru.fenranor.lingo.common.clients.PreferencesClient;
import ru.fenranor.lingo.common.clients.greendao.DBClient;
import ru.fenranor.lingo.common.injection.AppComponent;
import ru.fenranor.lingo.select_language.SelectLanguageActivity;
import ru.fenranor.lingo.select_language.SelectLanguageActivity_MembersInjector;
import ru.fenranor.lingo.select_language.SelectLanguagePresenter;
import ru.fenranor.lingo.select_language.SelectLanguagePresenter_Factory;
import ru.fenranor.lingo.select_language.SelectLanguageUseCase;
import ru.fenranor.lingo.select_language.SelectLanguageUseCase_Factory;
import ru.fenranor.lingo.select_language.adapter.SelectLanguageAdapter;
import ru.fenranor.lingo.select_language.source.GameUserSource;
import ru.fenranor.lingo.select_language.source.GameUserSourceImpl;
import ru.fenranor.lingo.select_language.source.GameUserSourceImpl_ProvideFactory;
import ru.fenranor.lingo.select_language.source.LanguageTitlesSource;
import ru.fenranor.lingo.select_language.source.LanguageTitlesSourceImpl;
import ru.fenranor.lingo.select_language.source.LanguageTitlesSourceImpl_ProvideFactory;
import ru.fenranor.lingo.sign_in.source.DBUserSource;
import ru.fenranor.lingo.sign_in.source.DBUserSourceImpl;
import ru.fenranor.lingo.sign_in.source.DBUserSourceImpl_ProvideDBUserSourceFactory;
import ru.fenranor.lingo.splash.source.ControllerUserSource;
import ru.fenranor.lingo.splash.source.ControllerUserSourceImpl;
import ru.fenranor.lingo.splash.source.ControllerUserSourceImpl_ProvideControllerUserSourceFactory;
import ru.fenranor.lingo.splash.source.DBLanguagesSource;
import ru.fenranor.lingo.splash.source.DBLanguagesSourceImpl;
import ru.fenranor.lingo.splash.source.DBLanguagesSourceImpl_ProvideDBLanguagesSourceFactory;
import ru.fenranor.lingo.splash.source.PreferencesDictionaryLanguageSource;
import ru.fenranor.lingo.splash.source.PreferencesDictionaryLanguageSourceImpl;
import ru.fenranor.lingo.splash.source.PreferencesDictionaryLanguageSourceImpl_ProvideFactory;
import ru.fenranor.lingo.splash.source.PreferencesUILanguageSource;
import ru.fenranor.lingo.splash.source.PreferencesUILanguageSourceImpl;
import ru.fenranor.lingo.splash.source.PreferencesUILanguageSourceImpl_ProvidePreferencesUILanguageSourceFactory;

public final class DaggerSelectLanguageComponent implements SelectLanguageComponent {
  /**
   * Read only by languageTitlesSourceProvider.
   */
  private Provider<Context> provideContextProvider;

  private Provider<DBUserSource> provideDBUserSourceProvider;

  private Provider<DBClient> getDBClientProvider;

  private Provider<DBLanguagesSource> provideDBLanguagesSourceProvider;

  private Provider<PreferencesClient> getPreferencesClientProvider;

  /**
   * Passed to both PreferencesUILanguageSource slots of the use case, so those two parameters
   * receive one shared instance.
   */
  private Provider<PreferencesUILanguageSource> providePreferencesUILanguageSourceProvider;

  private Provider<PreferencesDictionaryLanguageSource> preferencesDictionaryLanguageSourceProvider;

  private Provider<LanguageTitlesSource> languageTitlesSourceProvider;

  private Provider<GameUserSource> gameUserSourceProvider;

  private Provider<ControllerUserSource> provideControllerUserSourceProvider;

  private Provider<SelectLanguageUseCase> selectLanguageUseCaseProvider;

  private Provider<SelectLanguagePresenter> selectLanguagePresenterProvider;

  private Provider<SelectLanguageAdapter> provideAdapterProvider;

  private Provider<RecyclerView.ItemDecoration> provideDecorationProvider;

  /**
   * Kept for inject, which calls the settings and analytics getters directly instead of going
   * through providers.
   */
  private final AppComponent appComponent;

  private DaggerSelectLanguageComponent(SelectLanguageModule selectLanguageModuleParam,
      LanguageTitlesSourceImpl languageTitlesSourceImplParam,
      DBLanguagesSourceImpl dBLanguagesSourceImplParam, DBUserSourceImpl dBUserSourceImplParam,
      PreferencesUILanguageSourceImpl preferencesUILanguageSourceImplParam,
      PreferencesDictionaryLanguageSourceImpl preferencesDictionaryLanguageSourceImplParam,
      GameUserSourceImpl gameUserSourceImplParam,
      ControllerUserSourceImpl controllerUserSourceImplParam,
      AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    initialize(selectLanguageModuleParam, languageTitlesSourceImplParam, dBLanguagesSourceImplParam, dBUserSourceImplParam, preferencesUILanguageSourceImplParam, preferencesDictionaryLanguageSourceImplParam, gameUserSourceImplParam, controllerUserSourceImplParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here. Each create call captures the current value of the fields it is given, so
   * a provider must be built after everything it depends on. For example,
   * providePreferencesUILanguageSourceProvider needs getPreferencesClientProvider and
   * provideDBLanguagesSourceProvider already assigned; built earlier, it would hold null and fail
   * on its first get.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final SelectLanguageModule selectLanguageModuleParam,
      final LanguageTitlesSourceImpl languageTitlesSourceImplParam,
      final DBLanguagesSourceImpl dBLanguagesSourceImplParam,
      final DBUserSourceImpl dBUserSourceImplParam,
      final PreferencesUILanguageSourceImpl preferencesUILanguageSourceImplParam,
      final PreferencesDictionaryLanguageSourceImpl preferencesDictionaryLanguageSourceImplParam,
      final GameUserSourceImpl gameUserSourceImplParam,
      final ControllerUserSourceImpl controllerUserSourceImplParam,
      final AppComponent appComponentParam) {
    // DoubleCheck computes the value on the first get, caches it and returns the same object on
    // every later get, using double-checked locking for threads. That gives one DBLanguagesSource
    // per component, shared by the three consumers below.
    this.provideDBLanguagesSourceProvider = DoubleCheck.provider(DBLanguagesSourceImpl_ProvideDBLanguagesSourceFactory.create(dBLanguagesSourceImplParam));
    // Not wrapped in DoubleCheck, so every get asks AppComponent for the client again.
    this.getPreferencesClientProvider = new PreferencesClientProvider(appComponentParam);
    this.providePreferencesUILanguageSourceProvider = DoubleCheck.provider(PreferencesUILanguageSourceImpl_ProvidePreferencesUILanguageSourceFactory.create(preferencesUILanguageSourceImplParam, getPreferencesClientProvider, provideDBLanguagesSourceProvider));
    this.preferencesDictionaryLanguageSourceProvider = DoubleCheck.provider(PreferencesDictionaryLanguageSourceImpl_ProvideFactory.create(preferencesDictionaryLanguageSourceImplParam, getPreferencesClientProvider, provideDBLanguagesSourceProvider));
    // The Context comes from the module instance handed to the Builder.
    this.provideContextProvider = DoubleCheck.provider(SelectLanguageModule_ProvideContextFactory.create(selectLanguageModuleParam));
    this.languageTitlesSourceProvider = DoubleCheck.provider(LanguageTitlesSourceImpl_ProvideFactory.create(languageTitlesSourceImplParam, provideContextProvider));
    this.gameUserSourceProvider = DoubleCheck.provider(GameUserSourceImpl_ProvideFactory.create(gameUserSourceImplParam));
    this.getDBClientProvider = new DBClientProvider(appComponentParam);
    // Depends on getDBClientProvider, which is created on the previous line for exactly this
    // reason.
    this.provideDBUserSourceProvider = DoubleCheck.provider(DBUserSourceImpl_ProvideDBUserSourceFactory.create(dBUserSourceImplParam, getDBClientProvider));
    this.provideControllerUserSourceProvider = DoubleCheck.provider(ControllerUserSourceImpl_ProvideControllerUserSourceFactory.create(controllerUserSourceImplParam));
    // providePreferencesUILanguageSourceProvider appears in both the second and seventh positions,
    // matching the two same-typed constructor parameters. Because the use case is scoped, the
    // presenter and any later requests see a single instance.
    this.selectLanguageUseCaseProvider = DoubleCheck.provider(SelectLanguageUseCase_Factory.create(provideDBLanguagesSourceProvider, providePreferencesUILanguageSourceProvider, preferencesDictionaryLanguageSourceProvider, languageTitlesSourceProvider, gameUserSourceProvider, provideDBUserSourceProvider, providePreferencesUILanguageSourceProvider, provideControllerUserSourceProvider));
    // The presenter receives only the scoped use case provider, so building the presenter pulls in
    // the whole source chain behind it.
    this.selectLanguagePresenterProvider = DoubleCheck.provider(SelectLanguagePresenter_Factory.create(selectLanguageUseCaseProvider));
    // Adapter and decoration come straight from the module with no other dependencies, so their
    // position at the end is not forced by any ordering.
    this.provideAdapterProvider = DoubleCheck.provider(SelectLanguageModule_ProvideAdapterFactory.create(selectLanguageModuleParam));
    this.provideDecorationProvider = DoubleCheck.provider(SelectLanguageModule_ProvideDecorationFactory.create(selectLanguageModuleParam));
  }

  /**
   * Can be called for more than one activity. While this component lives, those activities get the
   * same presenter, adapter and decoration, because those providers are scoped.
   */
  @Override
  public void inject(SelectLanguageActivity activity) {
    injectSelectLanguageActivity(activity);
  }

  private SelectLanguageActivity injectSelectLanguageActivity(SelectLanguageActivity instance) {
    // The base-class field is set first, then the subclass fields. checkNotNullFromComponent
    // throws NullPointerException if the AppComponent getter returns null, so injection stops
    // partway instead of leaving a null field.
    BaseActivity_MembersInjector.injectSettings(instance, Preconditions.checkNotNullFromComponent(appComponent.getSettings()));
    SelectLanguageActivity_MembersInjector.injectFbAnalytics(instance, Preconditions.checkNotNullFromComponent(appComponent.getFBAnalytics()));
    SelectLanguageActivity_MembersInjector.injectAfAnalytics(instance, Preconditions.checkNotNullFromComponent(appComponent.getAppsFlyer()));
    // On the first injection this get builds the full chain: the presenter, the use case, its
    // eight source arguments and the clients those sources need from AppComponent.
    SelectLanguageActivity_MembersInjector.injectPresenter(instance, selectLanguagePresenterProvider.get());
    SelectLanguageActivity_MembersInjector.injectAdapter(instance, provideAdapterProvider.get());
    SelectLanguageActivity_MembersInjector.injectDecoration(instance, provideDecorationProvider.get());
    return instance;
  }

  /**
   * Each setter rejects null at once with NullPointerException. Calling a setter twice keeps the
   * last value, and every setter returns the Builder so calls can be chained.
   */
  public static final class Builder {
    private SelectLanguageModule selectLanguageModule;

    private LanguageTitlesSourceImpl languageTitlesSourceImpl;

    private DBLanguagesSourceImpl dBLanguagesSourceImpl;

    private DBUserSourceImpl dBUserSourceImpl;

    private PreferencesUILanguageSourceImpl preferencesUILanguageSourceImpl;

    private PreferencesDictionaryLanguageSourceImpl preferencesDictionaryLanguageSourceImpl;

    private GameUserSourceImpl gameUserSourceImpl;

    private ControllerUserSourceImpl controllerUserSourceImpl;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder selectLanguageModule(SelectLanguageModule selectLanguageModule) {
      this.selectLanguageModule = Preconditions.checkNotNull(selectLanguageModule);
      return this;
    }

    public Builder languageTitlesSourceImpl(LanguageTitlesSourceImpl languageTitlesSourceImpl) {
      this.languageTitlesSourceImpl = Preconditions.checkNotNull(languageTitlesSourceImpl);
      return this;
    }

    public Builder dBLanguagesSourceImpl(DBLanguagesSourceImpl dBLanguagesSourceImpl) {
      this.dBLanguagesSourceImpl = Preconditions.checkNotNull(dBLanguagesSourceImpl);
      return this;
    }

    public Builder dBUserSourceImpl(DBUserSourceImpl dBUserSourceImpl) {
      this.dBUserSourceImpl = Preconditions.checkNotNull(dBUserSourceImpl);
      return this;
    }

    public Builder preferencesUILanguageSourceImpl(
        PreferencesUILanguageSourceImpl preferencesUILanguageSourceImpl) {
      this.preferencesUILanguageSourceImpl = Preconditions.checkNotNull(preferencesUILanguageSourceImpl);
      return this;
    }

    public Builder preferencesDictionaryLanguageSourceImpl(
        PreferencesDictionaryLanguageSourceImpl preferencesDictionaryLanguageSourceImpl) {
      this.preferencesDictionaryLanguageSourceImpl = Preconditions.checkNotNull(preferencesDictionaryLanguageSourceImpl);
      return this;
    }

    public Builder gameUserSourceImpl(GameUserSourceImpl gameUserSourceImpl) {
      this.gameUserSourceImpl = Preconditions.checkNotNull(gameUserSourceImpl);
      return this;
    }

    public Builder controllerUserSourceImpl(ControllerUserSourceImpl controllerUserSourceImpl) {
      this.controllerUserSourceImpl = Preconditions.checkNotNull(controllerUserSourceImpl);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Only selectLanguageModule and appComponent are required. A missing one makes
     * checkBuilderRequirement throw IllegalStateException naming that class, and the module is
     * checked first, so if both are missing the error names the module. Every other implementation
     * object left unset is created here with its no-argument constructor.
     */
    public SelectLanguageComponent build() {
      Preconditions.checkBuilderRequirement(selectLanguageModule, SelectLanguageModule.class);
      if (languageTitlesSourceImpl == null) {
        this.languageTitlesSourceImpl = new LanguageTitlesSourceImpl();
      }
      if (dBLanguagesSourceImpl == null) {
        this.dBLanguagesSourceImpl = new DBLanguagesSourceImpl();
      }
      if (dBUserSourceImpl == null) {
        this.dBUserSourceImpl = new DBUserSourceImpl();
      }
      if (preferencesUILanguageSourceImpl == null) {
        this.preferencesUILanguageSourceImpl = new PreferencesUILanguageSourceImpl();
      }
      if (preferencesDictionaryLanguageSourceImpl == null) {
        this.preferencesDictionaryLanguageSourceImpl = new PreferencesDictionaryLanguageSourceImpl();
      }
      if (gameUserSourceImpl == null) {
        this.gameUserSourceImpl = new GameUserSourceImpl();
      }
      if (controllerUserSourceImpl == null) {
        this.controllerUserSourceImpl = new ControllerUserSourceImpl();
      }
      // This check runs after the defaults above are filled in, but it does not depend on them.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerSelectLanguageComponent(selectLanguageModule, languageTitlesSourceImpl, dBLanguagesSourceImpl, dBUserSourceImpl, preferencesUILanguageSourceImpl, preferencesDictionaryLanguageSourceImpl, gameUserSourceImpl, controllerUserSourceImpl, appComponent);
    }
  }

  /**
   * Adapts the AppComponent getter into a Provider so the generated factories can accept it. It
   * caches nothing; the scoped consumers are what keep the first value they receive.
   */
  private static final class PreferencesClientProvider implements Provider<PreferencesClient> {
    private final AppComponent appComponent;

    PreferencesClientProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public PreferencesClient get() {
      return Preconditions.checkNotNullFromComponent(appComponent.getPreferencesClient());
    }
  }

  /**
   * Same adapter for DBClient, used only by provideDBUserSourceProvider.
   */
  private static final class DBClientProvider implements Provider<DBClient> {
    private final AppComponent appComponent;

    DBClientProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public DBClient get() {
      // A null from AppComponent becomes a NullPointerException here, when the DB user source is
      // first built.
      return Preconditions.checkNotNullFromComponent(appComponent.getDBClient());
    }
  }
}
