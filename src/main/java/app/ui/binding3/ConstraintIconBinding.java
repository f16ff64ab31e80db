/*
 * Pairs a ConstraintLayout root with a TintedIconImageView and a label text view, all stored as
 * passed to the constructor. getRoot returns the layout, and the icon is only held here, with none
 * of its methods called.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.landetec.ui.views.TintedIconImageView;

public final class ConstraintIconBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;
  @NonNull
  public final TintedIconImageView iconImage;
  @NonNull

  public final TextView labelText;

  public ConstraintIconBinding(@NonNull ConstraintLayout rootView,
      @NonNull TintedIconImageView iconImage, @NonNull TextView labelText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
