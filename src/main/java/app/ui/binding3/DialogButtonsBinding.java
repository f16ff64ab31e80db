/*
 * Wraps a layout whose root is itself a MaterialButton. rootView and button are separate fields,
 * and getRoot returns rootView; if the caller passes one button for both, the two fields point to
 * the same view.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

public final class DialogButtonsBinding implements ViewBinding {
    @NonNull
    public final MaterialButton rootView;
    @NonNull
    public final MaterialButton button;

    public DialogButtonsBinding(
            @NonNull MaterialButton rootView,
            @NonNull MaterialButton button) {
        this.rootView = rootView;
        this.button = button;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
