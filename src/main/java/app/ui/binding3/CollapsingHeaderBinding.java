/*
 * Binds an app-bar header layout by looking up its child views by resource ID and keeping the trip
 * switcher card and its title. The static bind method is the entry point: it casts the given root
 * to AppBarLayout, checks each required child in a fixed order, and then either builds the binding
 * or throws with the first missing ID. Views such as the arrow, the collapsing toolbar, the scrim
 * and the header images must be present but are not stored.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.valraren.tda.R;
import com.valraren.tda.landetec.ui.views.TintedIconImageView;

public final class CollapsingHeaderBinding implements ViewBinding {
    @NonNull
    public final AppBarLayout rootView;

    /**
     * This is the card found under R.id.trip_switcher; the field name is not the same as the ID.
     */
    @NonNull
    public final CardView tripSwitcherCard;

    @NonNull
    public final TextView tripSwitcherTitle;

    public CollapsingHeaderBinding(@NonNull AppBarLayout rootView,
                                   @NonNull CardView tripSwitcherCard,
                                   @NonNull TextView tripSwitcherTitle) {
        this.rootView = rootView;
        this.tripSwitcherCard = tripSwitcherCard;
        this.tripSwitcherTitle = tripSwitcherTitle;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

    /**
     * rootView must be an AppBarLayout, because any other view type makes the cast throw
     * ClassCastException before any lookup runs.
     */
    @NonNull
    public static CollapsingHeaderBinding bind(@NonNull View rootView) {
        AppBarLayout appBar = (AppBarLayout) rootView;

        // id is set before each lookup, so when a break leaves the labelled block it still holds
        // the ID of the view that was not found. For example, if arrow and collapsing_toolbar
        // exist but constraintLayout does not, id equals R.id.constraintLayout at the break and
        // the exception names that resource.
        int id;
        // This labelled block gives one exit for any missing view; reaching the return inside it
        // means all twelve lookups succeeded.
        missingId: {
            id = R.id.arrow;
            // findChildViewById searches the root's descendants. Its generic result is cast to the
            // declared type, so a view with this ID but an incompatible type fails with
            // ClassCastException instead of returning null.
            ImageView arrow = ViewBindings.findChildViewById(rootView, id);
            if (arrow == null) {
                break missingId;
            }

            id = R.id.collapsing_toolbar;
            CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
            if (collapsingToolbar == null) {
                break missingId;
            }

            id = R.id.constraintLayout;
            ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout == null) {
                break missingId;
            }

            id = R.id.fl_carousel_placeholder;
            FrameLayout flCarouselPlaceholder = ViewBindings.findChildViewById(rootView, id);
            if (flCarouselPlaceholder == null) {
                break missingId;
            }

            id = R.id.header_concept;
            ImageView headerConcept = ViewBindings.findChildViewById(rootView, id);
            if (headerConcept == null) {
                break missingId;
            }

            id = R.id.header_deal_offer;
            TextView headerDealOffer = ViewBindings.findChildViewById(rootView, id);
            if (headerDealOffer == null) {
                break missingId;
            }

            id = R.id.header_hotel_brand_image;
            ImageView headerHotelBrandImage = ViewBindings.findChildViewById(rootView, id);
            if (headerHotelBrandImage == null) {
                break missingId;
            }

            id = R.id.header_hotel_brand_name_label;
            TextView headerHotelBrandNameLabel = ViewBindings.findChildViewById(rootView, id);
            if (headerHotelBrandNameLabel == null) {
                break missingId;
            }

            id = R.id.header_share;
            TintedIconImageView headerShare = ViewBindings.findChildViewById(rootView, id);
            if (headerShare == null) {
                break missingId;
            }

            id = R.id.scrim;
            ImageView scrim = ViewBindings.findChildViewById(rootView, id);
            if (scrim == null) {
                break missingId;
            }

            id = R.id.trip_switcher;
            CardView tripSwitcherCard = ViewBindings.findChildViewById(rootView, id);
            if (tripSwitcherCard == null) {
                break missingId;
            }

            id = R.id.trip_switcher_title;
            TextView tripSwitcherTitle = ViewBindings.findChildViewById(rootView, id);
            if (tripSwitcherTitle == null) {
                break missingId;
            }

            // Only the root, the card and the title go to the constructor; the other views that
            // were found are dropped once bind returns.
            return new CollapsingHeaderBinding(appBar, tripSwitcherCard, tripSwitcherTitle);
        }
        // This runs only after a break. getResourceName turns the numeric ID into its
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException carrying the resource name signals that the layout lacks a
        // required view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
