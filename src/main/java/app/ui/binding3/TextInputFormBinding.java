/*
 * Holds a form under a ConstraintLayout root: a TextInputLayout, a TextInputEditText, an errorText
 * view, a nested ButtonPairBinding2 and a CoordinatorLayout. The constructor sets each of the six
 * final fields once, and getRoot returns the ConstraintLayout.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class TextInputFormBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * inputEdit holds the editable text, while inputLayout is kept as its own field so work can be
     * done on the layout rather than on the text.
     */
    @NonNull
    public final TextInputEditText inputEdit;
    @NonNull
    public final TextInputLayout inputLayout;
    @NonNull
    public final AppCompatTextView errorText;
    @NonNull
    public final ButtonPairBinding2 toolbarInclude;
    /**
     * The coordinator is kept as a field, but getRoot does not return it.
     */
    @NonNull
    public final CoordinatorLayout coordinator;

    public TextInputFormBinding(
        @NonNull ConstraintLayout rootLayout,
        @NonNull TextInputEditText inputEdit,
        @NonNull TextInputLayout inputLayout,
        @NonNull AppCompatTextView errorText,
        @NonNull ButtonPairBinding2 toolbarInclude,
        @NonNull CoordinatorLayout coordinator
    ) {
        this.rootLayout = rootLayout;
        this.inputEdit = inputEdit;
        this.inputLayout = inputLayout;
        this.errorText = errorText;
        this.toolbarInclude = toolbarInclude;
        this.coordinator = coordinator;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
