/*
 * Implements ViewBinding with no views; getRoot always returns null.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class PlaceholderBinding5 implements ViewBinding {
  @Override
  @NonNull
  public View getRoot() {
    return null;
  }
}
