/*
 * Holds a FlexboxLayout and two material text views under a constraint root, each reference set
 * once.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.textview.MaterialTextView;

public final class FlexboxTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * FlexboxLayout wraps its children onto new lines when they do not fit, so children added at
     * run time are laid out in rows without a fixed count.
     */
    @NonNull
    public final FlexboxLayout flexboxLayout;

    @NonNull
    public final MaterialTextView firstText;

    @NonNull
    public final MaterialTextView secondText;

    public FlexboxTextBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull FlexboxLayout flexboxLayout,
            @NonNull MaterialTextView firstText,
            @NonNull MaterialTextView secondText
    ) {
        this.rootLayout = rootLayout;
        this.flexboxLayout = flexboxLayout;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
