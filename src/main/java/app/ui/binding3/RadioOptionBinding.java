/*
 * Holds a ConstraintLayout root, an inner ConstraintLayout named content, a RadioButton and a
 * TextView title. root and content share a type, so the first two constructor arguments decide
 * which one getRoot returns. The radio button's checked state is neither read nor changed here.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Layout for a radio button option
 */
public final class RadioOptionBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ConstraintLayout content;

    @NonNull
    public final RadioButton radioButton;

    @NonNull
    public final TextView title;

    public RadioOptionBinding(@NonNull final ConstraintLayout rootView,
            @NonNull final ConstraintLayout content,
            @NonNull final RadioButton radioButton,
            @NonNull final TextView title
    ) {
        this.root = rootView;
        this.content = content;
        this.radioButton = radioButton;
        this.title = title;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
