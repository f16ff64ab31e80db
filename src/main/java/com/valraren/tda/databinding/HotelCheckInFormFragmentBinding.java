/*
 * Binds the hotel check-in form, which has a recycler list, a separator view, an included primary
 * button and an alert banner. bind looks each id up in that order and turns the included button
 * into a PrimaryButtonBinding as soon as it is found. The finished binding holds that nested
 * binding rather than the button view, so callers reach the button through confirmationCta.
 */
package com.valraren.tda.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valraren.tda.R;
import com.valraren.tda.landetec.ui.views.AlertBannerView;
import databinding.PrimaryButtonBinding;

/**
 * View binding for R.layout.hotel_check_in_form_fragment; bind looks its views up by id under the root.
 */
public final class HotelCheckInFormFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView baseRecyclerList;

    /**
     * A plain View under R.id.separator, so bind accepts any view type there.
     */
    @NonNull
    public final View separator;

    /**
     * Built by PrimaryButtonBinding.bind from the view under R.id.confirmation_cta; it is not that
     * view itself.
     */
    @NonNull
    public final PrimaryButtonBinding confirmationCta;

    @NonNull
    public final AlertBannerView alertBannerView;

    public HotelCheckInFormFragmentBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull RecyclerView baseRecyclerList,
            @NonNull View separator,
            @NonNull PrimaryButtonBinding confirmationCta,
            @NonNull AlertBannerView alertBannerView) {
        this.rootView = rootView;
        this.baseRecyclerList = baseRecyclerList;
        this.separator = separator;
        this.confirmationCta = confirmationCta;
        this.alertBannerView = alertBannerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HotelCheckInFormFragmentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.base_recycler_list;
            RecyclerView baseRecyclerList = ViewBindings.findChildViewById(rootView, id);
            if (baseRecyclerList == null) {
                break missingId;
            }

            id = R.id.separator;
            View separator = ViewBindings.findChildViewById(rootView, id);
            if (separator == null) {
                break missingId;
            }

            id = R.id.confirmation_cta;
            // Fetched as a plain View because only the nested binding needs its inner structure.
            View confirmationCta = ViewBindings.findChildViewById(rootView, id);
            if (confirmationCta == null) {
                break missingId;
            }
            // This runs before alert_banner_view is checked. An exception from
            // PrimaryButtonBinding.bind therefore leaves this method first, even if the banner is
            // also absent.
            PrimaryButtonBinding binding_confirmationCta = PrimaryButtonBinding.bind(confirmationCta);

            id = R.id.alert_banner_view;
            AlertBannerView alertBannerView = ViewBindings.findChildViewById(rootView, id);
            if (alertBannerView == null) {
                break missingId;
            }

            // The cast requires a ConstraintLayout root and throws ClassCastException for any
            // other type.
            return new HotelCheckInFormFragmentBinding(
                    (ConstraintLayout) rootView,
                    baseRecyclerList,
                    separator,
                    binding_confirmationCta,
                    alertBannerView);
        }
        // Only breaks from this method's own lookups reach this line. Failures inside the nested
        // button bind never report through it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
