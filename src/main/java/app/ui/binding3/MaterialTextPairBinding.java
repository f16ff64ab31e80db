/*
 * Holds two MaterialTextView references, rootView and text, as passed to the constructor. getRoot
 * returns rootView, and nothing here checks whether text is the same view or a different one.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

public final class MaterialTextPairBinding implements ViewBinding {
  @NonNull
  public final MaterialTextView rootView;

  @NonNull
  public final MaterialTextView text;

  public MaterialTextPairBinding(@NonNull final MaterialTextView rootView,
      @NonNull final MaterialTextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
