/*
 * Holds typed references to the views of a map screen: a Google map view, a pickup point card, a
 * search button and a toolbar, all taken from a root that is already inflated. bind looks each
 * required id up in a fixed order. It builds the nested CardDetailsBinding from views found inside
 * the card and the ToolbarBinding from the toolbar view, then passes everything to the
 * constructor. The first id that cannot be found ends the lookup and is named in a
 * NullPointerException, and no binding is returned in that case.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.binding3.CardDetailsBinding;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.valraren.tda.R;
import com.valraren.tda.landetec.ui.map.ui.GoogleMapsView;
import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * View binding for R.layout.excursion_pickup_points_map_fragment; bind looks its views up by id under the root.
 */
public final class ExcursionPickupPointsMapFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final GoogleMapsView googleMapView;

    @NonNull
    public final CardDetailsBinding pickupPointCard;

    @NonNull
    public final MaterialButton pickupPointSearchCta;

    @NonNull
    public final ToolbarBinding toolbar;

    public ExcursionPickupPointsMapFragmentBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull GoogleMapsView googleMapView,
            @NonNull CardDetailsBinding pickupPointCard,
            @NonNull MaterialButton pickupPointSearchCta,
            @NonNull ToolbarBinding toolbar) {
        this.rootView = rootView;
        this.googleMapView = googleMapView;
        this.pickupPointCard = pickupPointCard;
        this.pickupPointSearchCta = pickupPointSearchCta;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ExcursionPickupPointsMapFragmentBinding bind(@NonNull View rootView) {
        // Set before each lookup, so that after a break it still holds the id that was not found,
        // which the code after the labelled block turns into the exception message.
        int id;
        // Each break leaves this block early and skips the return. Example: if google_map_view is
        // found but pickup_point_card is not, id is R.id.pickup_point_card at the break and the
        // message names that entry.
        missingId: {
            id = R.id.google_map_view;
            GoogleMapsView googleMapView = ViewBindings.findChildViewById(rootView, id);
            if (googleMapView == null) {
                break missingId;
            }

            id = R.id.pickup_point_card;
            View pickupPointCard = ViewBindings.findChildViewById(rootView, id);
            if (pickupPointCard == null) {
                break missingId;
            }
            id = R.id.loading_container;
            // From here on the search root is the card view, not rootView, so these ids must sit
            // inside the card; a loading_container elsewhere on the screen would not satisfy this
            // check.
            LinearLayout pickupPointCardLoadingContainer = ViewBindings.findChildViewById(pickupPointCard, id);
            if (pickupPointCardLoadingContainer == null) {
                break missingId;
            }
            id = R.id.pickup_point_card_container;
            ConstraintLayout pickupPointCardPickupPointCardContainer = ViewBindings.findChildViewById(pickupPointCard, id);
            if (pickupPointCardPickupPointCardContainer == null) {
                break missingId;
            }
            id = R.id.pickup_point_cta;
            MaterialButton pickupPointCardPickupPointCta = ViewBindings.findChildViewById(pickupPointCard, id);
            if (pickupPointCardPickupPointCta == null) {
                break missingId;
            }
            id = R.id.pickup_point_distance_to_location_icon;
            ImageView pickupPointCardPickupPointDistanceToLocationIcon = ViewBindings.findChildViewById(pickupPointCard, id);
            if (pickupPointCardPickupPointDistanceToLocationIcon == null) {
                break missingId;
            }
            id = R.id.pickup_point_distance_to_location_text;
            MaterialTextView pickupPointCardPickupPointDistanceToLocationText = ViewBindings.findChildViewById(pickupPointCard, id);
            if (pickupPointCardPickupPointDistanceToLocationText == null) {
                break missingId;
            }
            id = R.id.pickup_point_message;
            MaterialTextView pickupPointCardPickupPointMessage = ViewBindings.findChildViewById(pickupPointCard, id);
            if (pickupPointCardPickupPointMessage == null) {
                break missingId;
            }
            id = R.id.pickup_point_name;
            MaterialTextView pickupPointCardPickupPointName = ViewBindings.findChildViewById(pickupPointCard, id);
            if (pickupPointCardPickupPointName == null) {
                break missingId;
            }
            id = R.id.pickup_progress;
            MaterialProgressBar pickupPointCardPickupProgress = ViewBindings.findChildViewById(pickupPointCard, id);
            if (pickupPointCardPickupProgress == null) {
                break missingId;
            }
            id = R.id.pickup_progress_text;
            MaterialTextView pickupPointCardPickupProgressText = ViewBindings.findChildViewById(pickupPointCard, id);
            if (pickupPointCardPickupProgressText == null) {
                break missingId;
            }
            // The cast to MaterialCardView runs only after all nine inner views were found. If the
            // card view is some other type, this throws ClassCastException rather than the
            // missing-view NullPointerException. The same card object fills both the first and the
            // fourth argument.
            CardDetailsBinding binding_pickupPointCard = new CardDetailsBinding(
                    (MaterialCardView) pickupPointCard,
                    pickupPointCardLoadingContainer,
                    pickupPointCardPickupPointCardContainer,
                    (MaterialCardView) pickupPointCard,
                    pickupPointCardPickupPointCta,
                    pickupPointCardPickupPointDistanceToLocationIcon,
                    pickupPointCardPickupPointDistanceToLocationText,
                    pickupPointCardPickupPointMessage,
                    pickupPointCardPickupPointName,
                    pickupPointCardPickupProgress,
                    pickupPointCardPickupProgressText);

            // The card is checked first, so when both a card child and this button are missing,
            // the message names the card child.
            id = R.id.pickup_point_search_cta;
            MaterialButton pickupPointSearchCta = ViewBindings.findChildViewById(rootView, id);
            if (pickupPointSearchCta == null) {
                break missingId;
            }

            id = R.id.toolbar;
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // Any exception from the nested bind passes unchanged out of this method.
            ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

            // The cast to ConstraintLayout throws ClassCastException if the layout root is another
            // type.
            return new ExcursionPickupPointsMapFragmentBinding(
                    (ConstraintLayout) rootView,
                    googleMapView,
                    binding_pickupPointCard,
                    pickupPointSearchCta,
                    binding_toolbar);
        }
        // getResourceName turns the id left by the last break into its full package, type and
        // entry name; it throws Resources.NotFoundException if the id has no name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
