package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.valraren.tda.R;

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

    /**
     * Inflates R.layout.date_of_birth_view into parent, which then holds its views and becomes the
     * root of the binding.
     */
    @NonNull
    public static TextInputBinding2 inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        inflater.inflate(R.layout.date_of_birth_view, parent);
        return bind(parent);
    }

    /**
     * Looks up the header, the input layout and its field by id under rootView.
     */
    @NonNull
    public static TextInputBinding2 bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.dob_header;
            MaterialTextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }

            id = R.id.dob_layout;
            TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
            if (inputLayout == null) {
                break missingId;
            }

            id = R.id.profile_dob;
            TextInputEditText inputField = ViewBindings.findChildViewById(rootView, id);
            if (inputField == null) {
                break missingId;
            }

            return new TextInputBinding2(rootView, label, inputLayout, inputField);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
