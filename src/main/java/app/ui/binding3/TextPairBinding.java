/*
 * Holds a TextView root and a second TextView named first. Both come from the constructor, which
 * accepts the same view for both, and getRoot returns rootView.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class TextPairBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView first;

  public TextPairBinding(@NonNull final TextView rootView, @NonNull final TextView first) {
    this.rootView = rootView;
    this.first = first;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
