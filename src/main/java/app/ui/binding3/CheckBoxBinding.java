package app.ui.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class CheckBoxBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootLayout;
    @NonNull public final AppCompatCheckBox checkBox;
    @NonNull public final ConstraintLayout innerLayout;
    @NonNull public final TextView textView;

    /**
     * rootLayout and innerLayout are both ConstraintLayout, separated by checkBox in the parameter
     * list; swapping them compiles but makes getRoot return the inner layout.
     */
    public CheckBoxBinding(@NonNull ConstraintLayout rootLayout, @NonNull AppCompatCheckBox checkBox, @NonNull ConstraintLayout innerLayout, @NonNull TextView textView) {
        this.rootLayout = rootLayout;
        this.checkBox = checkBox;
        this.innerLayout = innerLayout;
        this.textView = textView;
    }
    @Override public @NonNull View getRoot() { return rootLayout; }
}
