/*
 * Holds direct references to the views of a booking form laid out in a ConstraintLayout, so
 * callers reach each view through a final field instead of looking it up by id. The constructor
 * only stores the views it is given. getRoot returns the ConstraintLayout that contains the rest,
 * which is the view to attach to a parent.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;

public final class BookingFormBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;

    @NonNull public final View headerDivider;

    @NonNull public final AutoCompleteTextView destinationInput;

    @NonNull public final TextView destinationLabel;

    @NonNull public final TextInputLayout destinationLayout;

    @NonNull public final TextView dateLabel;

    @NonNull public final View dateDivider;

    @NonNull public final TextView priceLabel;

    @NonNull public final TextView priceValue;

    @NonNull public final TextView totalLabel;

    /**
     * A ConstraintLayout Group, so setting its visibility changes every view it references at
     * once; those views are not held here.
     */
    @NonNull public final Group optionsGroup;

    @NonNull public final Group extrasGroup;

    /**
     * Five parameters are TextView and two are plain View, so swapping any two of the same type
     * still compiles; each argument must match the field it is meant for.
     */
    public BookingFormBinding(@NonNull ConstraintLayout rootView,
            @NonNull View headerDivider,
            @NonNull AutoCompleteTextView destinationInput, @NonNull TextView destinationLabel,
            @NonNull TextInputLayout destinationLayout, @NonNull TextView dateLabel,
            @NonNull View dateDivider, @NonNull TextView priceLabel,
            @NonNull TextView priceValue, @NonNull TextView totalLabel,
            @NonNull Group optionsGroup, @NonNull Group extrasGroup) {
        this.rootView = rootView;
        this.headerDivider = headerDivider;
        this.destinationInput = destinationInput;
        this.destinationLabel = destinationLabel;
        this.destinationLayout = destinationLayout;
        this.dateLabel = dateLabel;
        this.dateDivider = dateDivider;
        this.priceLabel = priceLabel;
        this.priceValue = priceValue;
        this.totalLabel = totalLabel;
        this.optionsGroup = optionsGroup;
        this.extrasGroup = extrasGroup;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
