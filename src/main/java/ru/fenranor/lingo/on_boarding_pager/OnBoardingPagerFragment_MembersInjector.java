/*
 * Assigns the fragment's adapter field directly, without a provider.
 */
package ru.fenranor.lingo.on_boarding_pager;

public final class OnBoardingPagerFragment_MembersInjector {
  public static void injectAdapter(OnBoardingPagerFragment instance,
      OnBoardingPagerAdapter adapter) {
    instance.adapter = adapter;
  }
}
