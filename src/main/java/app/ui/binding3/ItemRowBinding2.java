/*
 * Holds the views of a row: a LinearLayout container, a title, a subtitle, an icon and a nested
 * binding for an included section. The root is a plain View kept in a separate field from the
 * container, so getRoot and container need not be the same view.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

public final class ItemRowBinding2 implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final LinearLayout container;

  /**
   * A nested binding of type BindingClass, not a View.
   */
  @NonNull
  public final BindingClass sectionInclude;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final TextView subTitleText;

  public ItemRowBinding2(@NonNull View rootView, @NonNull LinearLayout container,
      @NonNull BindingClass sectionInclude, @NonNull TextView titleText,
      @NonNull AppCompatImageView icon, @NonNull TextView subTitleText) {
    this.rootView = rootView;
    this.container = container;
    this.sectionInclude = sectionInclude;
    this.titleText = titleText;
    this.icon = icon;
    this.subTitleText = subTitleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
