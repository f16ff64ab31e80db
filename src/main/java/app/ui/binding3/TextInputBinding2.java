package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

/**
 * Used by small features with TextInputLayout that has an inner TextInputEditText.
 */
public final class TextInputBinding2 implements ViewBinding {
    /** The root view of this small feature. */
    @NonNull
    public final View root;

    /** Label of the TextInputLayout. */
    @NonNull
    public final MaterialTextView label;

    /** Inner TextInputLayout. */
    @NonNull
    public final TextInputLayout inputLayout;

    /** Inner TextInputEditText. */
    @NonNull
    public final TextInputEditText inputField;

    /**
     * root is typed as a plain View, so any container type is accepted. inputField is stored apart
     * from inputLayout, and the constructor does not check that it sits inside it.
     */
    public TextInputBinding2(@NonNull final View root,
                             @NonNull final MaterialTextView label,
                             @NonNull final TextInputLayout inputLayout,
                             @NonNull final TextInputEditText inputField) {
        this.root = root;
        this.label = label;
        this.inputLayout = inputLayout;
        this.inputField = inputField;
    }

    /**
     * Get the root view of this small feature.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
