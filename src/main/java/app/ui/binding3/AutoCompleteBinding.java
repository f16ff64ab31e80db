/*
 * Keeps references to a ConstraintLayout root, its AutoCompleteTextView input and a TextView hint,
 * all supplied by the caller. Nothing is looked up or checked here: @NonNull only documents the
 * contract and is not enforced at runtime, so a null argument would be stored as is.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class AutoCompleteBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AutoCompleteTextView input;

    @NonNull
    public final TextView hintText;

    public AutoCompleteBinding(@NonNull final ConstraintLayout rootView,
            @NonNull final AutoCompleteTextView input,
            @NonNull final TextView hintText
    ) {
        this.root = rootView;
        this.input = input;
        this.hintText = hintText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
