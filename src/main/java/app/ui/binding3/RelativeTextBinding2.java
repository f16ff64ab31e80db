/*
 * Holds a RelativeLayout root and a value TextView taken from the constructor. There is no bind
 * method, so the caller finds both views, and getRoot returns the layout.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class RelativeTextBinding2 implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;
  @NonNull

  public final TextView valueText;

  public RelativeTextBinding2(@NonNull RelativeLayout rootView, @NonNull TextView valueText) {
    this.rootView = rootView;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
