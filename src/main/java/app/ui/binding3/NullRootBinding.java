/*
 * Implements ViewBinding with no fields, and getRoot returns null instead of a view.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class NullRootBinding implements ViewBinding {
  // No root view is bound.
  @NonNull
  @Override
  public View getRoot() {
    return null;
  }
}
