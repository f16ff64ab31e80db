/*
 * A ViewBinding with no fields; getRoot returns null on every call.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class EmptyBinding implements ViewBinding {
  // No root view is bound.
  @Override
  @NonNull
  public final View getRoot() {
    return null;
  }
}
