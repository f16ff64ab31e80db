/*
 * Holds two TextViews, and the first is also the root returned by getRoot. Both share a type, so
 * swapping the constructor arguments compiles but changes which view counts as the root.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class TextPairBinding2 implements ViewBinding {
  @NonNull
  public final TextView firstTextView;
  @NonNull
  public final TextView secondTextView;

  public TextPairBinding2(@NonNull TextView firstTextView, @NonNull TextView secondTextView) {
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return firstTextView;
  }
}
