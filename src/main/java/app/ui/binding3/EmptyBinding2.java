/*
 * Implements ViewBinding with no views held, and getRoot always returns null.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class EmptyBinding2 implements ViewBinding {
  @Override
  @NonNull
  public final View getRoot() {
    return null;
  }
}
