/*
 * Assembles the objects behind the upload job and injects one UploadJobUseCase into both
 * UploadJobService and UploadWorker. initialize chains single-instance providers: the preferences
 * user source, dictionary-language source and database user source feed a GetDBUserUseCase, which
 * joins the avatar upload source to form the job use case. The AppComponent supplies the
 * PreferencesClient and DBClient. Because both inject methods read the same provider field, a
 * service and a worker injected by one component receive the same use case object.
 */
package ru.fenranor.lingo.upload_job.injection;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.fenranor.lingo.common.clients.PreferencesClient;
import ru.fenranor.lingo.common.clients.greendao.DBClient;
import ru.fenranor.lingo.common.injection.AppComponent;
import ru.fenranor.lingo.sign_in.source.DBUserSource;
import ru.fenranor.lingo.sign_in.source.DBUserSourceImpl;
import ru.fenranor.lingo.sign_in.source.DBUserSourceImpl_ProvideDBUserSourceFactory;
import ru.fenranor.lingo.splash.source.DBLanguagesSource;
import ru.fenranor.lingo.splash.source.DBLanguagesSourceImpl;
import ru.fenranor.lingo.splash.source.DBLanguagesSourceImpl_ProvideDBLanguagesSourceFactory;
import ru.fenranor.lingo.splash.source.PreferencesDictionaryLanguageSource;
import ru.fenranor.lingo.splash.source.PreferencesDictionaryLanguageSourceImpl;
import ru.fenranor.lingo.splash.source.PreferencesDictionaryLanguageSourceImpl_ProvideFactory;
import ru.fenranor.lingo.splash.source.PreferencesUserSource;
import ru.fenranor.lingo.splash.source.PreferencesUserSourceImpl;
import ru.fenranor.lingo.splash.source.PreferencesUserSourceImpl_ProvidePreferencesUserSourceFactory;
import ru.fenranor.lingo.splash.usecase.GetDBUserUseCase;
import ru.fenranor.lingo.splash.usecase.GetDBUserUseCase_Factory;
import ru.fenranor.lingo.upload_avatar.source.UploadUserAvatarSource;
import ru.fenranor.lingo.upload_avatar.source.UploadUserAvatarSourceImpl;
import ru.fenranor.lingo.upload_avatar.source.UploadUserAvatarSourceImpl_ProvideFactory;
import ru.fenranor.lingo.upload_job.UploadJobService;
import ru.fenranor.lingo.upload_job.UploadJobService_MembersInjector;
import ru.fenranor.lingo.upload_job.UploadJobUseCase;
import ru.fenranor.lingo.upload_job.UploadJobUseCase_Factory;
import ru.fenranor.lingo.upload_job.UploadWorker;
import ru.fenranor.lingo.upload_job.UploadWorker_MembersInjector;

public final class DaggerUploadJobComponent implements UploadJobComponent {
  /**
   * This provider and getDBClientProvider are not cached; every get() asks the AppComponent again.
   * The other fields are DoubleCheck providers that build their object once per component
   * instance.
   */
  private Provider<PreferencesClient> getPreferencesClientProvider;

  private Provider<DBClient> getDBClientProvider;

  private Provider<UploadUserAvatarSource> uploadUserAvatarSourceProvider;

  private Provider<PreferencesUserSource> providePreferencesUserSourceProvider;

  private Provider<DBLanguagesSource> provideDBLanguagesSourceProvider;

  private Provider<PreferencesDictionaryLanguageSource> preferencesDictionaryLanguageSourceProvider;

  private Provider<DBUserSource> provideDBUserSourceProvider;

  private Provider<GetDBUserUseCase> getDBUserUseCaseProvider;

  private Provider<UploadJobUseCase> uploadJobUseCaseProvider;

