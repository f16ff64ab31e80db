/*
 * Holds a ConstraintLayout root and two text views, stored in constructor order as firstText and
 * then secondText. Nothing is looked up or checked here, and getRoot returns the layout rather
 * than either text.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ConstraintTextPairBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;
  @NonNull

  public final TextView firstText;
  @NonNull

  public final TextView secondText;

  public ConstraintTextPairBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView firstText, @NonNull TextView secondText) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
