/*
 * Holds a radio group, a text view and a nested ButtonPairBinding2 header under a
 * constraint-layout root; the caller supplies all of them through the constructor.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class RadioGroupBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ButtonPairBinding2 headerBinding;

    @NonNull
    public final RadioGroup radioGroup;

    @NonNull
    public final TextView textView;

    /**
     * The parameter order is header, text, then radio group, which is not the field order, so
     * arguments must follow this signature.
     */
    public RadioGroupBinding(@NonNull ConstraintLayout rootView,
                             @NonNull ButtonPairBinding2 headerBinding,
                             @NonNull TextView textView, @NonNull RadioGroup radioGroup) {
        this.rootView = rootView;
        this.headerBinding = headerBinding;
        this.radioGroup = radioGroup;
        this.textView = textView;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

}
