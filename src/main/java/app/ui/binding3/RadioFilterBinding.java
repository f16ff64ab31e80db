/*
 * Holds a ConstraintLayout filter section made of a nested ButtonPairBinding2 header, two text
 * labels and a RadioGroup of options, and returns the container from getRoot.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Fields mirror the constructor one to one; nothing is searched for or created here.
 */
public final class RadioFilterBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ButtonPairBinding2 headerSection;

    @NonNull
    public final TextView firstLabel;

    @NonNull
    public final TextView secondLabel;

    /**
     * Only the RadioGroup is stored, not its buttons, so individual options are reached through
     * the group's children or its checked ID.
     */
    @NonNull
    public final RadioGroup optionGroup;

    public RadioFilterBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ButtonPairBinding2 headerSection,
            @NonNull TextView firstLabel,
            @NonNull TextView secondLabel,
            @NonNull RadioGroup optionGroup
    ) {
        this.rootView = rootView;
        this.headerSection = headerSection;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.optionGroup = optionGroup;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }
}
