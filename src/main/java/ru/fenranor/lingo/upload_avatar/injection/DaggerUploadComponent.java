/*
 * Assembles the avatar-upload object graph and injects its presenter into an UploadFragment. The
 * builder collects an UploadModule, an AppComponent and optional source objects. The constructor
 * hands them to initialize, which links single-instance providers from the leaves (context,
 * application, preferences client) up to the use case and presenter. The providers are fields set
 * once in initialize, and inject only reads them, so every fragment injected through one component
 * instance shares the same presenter and sources. The app component supplies the Application and
 * PreferencesClient on demand.
 */
package ru.fenranor.lingo.upload_avatar.injection;

import android.app.Application;
import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.fenranor.lingo.common.clients.PreferencesClient;
import ru.fenranor.lingo.common.injection.AppComponent;
import ru.fenranor.lingo.splash.source.ClearImageCacheSource;
import ru.fenranor.lingo.splash.source.ClearImageCacheSourceGlideImpl;
import ru.fenranor.lingo.splash.source.ClearImageCacheSourceGlideImpl_ProvideFactory;
import ru.fenranor.lingo.splash.source.DBLanguagesSourceImpl;
import ru.fenranor.lingo.splash.source.PreferencesDictionaryLanguageSourceImpl;
import ru.fenranor.lingo.splash.source.PreferencesUserSourceImpl;
import ru.fenranor.lingo.upload_avatar.UploadPresenter;
import ru.fenranor.lingo.upload_avatar.UploadPresenter_Factory;
import ru.fenranor.lingo.upload_avatar.UploadUseCase;
import ru.fenranor.lingo.upload_avatar.UploadUseCase_Factory;
import ru.fenranor.lingo.upload_avatar.source.FileFromUriSource;
import ru.fenranor.lingo.upload_avatar.source.FileFromUriSourceImpl;
import ru.fenranor.lingo.upload_avatar.source.FileFromUriSourceImpl_ProvideFactory;
import ru.fenranor.lingo.upload_avatar.source.FileSource;
import ru.fenranor.lingo.upload_avatar.source.FileSourceImpl;
import ru.fenranor.lingo.upload_avatar.source.FileSourceImpl_ProvideFactory;
import ru.fenranor.lingo.upload_avatar.source.PreferencesAvatarLocalNameSource;
import ru.fenranor.lingo.upload_avatar.source.PreferencesAvatarLocalNameSourceImpl;
import ru.fenranor.lingo.upload_avatar.source.PreferencesAvatarLocalNameSourceImpl_ProvideFactory;
import ru.fenranor.lingo.upload_avatar.source.PreferencesAvatarUploadTimeSource;
import ru.fenranor.lingo.upload_avatar.source.PreferencesAvatarUploadTimeSourceImpl;
import ru.fenranor.lingo.upload_avatar.source.PreferencesAvatarUploadTimeSourceImpl_ProvideFactory;
import ru.fenranor.lingo.upload_avatar.source.UploadUserAvatarSourceImpl;
import ru.fenranor.lingo.upload_avatar.view.UploadFragment;
import ru.fenranor.lingo.upload_avatar.view.UploadFragment_MembersInjector;

public final class DaggerUploadComponent implements UploadComponent {
  /**
   * The provider fields are filled only by initialize, in dependency order. Each one wrapped by
   * DoubleCheck.provider returns the same object on every get() once the first call has built it,
   * so this component acts as the scope for those objects. This field and
   * getPreferencesClientProvider are plain adapters with no such wrapper.
   */
  private Provider<Application> getApplicationProvider;

  private Provider<FileSource> fileSourceProvider;

  /**
   * Shared by the file source, the Uri-to-file source and the image cache source, so all three
   * receive the same Context once the first of them is built.
   */
  private Provider<Context> provideContextProvider;

  private Provider<FileFromUriSource> fileFromUriSourceProvider;

  private Provider<PreferencesAvatarLocalNameSource> preferencesAvatarLocalNameSourceProvider;

  /**
   * Stored without a DoubleCheck wrapper, so this provider itself caches nothing.
   */
  private Provider<PreferencesClient> getPreferencesClientProvider;

  private Provider<PreferencesAvatarUploadTimeSource> preferencesAvatarUploadTimeSourceProvider;

  private Provider<ClearImageCacheSource> clearImageCacheSourceProvider;

  private Provider<UploadPresenter> uploadPresenterProvider;

  private Provider<UploadUseCase> uploadUseCaseProvider;

