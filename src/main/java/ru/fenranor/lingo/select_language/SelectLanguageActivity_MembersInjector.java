/*
 * Static helpers that each assign one @Inject field on a given SelectLanguageActivity. Direct
 * assignment works because Kotlin lateinit properties expose public backing fields. Each value is
 * stored exactly as given, with no null check.
 */
package ru.fenranor.lingo.select_language;

import androidx.recyclerview.widget.RecyclerView;

import com.appsflyer.AppsFlyerLib;
import com.google.firebase.analytics.FirebaseAnalytics;

import ru.fenranor.lingo.select_language.adapter.SelectLanguageAdapter;

public final class SelectLanguageActivity_MembersInjector {
  public static void injectFbAnalytics(SelectLanguageActivity instance,
      FirebaseAnalytics fbAnalytics) {
    instance.fbAnalytics = fbAnalytics;
  }

  public static void injectAfAnalytics(SelectLanguageActivity instance, AppsFlyerLib afAnalytics) {
    instance.afAnalytics = afAnalytics;
  }

  public static void injectPresenter(SelectLanguageActivity instance,
      SelectLanguagePresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectAdapter(SelectLanguageActivity instance, SelectLanguageAdapter adapter) {
    instance.adapter = adapter;
  }

  public static void injectDecoration(SelectLanguageActivity instance,
      RecyclerView.ItemDecoration decoration) {
    instance.decoration = decoration;
  }
}
