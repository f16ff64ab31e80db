/*
 * Binds a small form of two text inputs, two labels and a Group under a constraint root, each
 * reference fixed in the constructor.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

public final class EditFormBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * As a ConstraintLayout Group, this view only controls the visibility and elevation of the
     * views it references and draws nothing itself.
     */
    @NonNull
    public final Group group;

    /**
     * The inputs are AppCompatEditText, so reading what the user typed goes through getText on
     * these fields.
     */
    @NonNull
    public final AppCompatEditText firstInput;

    @NonNull
    public final AppCompatEditText secondInput;

    @NonNull
    public final TextView firstLabel;

    @NonNull
    public final TextView secondLabel;

    public EditFormBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull Group group,
            @NonNull AppCompatEditText firstInput,
            @NonNull AppCompatEditText secondInput,
            @NonNull TextView firstLabel,
            @NonNull TextView secondLabel
    ) {
        this.rootLayout = rootLayout;
        this.group = group;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
