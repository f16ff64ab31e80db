/*
 * Collects the views of a form into one object: a RadioGroup with two radio buttons, four
 * ConstraintLayout containers each paired with hint, value and label text views, a switch with its
 * Group and text, and two included buttons. bind resolves each view by id under the root in the
 * order written and turns the two button includes into their own bindings. It passes the root in
 * twice, because the root itself serves as flightSearchFormView. Any absent id stops the sequence
 * with a NullPointerException naming it, and the ids after it are not checked.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.valraren.tda.R;
import databinding.PrimaryButtonBinding;
import databinding.TertiaryButtonBinding;

/**
 * View binding for R.layout.flight_search_form_view; bind looks its views up by id under the root.
 */
public final class FlightSearchFormViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Not looked up. bind passes the same root object here as for rootView, because
     * findChildViewById searches below the root and would not return the root itself.
     */
    @NonNull
    public final ConstraintLayout flightSearchFormView;

    @NonNull
    public final RadioGroup rbFlightSearchGroup;

    /**
     * rbOneWayFlag and rbReturnFlag are looked up separately from rbFlightSearchGroup, and bind
     * does not check that they sit inside that group.
     */
    @NonNull
    public final AppCompatRadioButton rbOneWayFlag;

    @NonNull
    public final ConstraintLayout flyingFromContainer;

    @NonNull
    public final TextView flyingFromHint;

    @NonNull
    public final TextView flyingFromValue;

    @NonNull
    public final ConstraintLayout flyingToContainer;

    @NonNull
    public final TextView flyingToHint;

    @NonNull
    public final TextView flyingToValue;

    @NonNull
    public final ConstraintLayout datesContainer;

    @NonNull
    public final TextView datesHint;

    @NonNull
    public final TextView datesValue;

    @NonNull
    public final ConstraintLayout passengersContainer;

    @NonNull
    public final TextView passengersHint;

    @NonNull
    public final TextView passengersValue;

    @NonNull
    public final SwitchMaterial seasonSwitcher;

    /**
     * Nested bindings for included layouts. Their inner views are reached through these objects,
     * not through fields of this class.
     */
    @NonNull
    public final TertiaryButtonBinding clearButton;

    @NonNull
    public final PrimaryButtonBinding primaryButton;

    @NonNull
    public final Group seasonSwitcherGroup;

    @NonNull
    public final TextView seasonSwitcherText;

    @NonNull
    public final AppCompatRadioButton rbReturnFlag;

    @NonNull
    public final TextView flyingFromLabel;

    @NonNull
    public final TextView flyingToLabel;

    @NonNull
    public final TextView datesLabel;

    @NonNull
    public final TextView passengersLabel;

    /**
     * The parameter order must match the argument order in bind. Many neighbours share the type
     * TextView or ConstraintLayout, so swapping two of them would still compile and wire the wrong
     * view to a field.
     */
    public FlightSearchFormViewBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout flightSearchFormView,
            @NonNull RadioGroup rbFlightSearchGroup,
            @NonNull AppCompatRadioButton rbOneWayFlag,
            @NonNull ConstraintLayout flyingFromContainer,
            @NonNull TextView flyingFromHint,
            @NonNull TextView flyingFromValue,
            @NonNull ConstraintLayout flyingToContainer,
            @NonNull TextView flyingToHint,
            @NonNull TextView flyingToValue,
            @NonNull ConstraintLayout datesContainer,
            @NonNull TextView datesHint,
            @NonNull TextView datesValue,
            @NonNull ConstraintLayout passengersContainer,
            @NonNull TextView passengersHint,
            @NonNull TextView passengersValue,
            @NonNull SwitchMaterial seasonSwitcher,
            @NonNull TertiaryButtonBinding clearButton,
            @NonNull PrimaryButtonBinding primaryButton,
            @NonNull Group seasonSwitcherGroup,
            @NonNull TextView seasonSwitcherText,
            @NonNull AppCompatRadioButton rbReturnFlag,
            @NonNull TextView flyingFromLabel,
            @NonNull TextView flyingToLabel,
            @NonNull TextView datesLabel,
            @NonNull TextView passengersLabel) {
        this.rootView = rootView;
        this.flightSearchFormView = flightSearchFormView;
        this.rbFlightSearchGroup = rbFlightSearchGroup;
        this.rbOneWayFlag = rbOneWayFlag;
        this.flyingFromContainer = flyingFromContainer;
        this.flyingFromHint = flyingFromHint;
        this.flyingFromValue = flyingFromValue;
        this.flyingToContainer = flyingToContainer;
        this.flyingToHint = flyingToHint;
        this.flyingToValue = flyingToValue;
        this.datesContainer = datesContainer;
        this.datesHint = datesHint;
        this.datesValue = datesValue;
        this.passengersContainer = passengersContainer;
        this.passengersHint = passengersHint;
        this.passengersValue = passengersValue;
        this.seasonSwitcher = seasonSwitcher;
        this.clearButton = clearButton;
        this.primaryButton = primaryButton;
        this.seasonSwitcherGroup = seasonSwitcherGroup;
        this.seasonSwitcherText = seasonSwitcherText;
        this.rbReturnFlag = rbReturnFlag;
        this.flyingFromLabel = flyingFromLabel;
        this.flyingToLabel = flyingToLabel;
        this.datesLabel = datesLabel;
        this.passengersLabel = passengersLabel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FlightSearchFormViewBinding bind(@NonNull View rootView) {
        // Set before every lookup, so the failing id survives the break out of the block and can
        // be turned into a name after it.
        int id;
        missingId: {
            id = R.id.rb_flight_search_group;
            // The variable's declared type fixes the generic result of findChildViewById. A view
            // with this id but of another class makes the assignment throw ClassCastException
            // instead of reaching the null check.
            RadioGroup rbFlightSearchGroup = ViewBindings.findChildViewById(rootView, id);
            if (rbFlightSearchGroup == null) {
                break missingId;
            }

            id = R.id.rb_one_way_flag;
            AppCompatRadioButton rbOneWayFlag = ViewBindings.findChildViewById(rootView, id);
            if (rbOneWayFlag == null) {
                break missingId;
            }

            id = R.id.flying_from_container;
            ConstraintLayout flyingFromContainer = ViewBindings.findChildViewById(rootView, id);
            if (flyingFromContainer == null) {
                break missingId;
            }

            id = R.id.flying_from_hint;
            TextView flyingFromHint = ViewBindings.findChildViewById(rootView, id);
            if (flyingFromHint == null) {
                break missingId;
            }

            id = R.id.flying_from_value;
            TextView flyingFromValue = ViewBindings.findChildViewById(rootView, id);
            if (flyingFromValue == null) {
                break missingId;
            }

            id = R.id.flying_to_container;
            ConstraintLayout flyingToContainer = ViewBindings.findChildViewById(rootView, id);
            if (flyingToContainer == null) {
                break missingId;
            }

            id = R.id.flying_to_hint;
            TextView flyingToHint = ViewBindings.findChildViewById(rootView, id);
            if (flyingToHint == null) {
                break missingId;
            }

            id = R.id.flying_to_value;
            TextView flyingToValue = ViewBindings.findChildViewById(rootView, id);
            if (flyingToValue == null) {
                break missingId;
            }

            id = R.id.dates_container;
            ConstraintLayout datesContainer = ViewBindings.findChildViewById(rootView, id);
            if (datesContainer == null) {
                break missingId;
            }

            id = R.id.dates_hint;
            TextView datesHint = ViewBindings.findChildViewById(rootView, id);
            if (datesHint == null) {
                break missingId;
            }

            id = R.id.dates_value;
            TextView datesValue = ViewBindings.findChildViewById(rootView, id);
            if (datesValue == null) {
                break missingId;
            }

            id = R.id.passengers_container;
            ConstraintLayout passengersContainer = ViewBindings.findChildViewById(rootView, id);
            if (passengersContainer == null) {
                break missingId;
            }

            id = R.id.passengers_hint;
            TextView passengersHint = ViewBindings.findChildViewById(rootView, id);
            if (passengersHint == null) {
                break missingId;
            }

            id = R.id.passengers_value;
            TextView passengersValue = ViewBindings.findChildViewById(rootView, id);
            if (passengersValue == null) {
                break missingId;
            }

            id = R.id.season_switcher;
            SwitchMaterial seasonSwitcher = ViewBindings.findChildViewById(rootView, id);
            if (seasonSwitcher == null) {
                break missingId;
            }

            id = R.id.clear_button;
            // Kept as a plain View because it is handed to TertiaryButtonBinding.bind, which
            // treats it as that binding's root and binds the children beneath it.
            View clearButton = ViewBindings.findChildViewById(rootView, id);
            if (clearButton == null) {
                break missingId;
            }
            // If the included layout lacks a child that TertiaryButtonBinding needs, this call
            // throws first. Its message names the inner id, not clear_button, and primary_button
            // is never looked up.
            TertiaryButtonBinding binding_clearButton = TertiaryButtonBinding.bind(clearButton);

            id = R.id.primary_button;
            View primaryButton = ViewBindings.findChildViewById(rootView, id);
            if (primaryButton == null) {
                break missingId;
            }
            // Same pattern as the clear button: the include becomes the root of a
            // PrimaryButtonBinding, and a missing inner view is reported by that call.
            PrimaryButtonBinding binding_primaryButton = PrimaryButtonBinding.bind(primaryButton);

            id = R.id.season_switcher_group;
            Group seasonSwitcherGroup = ViewBindings.findChildViewById(rootView, id);
            if (seasonSwitcherGroup == null) {
                break missingId;
            }

            id = R.id.season_switcher_text;
            TextView seasonSwitcherText = ViewBindings.findChildViewById(rootView, id);
            if (seasonSwitcherText == null) {
                break missingId;
            }

            // rb_return_flag is checked after the switch and the buttons, so the id reported
            // follows this lookup order, not the field order. If both radio buttons are missing,
            // the message names rb_one_way_flag.
            id = R.id.rb_return_flag;
            AppCompatRadioButton rbReturnFlag = ViewBindings.findChildViewById(rootView, id);
            if (rbReturnFlag == null) {
                break missingId;
            }

            id = R.id.flying_from_label;
            TextView flyingFromLabel = ViewBindings.findChildViewById(rootView, id);
            if (flyingFromLabel == null) {
                break missingId;
            }

            id = R.id.flying_to_label;
            TextView flyingToLabel = ViewBindings.findChildViewById(rootView, id);
            if (flyingToLabel == null) {
                break missingId;
            }

            id = R.id.dates_label;
            TextView datesLabel = ViewBindings.findChildViewById(rootView, id);
            if (datesLabel == null) {
                break missingId;
            }

            id = R.id.passengers_label;
            TextView passengersLabel = ViewBindings.findChildViewById(rootView, id);
            if (passengersLabel == null) {
                break missingId;
            }

            // Both first arguments are the same root cast to ConstraintLayout. A root of any other
            // type throws ClassCastException here, even after all twenty-four lookups have
            // succeeded.
            return new FlightSearchFormViewBinding(
                    (ConstraintLayout) rootView,
                    (ConstraintLayout) rootView,
                    rbFlightSearchGroup,
                    rbOneWayFlag,
                    flyingFromContainer,
                    flyingFromHint,
                    flyingFromValue,
                    flyingToContainer,
                    flyingToHint,
                    flyingToValue,
                    datesContainer,
                    datesHint,
                    datesValue,
                    passengersContainer,
                    passengersHint,
                    passengersValue,
                    seasonSwitcher,
                    binding_clearButton,
                    binding_primaryButton,
                    seasonSwitcherGroup,
                    seasonSwitcherText,
                    rbReturnFlag,
                    flyingFromLabel,
                    flyingToLabel,
                    datesLabel,
                    passengersLabel);
        }
        // getResourceName returns a package:type/entry string, so a missing dates_hint yields a
        // message ending in id/dates_hint.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