  /**
   * Only forwards the builder's values to initialize. build() has already replaced every missing
   * optional source with a fresh instance and checked the module and AppComponent, so none of the
   * arguments is null.
   */
  private DaggerUploadComponent(
      UploadModule uploadModuleParam,
      FileFromUriSourceImpl fileFromUriSourceImplParam,
      FileSourceImpl fileSourceImplParam,
      PreferencesAvatarLocalNameSourceImpl preferencesAvatarLocalNameSourceImplParam,
      PreferencesAvatarUploadTimeSourceImpl preferencesAvatarUploadTimeSourceImplParam,
      ClearImageCacheSourceGlideImpl clearImageCacheSourceGlideImplParam,
      AppComponent appComponentParam) {

    initialize(uploadModuleParam, fileFromUriSourceImplParam, fileSourceImplParam, preferencesAvatarLocalNameSourceImplParam, preferencesAvatarUploadTimeSourceImplParam, clearImageCacheSourceGlideImplParam, appComponentParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters because each factory receives the provider objects themselves. The context
   * provider is created inside the file-source line and reused by the next two lines. The
   * preferences client provider is created inside the avatar-name line and reused by the
   * upload-time line. Moving a line above the one that assigns a provider it reads would pass null
   * into a factory.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final UploadModule uploadModuleParam,
      final FileFromUriSourceImpl fileFromUriSourceImplParam,
      final FileSourceImpl fileSourceImplParam,
      final PreferencesAvatarLocalNameSourceImpl preferencesAvatarLocalNameSourceImplParam,
      final PreferencesAvatarUploadTimeSourceImpl preferencesAvatarUploadTimeSourceImplParam,
      final ClearImageCacheSourceGlideImpl clearImageCacheSourceGlideImplParam,
      final AppComponent appComponentParam) {
    this.getApplicationProvider = new ApplicationProvider(appComponentParam);
    this.fileSourceProvider = DoubleCheck.provider(FileSourceImpl_ProvideFactory.create(fileSourceImplParam, provideContextProvider = DoubleCheck.provider(UploadModule_ProvideContextFactory.create(uploadModuleParam))));
    this.fileFromUriSourceProvider = DoubleCheck.provider(FileFromUriSourceImpl_ProvideFactory.create(fileFromUriSourceImplParam, provideContextProvider));
    this.preferencesAvatarLocalNameSourceProvider = DoubleCheck.provider(PreferencesAvatarLocalNameSourceImpl_ProvideFactory.create(preferencesAvatarLocalNameSourceImplParam, getPreferencesClientProvider = new PreferencesClientProvider(appComponentParam)));
    this.preferencesAvatarUploadTimeSourceProvider = DoubleCheck.provider(PreferencesAvatarUploadTimeSourceImpl_ProvideFactory.create(preferencesAvatarUploadTimeSourceImplParam, getPreferencesClientProvider));
    this.clearImageCacheSourceProvider = DoubleCheck.provider(ClearImageCacheSourceGlideImpl_ProvideFactory.create(clearImageCacheSourceGlideImplParam, getApplicationProvider, provideContextProvider));
    // The use case is built from six providers, and the presenter provider wraps the cached use
    // case provider, so one UploadUseCase backs the one presenter. uploadUseCaseProvider is set as
    // a side effect of building this argument.
    this.uploadPresenterProvider = DoubleCheck.provider(UploadPresenter_Factory.create(uploadUseCaseProvider = DoubleCheck.provider(UploadUseCase_Factory.create(getApplicationProvider, fileSourceProvider, fileFromUriSourceProvider, preferencesAvatarLocalNameSourceProvider, preferencesAvatarUploadTimeSourceProvider, clearImageCacheSourceProvider))));
  }

  @Override
  public void inject(UploadFragment fragment) {
    injectUploadFragment(fragment);
  }

  /**
   * Calls uploadPresenterProvider.get(). The first injection on this component creates the
   * presenter and its use case chain, and later fragments get that same presenter. A component
   * made by a second build() call creates its own.
   */
  private UploadFragment injectUploadFragment(UploadFragment instance) {
    UploadFragment_MembersInjector.injectPresenter(instance, uploadPresenterProvider.get());
    return instance;
  }

  /**
   * Adapts AppComponent.getPreferencesClient() to a Provider and holds no cache. A null return
   * makes checkNotNullFromComponent throw a NullPointerException instead of passing null into a
   * source.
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
   * Same pattern for the Application, which is passed both to the image cache source factory and
   * to the use case factory.
   */
  private static final class ApplicationProvider implements Provider<Application> {
    private final AppComponent appComponent;

    ApplicationProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNullFromComponent(appComponent.getApplication());
    }
  }

  /**
   * Collects the component's inputs. Each setter rejects null right away, and a later call to the
   * same setter replaces the earlier value.
   */
  public static final class Builder {
    private UploadModule uploadModule;

