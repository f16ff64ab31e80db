/*
 * Binds a LinearLayout holding a TabLayout, a ViewPager2 and a nested ToolbarBinding2 footer. The
 * binding only stores these references. Linking tabs to pager, for example with TabLayoutMediator,
 * and giving pager an adapter both happen outside this class. getRoot returns the LinearLayout.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class TabPagerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final ToolbarBinding2 footer;

  public TabPagerBinding(@NonNull final LinearLayout rootView, @NonNull final TabLayout tabs,
      @NonNull final ViewPager2 pager, @NonNull final ToolbarBinding2 footer) {
    this.rootView = rootView;
    this.tabs = tabs;
    this.pager = pager;
    this.footer = footer;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
