package app.ui.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Layout with two texts and two buttons
 */
public final class TwoButtonBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final AppCompatButton primaryButton;

    @NonNull
    public final AppCompatButton secondaryButton;

    /**
     * The two TextViews and the two AppCompatButtons each share a type, so swapping within a pair
     * compiles; argument order alone decides title versus subtitle and primary versus secondary.
     */
    public TwoButtonBinding(@NonNull final ConstraintLayout rootView,
            @NonNull final TextView titleText,
            @NonNull final TextView subtitleText,
            @NonNull final AppCompatButton primaryButton,
            @NonNull final AppCompatButton secondaryButton
    ) {
        this.root = rootView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
