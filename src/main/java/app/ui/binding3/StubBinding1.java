/*
 * Implements ViewBinding with getRoot as its only declared member; it has no fields and does no
 * lookup.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class StubBinding1 implements ViewBinding {
  @Override
  @NonNull
  public View getRoot() {
    return null;
  }

}
