/*
 * Exposes a single TextView as the root. The field is public and not final, so callers assign it
 * directly.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SingleTextBinding2 implements ViewBinding {
  @NonNull
  public TextView rootView;

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
