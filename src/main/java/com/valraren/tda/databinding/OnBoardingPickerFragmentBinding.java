/*
 * Binds a title, a subtitle, a RadioGroup and a button wrapped in PrimaryButtonBinding, under a
 * ConstraintLayout root. bind looks up page_title, page_subtitle, radio_group and continue_button
 * in that order, and stops at the first absent view with a NullPointerException naming it. Only
 * the button is wrapped in a nested binding before the constructor runs. The children of the group
 * are not bound one by one, so callers reach them through radioGroup.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valraren.tda.R;
import databinding.PrimaryButtonBinding;

/**
 * View binding for R.layout.on_boarding_picker_fragment; bind looks its views up by id under the root.
 */
public final class OnBoardingPickerFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView pageTitle;

    @NonNull
    public final TextView pageSubtitle;

    @NonNull
    public final RadioGroup radioGroup;

    /**
     * Nested binding built from the view found under continue_button; this class keeps no direct
     * reference to that view.
     */
    @NonNull
    public final PrimaryButtonBinding continueButton;

    public OnBoardingPickerFragmentBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView pageTitle,
            @NonNull TextView pageSubtitle,
            @NonNull RadioGroup radioGroup,
            @NonNull PrimaryButtonBinding continueButton) {
        this.rootView = rootView;
        this.pageTitle = pageTitle;
        this.pageSubtitle = pageSubtitle;
        this.radioGroup = radioGroup;
        this.continueButton = continueButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OnBoardingPickerFragmentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.page_title;
            TextView pageTitle = ViewBindings.findChildViewById(rootView, id);
            if (pageTitle == null) {
                break missingId;
            }

            id = R.id.page_subtitle;
            TextView pageSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (pageSubtitle == null) {
                break missingId;
            }

            id = R.id.radio_group;
            RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
            if (radioGroup == null) {
                break missingId;
            }

            id = R.id.continue_button;
            View continueButton = ViewBindings.findChildViewById(rootView, id);
            if (continueButton == null) {
                break missingId;
            }
            // Wraps the button view only after its null check passes, so PrimaryButtonBinding.bind
            // never receives null from here.
            PrimaryButtonBinding binding_continueButton = PrimaryButtonBinding.bind(continueButton);

            return new OnBoardingPickerFragmentBinding(
                    (ConstraintLayout) rootView,
                    pageTitle,
                    pageSubtitle,
                    radioGroup,
                    binding_continueButton);
        }
        // Reached only through a break, with id naming the view that was missing. The resource
        // name takes the package:type/entry form, for example ending in id/radio_group when the
        // group is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
