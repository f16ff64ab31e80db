/*
 * Binds a guide list item rooted at a ConstraintLayout, holding an action label, a
 * TintedIconImageView icon, a subtitle and a title; bind resolves each by ID and either returns a
 * full instance or throws, while the constructor stores references unchecked.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valraren.tda.R;
import com.valraren.tda.landetec.ui.views.TintedIconImageView;

public final class GuideItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView actionView;

  @NonNull
  public final TintedIconImageView iconView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView titleView;

  /**
   * actionView, subtitleView and titleView are all TextViews, so misordered arguments compile.
   */
  public GuideItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView actionView,
      @NonNull TintedIconImageView iconView, @NonNull TextView subtitleView,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.actionView = actionView;
    this.iconView = iconView;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideItemBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up; after a break it names the missing view. Checks run action,
    // icon, subtitle, title, so the first absent one in that order is reported.
    int id;
    missingId: {
      id = R.id.action;
      TextView actionView = ViewBindings.findChildViewById(rootView, id);
      if (actionView == null) {
        break missingId;
      }

      id = R.id.guides_item_icon;
      TintedIconImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.item_subtitle;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.item_title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Reached only if all four lookups succeeded; throws ClassCastException if rootView is not a
      // ConstraintLayout.
      return new GuideItemBinding((ConstraintLayout) rootView, actionView, iconView, subtitleView,
          titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