    private FileFromUriSourceImpl fileFromUriSourceImpl;

    private FileSourceImpl fileSourceImpl;

    private PreferencesAvatarLocalNameSourceImpl preferencesAvatarLocalNameSourceImpl;

    private PreferencesAvatarUploadTimeSourceImpl preferencesAvatarUploadTimeSourceImpl;

    private ClearImageCacheSourceGlideImpl clearImageCacheSourceGlideImpl;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder uploadModule(UploadModule uploadModule) {
      this.uploadModule = Preconditions.checkNotNull(uploadModule);
      return this;
    }

    public Builder fileFromUriSourceImpl(FileFromUriSourceImpl fileFromUriSourceImpl) {
      this.fileFromUriSourceImpl = Preconditions.checkNotNull(fileFromUriSourceImpl);
      return this;
    }

    public Builder fileSourceImpl(FileSourceImpl fileSourceImpl) {
      this.fileSourceImpl = Preconditions.checkNotNull(fileSourceImpl);
      return this;
    }

    /**
     * Accepts the argument only to check it for null and returns without storing it, so passing an
     * object here has no effect on the built graph. The same holds for the other deprecated
     * setters.
     */
    @Deprecated
    public Builder uploadUserAvatarSourceImpl(UploadUserAvatarSourceImpl uploadUserAvatarSourceImpl) {
      Preconditions.checkNotNull(uploadUserAvatarSourceImpl);
      return this;
    }

    @Deprecated
    public Builder preferencesUserSourceImpl(PreferencesUserSourceImpl preferencesUserSourceImpl) {
      Preconditions.checkNotNull(preferencesUserSourceImpl);
      return this;
    }

    @Deprecated
    public Builder preferencesDictionaryLanguageSourceImpl(
        PreferencesDictionaryLanguageSourceImpl preferencesDictionaryLanguageSourceImpl) {
      Preconditions.checkNotNull(preferencesDictionaryLanguageSourceImpl);
      return this;
    }

    public Builder preferencesAvatarLocalNameSourceImpl(
        PreferencesAvatarLocalNameSourceImpl preferencesAvatarLocalNameSourceImpl) {
      this.preferencesAvatarLocalNameSourceImpl = Preconditions.checkNotNull(preferencesAvatarLocalNameSourceImpl);
      return this;
    }

    public Builder preferencesAvatarUploadTimeSourceImpl(
        PreferencesAvatarUploadTimeSourceImpl preferencesAvatarUploadTimeSourceImpl) {
      this.preferencesAvatarUploadTimeSourceImpl = Preconditions.checkNotNull(preferencesAvatarUploadTimeSourceImpl);
      return this;
    }

    @Deprecated
    public Builder dBLanguagesSourceImpl(DBLanguagesSourceImpl dBLanguagesSourceImpl) {
      Preconditions.checkNotNull(dBLanguagesSourceImpl);
      return this;
    }

    public Builder clearImageCacheSourceGlideImpl(
        ClearImageCacheSourceGlideImpl clearImageCacheSourceGlideImpl) {
      this.clearImageCacheSourceGlideImpl = Preconditions.checkNotNull(clearImageCacheSourceGlideImpl);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * UploadModule is the one required input besides AppComponent. Missing either makes
     * checkBuilderRequirement throw an IllegalStateException naming that class; the module is
     * checked first. Each source left unset is created with its no-argument constructor, e.g.
     * calling only uploadModule(m) and appComponent(a) yields five fresh source instances.
     */
    public UploadComponent build() {
      Preconditions.checkBuilderRequirement(uploadModule, UploadModule.class);
      if (fileFromUriSourceImpl == null) {
        this.fileFromUriSourceImpl = new FileFromUriSourceImpl();
      }
      if (fileSourceImpl == null) {
        this.fileSourceImpl = new FileSourceImpl();
      }
      if (preferencesAvatarLocalNameSourceImpl == null) {
        this.preferencesAvatarLocalNameSourceImpl = new PreferencesAvatarLocalNameSourceImpl();
      }
      if (preferencesAvatarUploadTimeSourceImpl == null) {
        this.preferencesAvatarUploadTimeSourceImpl = new PreferencesAvatarUploadTimeSourceImpl();
      }
      if (clearImageCacheSourceGlideImpl == null) {
        this.clearImageCacheSourceGlideImpl = new ClearImageCacheSourceGlideImpl();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerUploadComponent(uploadModule, fileFromUriSourceImpl, fileSourceImpl, preferencesAvatarLocalNameSourceImpl, preferencesAvatarUploadTimeSourceImpl, clearImageCacheSourceGlideImpl, appComponent);
    }
  }
}