  /**
   * Forwards the builder's values. build() has already supplied defaults for every source and
   * checked AppComponent, so no argument is null.
   */
  private DaggerUploadJobComponent(UploadUserAvatarSourceImpl uploadUserAvatarSourceImplParam,
      PreferencesUserSourceImpl preferencesUserSourceImplParam,
      PreferencesDictionaryLanguageSourceImpl preferencesDictionaryLanguageSourceImplParam,
      DBLanguagesSourceImpl dBLanguagesSourceImplParam, DBUserSourceImpl dBUserSourceImplParam,
      AppComponent appComponentParam) {

    initialize(uploadUserAvatarSourceImplParam, preferencesUserSourceImplParam, preferencesDictionaryLanguageSourceImplParam, dBLanguagesSourceImplParam, dBUserSourceImplParam, appComponentParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each factory captures the provider objects it is given, so a provider must be assigned before
   * any line that passes it. The preferences client provider is set inside the first line and
   * reused in the third. The language source from the second line feeds the third, and the DB
   * client provider is set inside the fourth. Moving lines would hand null to a factory.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final UploadUserAvatarSourceImpl uploadUserAvatarSourceImplParam,
      final PreferencesUserSourceImpl preferencesUserSourceImplParam,
      final PreferencesDictionaryLanguageSourceImpl preferencesDictionaryLanguageSourceImplParam,
      final DBLanguagesSourceImpl dBLanguagesSourceImplParam,
      final DBUserSourceImpl dBUserSourceImplParam, final AppComponent appComponentParam) {
    this.providePreferencesUserSourceProvider = DoubleCheck.provider(PreferencesUserSourceImpl_ProvidePreferencesUserSourceFactory.create(preferencesUserSourceImplParam, getPreferencesClientProvider = new PreferencesClientProvider(appComponentParam)));
    // Its factory takes no provider, so this source depends only on the object passed in.
    this.provideDBLanguagesSourceProvider = DoubleCheck.provider(DBLanguagesSourceImpl_ProvideDBLanguagesSourceFactory.create(dBLanguagesSourceImplParam));
    this.preferencesDictionaryLanguageSourceProvider = DoubleCheck.provider(PreferencesDictionaryLanguageSourceImpl_ProvideFactory.create(preferencesDictionaryLanguageSourceImplParam, getPreferencesClientProvider, provideDBLanguagesSourceProvider));
    this.provideDBUserSourceProvider = DoubleCheck.provider(DBUserSourceImpl_ProvideDBUserSourceFactory.create(dBUserSourceImplParam, getDBClientProvider = new DBClientProvider(appComponentParam)));
    // Combines the three user-related sources. The dictionary-language source already reaches the
    // language source and preferences client through its own providers.
    this.getDBUserUseCaseProvider = DoubleCheck.provider(GetDBUserUseCase_Factory.create(providePreferencesUserSourceProvider, preferencesDictionaryLanguageSourceProvider, provideDBUserSourceProvider));
    this.uploadUserAvatarSourceProvider = DoubleCheck.provider(UploadUserAvatarSourceImpl_ProvideFactory.create(uploadUserAvatarSourceImplParam));
    // The job use case needs only the DB-user use case and the avatar upload source. It is the
    // single object this component injects.
    this.uploadJobUseCaseProvider = DoubleCheck.provider(UploadJobUseCase_Factory.create(getDBUserUseCaseProvider, uploadUserAvatarSourceProvider));
  }

  @Override
  public void inject(UploadJobService service) {
    injectUploadJobService(service);
  }

  @Override
  public void inject(UploadWorker worker) {
    injectUploadWorker(worker);
  }

  /**
   * The first call builds the whole chain down to the preferences and database sources.
   * injectUploadWorker reads the same field, so which of the two is injected first does not change
   * the instance they get.
   */
  private UploadJobService injectUploadJobService(UploadJobService instance) {
    UploadJobService_MembersInjector.injectUploadJobUseCase(instance, uploadJobUseCaseProvider.get());
    return instance;
  }

  private UploadWorker injectUploadWorker(UploadWorker instance) {
    UploadWorker_MembersInjector.injectUploadJobUseCase(instance, uploadJobUseCaseProvider.get());
    return instance;
  }

  /**
   * Wraps AppComponent.getPreferencesClient(). A null result makes checkNotNullFromComponent throw
   * a NullPointerException rather than letting a source receive null.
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
   * Same adapter for the DBClient, passed only to the database user source factory.
   */
  private static final class DBClientProvider implements Provider<DBClient> {
    private final AppComponent appComponent;

    DBClientProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public DBClient get() {
      return Preconditions.checkNotNullFromComponent(appComponent.getDBClient());
    }
  }

  /**
   * Every input here except AppComponent is optional. Setters reject null at once, and a repeat
   * call overwrites the earlier value.
   */
  public static final class Builder {
    private UploadUserAvatarSourceImpl uploadUserAvatarSourceImpl;

    private PreferencesUserSourceImpl preferencesUserSourceImpl;

    private PreferencesDictionaryLanguageSourceImpl preferencesDictionaryLanguageSourceImpl;

    private DBLanguagesSourceImpl dBLanguagesSourceImpl;

    private DBUserSourceImpl dBUserSourceImpl;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Checks its argument for null and keeps nothing, so a module passed here does not change the
     * component.
     */
    @Deprecated
    public Builder uploadJobModule(UploadJobModule uploadJobModule) {
      Preconditions.checkNotNull(uploadJobModule);
      return this;
    }

    public Builder uploadUserAvatarSourceImpl(
        UploadUserAvatarSourceImpl uploadUserAvatarSourceImpl) {
      this.uploadUserAvatarSourceImpl = Preconditions.checkNotNull(uploadUserAvatarSourceImpl);
      return this;
    }

    public Builder preferencesUserSourceImpl(PreferencesUserSourceImpl preferencesUserSourceImpl) {
      this.preferencesUserSourceImpl = Preconditions.checkNotNull(preferencesUserSourceImpl);
      return this;
    }

    public Builder preferencesDictionaryLanguageSourceImpl(
        PreferencesDictionaryLanguageSourceImpl preferencesDictionaryLanguageSourceImpl) {
      this.preferencesDictionaryLanguageSourceImpl = Preconditions.checkNotNull(preferencesDictionaryLanguageSourceImpl);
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

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Fills each unset source with a new instance from its no-argument constructor before checking
     * AppComponent. The only failure is therefore a missing AppComponent, raised as an
     * IllegalStateException naming that class. For example, builder().appComponent(a).build()
     * creates all five sources itself.
     */
    public UploadJobComponent build() {
      if (uploadUserAvatarSourceImpl == null) {
        this.uploadUserAvatarSourceImpl = new UploadUserAvatarSourceImpl();
      }
      if (preferencesUserSourceImpl == null) {
        this.preferencesUserSourceImpl = new PreferencesUserSourceImpl();
      }
      if (preferencesDictionaryLanguageSourceImpl == null) {
        this.preferencesDictionaryLanguageSourceImpl = new PreferencesDictionaryLanguageSourceImpl();
      }
      if (dBLanguagesSourceImpl == null) {
        this.dBLanguagesSourceImpl = new DBLanguagesSourceImpl();
      }
      if (dBUserSourceImpl == null) {
        this.dBUserSourceImpl = new DBUserSourceImpl();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerUploadJobComponent(uploadUserAvatarSourceImpl, preferencesUserSourceImpl, preferencesDictionaryLanguageSourceImpl, dBLanguagesSourceImpl, dBUserSourceImpl, appComponent);
    }
  }
}
