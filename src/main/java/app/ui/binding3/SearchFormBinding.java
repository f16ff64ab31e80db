/*
 * Holds a ConstraintLayout search form with an autocomplete input, a label, a divider, a title, a
 * subtitle and two constraint Groups, all handed to the constructor. getRoot returns the
 * ConstraintLayout, and there is no bind method, so the caller must find each view itself.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

public final class SearchFormBinding implements ViewBinding {
    /** The root view of this small feature. */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AutoCompleteTextView autoCompleteInput;

    @NonNull
    public final TextView label;

    @NonNull
    public final View divider;

    /**
     * A Group applies its visibility to every view it references, so toggling it shows or hides
     * those views together.
     */
    @NonNull
    public final Group firstGroup;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final Group secondGroup;

    /**
     * Takes eight views in a fixed order; the two Groups and several TextViews share types, so
     * mixing up arguments still compiles.
     */
    public SearchFormBinding(@NonNull final ConstraintLayout rootView,
                             @NonNull final AutoCompleteTextView autoCompleteInput,
                             @NonNull final TextView label,
                             @NonNull final View divider,
                             @NonNull final Group firstGroup,
                             @NonNull final TextView title,
                             @NonNull final TextView subtitle,
                             @NonNull final Group secondGroup) {
        this.root = rootView;
        this.autoCompleteInput = autoCompleteInput;
        this.label = label;
        this.divider = divider;
        this.firstGroup = firstGroup;
        this.title = title;
        this.subtitle = subtitle;
        this.secondGroup = secondGroup;
    }

    /**
     * Get the root view of this small feature.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
