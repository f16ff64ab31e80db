/*
 * Binds a layout holding a TextInputLayout and a TextInputEditText under a ConstraintLayout root.
 * bind finds both by id below the given root and throws a NullPointerException naming the first id
 * it cannot find. There is no inflate method, so callers inflate the layout and then pass its root
 * to bind.
 */
package viewbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.valraren.tda.R;

/**
 * View binding for R.layout.text_input; bind looks its views up by id under the root.
 */
public final class TextInputBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextInputLayout authenticationTextInputLayout;

    @NonNull
    public final TextInputEditText authenticationTextName;

    public TextInputBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextInputLayout authenticationTextInputLayout,
            @NonNull TextInputEditText authenticationTextName) {
        this.rootView = rootView;
        this.authenticationTextInputLayout = authenticationTextInputLayout;
        this.authenticationTextName = authenticationTextName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TextInputBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.authentication_text_input_layout;
            TextInputLayout authenticationTextInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (authenticationTextInputLayout == null) {
                break missingId;
            }

            id = R.id.authentication_text_name;
            // Looked up from the root, not from authenticationTextInputLayout, so nothing here
            // checks that the edit text sits inside that layout.
            TextInputEditText authenticationTextName = ViewBindings.findChildViewById(rootView, id);
            if (authenticationTextName == null) {
                break missingId;
            }

            return new TextInputBinding(
                    (ConstraintLayout) rootView,
                    authenticationTextInputLayout,
                    authenticationTextName);
        }
        // Example: a root holding authentication_text_input_layout but not
        // authentication_text_name breaks at the second lookup, so the message names
        // authentication_text_name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
