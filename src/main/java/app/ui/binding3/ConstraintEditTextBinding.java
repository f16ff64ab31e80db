/*
 * Pairs a ConstraintLayout root with the single editable text field inside it, both set once in
 * the constructor.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ConstraintEditTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final AppCompatEditText inputField;

    public ConstraintEditTextBinding(@NonNull ConstraintLayout rootLayout, @NonNull AppCompatEditText inputField) {
        this.rootLayout = rootLayout;
        this.inputField = inputField;
    }

    /**
     * Returns the layout, so adding the root to a parent adds the whole container with the field
     * inside it.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
