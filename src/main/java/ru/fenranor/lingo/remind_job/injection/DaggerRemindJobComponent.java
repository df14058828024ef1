/*
 * Fills a RemindJobWorker's remindJobUseCase field from the AppComponent given to the builder.
 * Each inject call builds a new use case around a new PreferencesRemindSourceImpl, whose provide
 * step hands it the app's preferences client, so workers never share these objects.
 */
package ru.fenranor.lingo.remind_job.injection;

import ru.fenranor.lingo.common.injection.AppComponent;
import ru.fenranor.lingo.remind.source.PreferencesRemindSourceImpl;
import ru.fenranor.lingo.remind_job.RemindJobUseCase;
import ru.fenranor.lingo.remind_job.RemindJobWorker;

public final class DaggerRemindJobComponent implements RemindJobComponent {
  private final AppComponent appComponent;

  private DaggerRemindJobComponent(AppComponent appComponent) {
    this.appComponent = appComponent;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(RemindJobWorker worker) {
    worker.remindJobUseCase = new RemindJobUseCase(appComponent.getApplication(), new PreferencesRemindSourceImpl().provide(appComponent.getPreferencesClient()));
  }

  public static final class Builder {
    private AppComponent appComponent;

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = appComponent;
      return this;
    }

    /**
     * appComponent must be set before build, because inject dereferences it.
     */
    public RemindJobComponent build() {
      return new DaggerRemindJobComponent(appComponent);
    }
  }
}
