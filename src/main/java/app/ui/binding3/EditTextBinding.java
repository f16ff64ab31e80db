package app.ui.binding3;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

// Binds an input field and an icon.
public final class EditTextBinding implements ViewBinding {
    // Root wrapper for the input.
    @NonNull public final ConstraintLayout root;

    /**
     * input and icon are independent views. Any link between typing and the icon lives outside
     * this binding.
     */
    @NonNull public final EditText input;
    @NonNull public final ImageView icon;

    // Builds the binding with both views.
    public EditTextBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull EditText input,
            @NonNull ImageView icon) {
        this.root = rootView;
        this.input = input;
        this.icon = icon;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Root widened to View; use root for constraint methods.
        return root;
    }

}
