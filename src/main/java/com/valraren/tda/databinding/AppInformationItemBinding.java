/*
 * Gives typed access to the three TextViews of a label/value row whose root is a ConstraintLayout.
 * The static bind is the only lookup path. It searches for label, value and linked_value in that
 * order and either passes all three to the constructor or throws, naming the first id it could not
 * find. The constructor only stores its arguments, and getRoot hands back the same root it was
 * given.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valraren.tda.R;

/**
 * View binding for R.layout.app_information_item; bind looks its views up by id under the root.
 */
public final class AppInformationItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView label;

    @NonNull
    public final TextView value;

    @NonNull
    public final TextView linkedValue;

    public AppInformationItemBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView label,
            @NonNull TextView value,
            @NonNull TextView linkedValue) {
        this.rootView = rootView;
        this.label = label;
        this.value = value;
        this.linkedValue = linkedValue;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AppInformationItemBinding bind(@NonNull View rootView) {
        // Set before each lookup so that, after a break, it still holds the id of the view that
        // was missing rather than the one before it.
        int id;
        // Any failed lookup leaves this labelled block and falls through to the throw below, so
        // the return is reached only with every view present.
        missingId: {
            id = R.id.label;
            TextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }

            id = R.id.value;
            TextView value = ViewBindings.findChildViewById(rootView, id);
            if (value == null) {
                break missingId;
            }

            id = R.id.linked_value;
            TextView linkedValue = ViewBindings.findChildViewById(rootView, id);
            if (linkedValue == null) {
                break missingId;
            }

            return new AppInformationItemBinding(
                    (ConstraintLayout) rootView,
                    label,
                    value,
                    linkedValue);
        }
        // getResourceName returns the full package:type/entry form, so the message names the
        // missing view rather than printing its raw integer id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
