/*
 * Keeps a LinearLayout root with a top TextView and a bottom TextView, all supplied through the
 * constructor.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LinearTextPairBinding3 implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView bottomTextView;

  @NonNull
  public final TextView topTextView;

  /**
   * The bottom view comes before the top one in the argument list. Both are TextView, so reversing
   * them compiles without complaint.
   */
  public LinearTextPairBinding3(@NonNull final LinearLayout rootView,
      @NonNull final TextView bottomTextView,
      @NonNull final TextView topTextView) {
    this.rootView = rootView;
    this.bottomTextView = bottomTextView;
    this.topTextView = topTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
