/*
 * Builds a RemindStarterJobComponent. The builder's setters accept the module and the AppComponent
 * and return the same builder for chaining, and build returns a new component each time.
 */
package ru.fenranor.lingo.remind_job.injection;

import ru.fenranor.lingo.common.injection.AppComponent;
import ru.fenranor.lingo.remind_job.RemindStarterWorker;

public final class DaggerRemindStarterJobComponent implements RemindStarterJobComponent {
  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(RemindStarterWorker worker) {
  }

  public static final class Builder {
    public Builder remindStarterJobModule(RemindStarterJobModule remindStarterJobModule) {
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      return this;
    }

    public RemindStarterJobComponent build() {
      return new DaggerRemindStarterJobComponent();
    }
  }
}
