package app.ui.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class CheckBoxBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootLayout;
    @NonNull public final AppCompatCheckBox checkbox;
    @NonNull public final ConstraintLayout innerLayout;
    @NonNull public final TextView title;

    /**
     * rootLayout and innerLayout are both ConstraintLayout, separated by checkbox in the parameter
     * list; swapping them compiles but makes getRoot return the inner layout.
     */
    public CheckBoxBinding(@NonNull ConstraintLayout rootLayout, @NonNull AppCompatCheckBox checkbox, @NonNull ConstraintLayout innerLayout, @NonNull TextView title) {
        this.rootLayout = rootLayout;
        this.checkbox = checkbox;
        this.innerLayout = innerLayout;
        this.title = title;
    }
    @Override public @NonNull View getRoot() { return rootLayout; }
}
