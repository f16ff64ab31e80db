/*
 * Pairs a RelativeLayout root with one label TextView, both stored as passed to the constructor.
 * getRoot returns the layout, and nothing is looked up here.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class RelativeLabelBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;
  @NonNull

  public final TextView labelText;

  public RelativeLabelBinding(@NonNull RelativeLayout rootView, @NonNull TextView labelText) {
    this.rootView = rootView;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
