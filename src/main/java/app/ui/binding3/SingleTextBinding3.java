/*
 * Pairs a ConstraintLayout root with the one AppCompatTextView it holds; the constructor stores
 * both and getRoot returns the layout.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class SingleTextBinding3 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * This is the only child referenced, so other children of the root cannot be reached through
   * this holder.
   */
  @NonNull
  public final AppCompatTextView textView;

  public SingleTextBinding3(@NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatTextView textView) {
    this.rootLayout = rootLayout;
    this.textView = textView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }
}
