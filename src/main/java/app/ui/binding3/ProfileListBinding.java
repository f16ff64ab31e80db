/*
 * Groups a LinearLayout root with a nested ButtonPairBinding3 section, a RecyclerView and three
 * AppCompatTextViews.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ProfileListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  /**
   * headerSection is a whole nested binding rather than a single view, so its views are reached
   * through it.
   */
  @NonNull
  public final ButtonPairBinding3 headerSection;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final AppCompatTextView firstLabelView;

  @NonNull
  public final AppCompatTextView secondLabelView;

  @NonNull
  public final AppCompatTextView titleView;

  /**
   * Arguments come in a different order from the field declarations: firstLabelView is second and
   * headerSection fourth. Three arguments are AppCompatTextViews, so a mix-up among them compiles
   * silently.
   */
  public ProfileListBinding(@NonNull LinearLayout rootLayout,
      @NonNull AppCompatTextView firstLabelView, @NonNull RecyclerView list,
      @NonNull ButtonPairBinding3 headerSection, @NonNull AppCompatTextView secondLabelView,
      @NonNull AppCompatTextView titleView) {
    this.rootLayout = rootLayout;
    this.headerSection = headerSection;
    this.list = list;
    this.firstLabelView = firstLabelView;
    this.secondLabelView = secondLabelView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }
}
