/*
 * Holds a RelativeLayout root with a TintedIconImageView and a label TextView. The constructor
 * stores the three views unchanged and getRoot returns the RelativeLayout, so the caller provides
 * every view.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.landetec.ui.views.TintedIconImageView;

public final class TintedIconRowBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TintedIconImageView iconView;

  @NonNull
  public final TextView labelView;

  public TintedIconRowBinding(@NonNull RelativeLayout rootLayout,
      @NonNull TintedIconImageView iconView, @NonNull TextView labelView) {
    this.rootLayout = rootLayout;
    this.iconView = iconView;
    this.labelView = labelView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }
}
