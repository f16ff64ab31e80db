/*
 * Holds a LinearLayout row and its headerTitle TextView, both set once in the constructor. getRoot
 * returns the LinearLayout, so text changes go through headerTitle.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LabelRowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView headerTitle;

  public LabelRowBinding(@NonNull final LinearLayout rootView,
      @NonNull final TextView headerTitle) {
    this.rootView = rootView;
    this.headerTitle = headerTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
