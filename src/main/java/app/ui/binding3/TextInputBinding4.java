/*
 * Binds a TextInputLayout and its TextInputEditText, either through the constructor or through
 * bind, which finds the edit text by id under a given root.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.valraren.tda.R;

public final class TextInputBinding4 implements ViewBinding {
    @NonNull
    public final TextInputLayout root;

    @NonNull
    public final TextInputLayout inputLayout;

    @NonNull
    public final TextInputEditText editText;

    public TextInputBinding4(@NonNull final TextInputLayout rootView,
            @NonNull final TextInputLayout inputLayout,
            @NonNull final TextInputEditText editText
    ) {
        this.root = rootView;
        this.inputLayout = inputLayout;
        this.editText = editText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    @NonNull
    public static TextInputBinding4 bind(@NonNull final View rootView) {
        // The cast runs before the lookup, so a root that is not a TextInputLayout throws
        // ClassCastException before any id check happens.
        final TextInputLayout inputLayout = (TextInputLayout) rootView;

        int id = R.id.authentication_text_name;

        // Returns null when no child subtree holds a view with this id, or when rootView has no
        // children to search.
        final TextInputEditText editText = ViewBindings.findChildViewById(rootView, id);

        // Failing here keeps the non-null contract of editText and names the missing id in the
        // message.
        if (editText == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // The same TextInputLayout is passed as both root and inputLayout, so a binding made by
        // bind always has the two fields pointing at one view.
        return new TextInputBinding4(inputLayout, inputLayout, editText);
    }
}
