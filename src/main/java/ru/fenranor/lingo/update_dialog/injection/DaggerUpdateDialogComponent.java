/*
 * Builds a component for UpdateDialogFragment: build() fails with an IllegalStateException unless
 * an AppComponent was set, the constructor stores nothing, and inject returns without touching the
 * fragment.
 */
package ru.fenranor.lingo.update_dialog.injection;

import dagger.internal.Preconditions;

import ru.fenranor.lingo.common.injection.AppComponent;
import ru.fenranor.lingo.update_dialog.UpdateDialogFragment;

public final class DaggerUpdateDialogComponent implements UpdateDialogComponent {
  private DaggerUpdateDialogComponent(AppComponent appComponentParam) {

  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(UpdateDialogFragment fragment) {
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }

    @Deprecated
    public Builder updateDialogModule(UpdateDialogModule updateDialogModule) {
      Preconditions.checkNotNull(updateDialogModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public UpdateDialogComponent build() {
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerUpdateDialogComponent(appComponent);
    }
  }
}
