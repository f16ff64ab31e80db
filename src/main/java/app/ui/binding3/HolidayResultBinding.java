/*
 * Binds one holiday search result card: twenty-two child views, mostly TextViews and ImageViews
 * plus a price container, a ReviewListView and a CheckBox, found under a CardView root. bind walks
 * the ids in alphabetical order, each step assigning id, searching the root's descendants and
 * breaking out of the labelled block on null. The break leads to a NullPointerException that names
 * the failed id. When every lookup succeeds, the root is passed both as rootView and as
 * resultCard, and the constructor stores all twenty-four references.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valraren.tda.R;
import com.valraren.tda.components.search.results.list.util.ReviewListView;

/**
 * View binding for R.layout.holiday_result; bind looks its views up by id under the root.
 */
public final class HolidayResultBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    /**
     * Every public field is final and set once by the constructor, so a binding must be rebuilt to
     * point at other views.
     */
    @NonNull
    public final TextView airlineName;

    @NonNull
    public final TextView airportName;

    @NonNull
    public final ImageView bedroomIcon;

    @NonNull
    public final TextView bedroomText;

    @NonNull
    public final ImageView boardIcon;

    @NonNull
    public final TextView boardText;

    @NonNull
    public final ImageView brandBannerImage;

    @NonNull
    public final TextView brandBannerText;

    @NonNull
    public final ImageView calendarIcon;

    @NonNull
    public final TextView calendarText;

    @NonNull
    public final ImageView flightIcon;

    @NonNull
    public final TextView greatDealBanner;

    @NonNull
    public final ImageView holidayImage;

    @NonNull
    public final TextView hotelLocation;

    @NonNull
    public final TextView hotelName;

    /**
     * Both optional message TextViews are still required by bind; the binding throws if either id
     * is absent, whatever their visibility at runtime.
     */
    @NonNull
    public final TextView optionalDepositMessage;

    @NonNull
    public final TextView optionalUrgencyMessage;

    /**
     * previousPrice and price are separate lookups, with previous_price checked first; a layout
     * missing both reports previous_price.
     */
    @NonNull
    public final TextView previousPrice;

    @NonNull
    public final TextView price;

    /**
     * Not looked up by id: bind passes the root itself here, since findChildViewById searches only
     * below the root, so resultCard and getRoot return the same CardView.
     */
    @NonNull
    public final CardView resultCard;

    /**
     * A ConstraintLayout child; a view with this id of any other class makes bind throw
     * ClassCastException at its lookup instead of the missing-view error.
     */
    @NonNull
    public final ConstraintLayout resultPriceContainer;

    /**
     * ReviewListView is a custom view class; its lookup works like the others and only needs the
     * id to exist with that class.
     */
    @NonNull
    public final ReviewListView reviews;

    @NonNull
    public final CheckBox shortlist;

    /**
     * Takes views in the same order as the fields; bind must pass them in this order, and since
     * many neighbours share a type, a swap compiles silently.
     */
    public HolidayResultBinding(
            @NonNull CardView rootView,
            @NonNull TextView airlineName,
            @NonNull TextView airportName,
            @NonNull ImageView bedroomIcon,
            @NonNull TextView bedroomText,
            @NonNull ImageView boardIcon,
            @NonNull TextView boardText,
            @NonNull ImageView brandBannerImage,
            @NonNull TextView brandBannerText,
            @NonNull ImageView calendarIcon,
            @NonNull TextView calendarText,
            @NonNull ImageView flightIcon,
            @NonNull TextView greatDealBanner,
            @NonNull ImageView holidayImage,
            @NonNull TextView hotelLocation,
            @NonNull TextView hotelName,
            @NonNull TextView optionalDepositMessage,
            @NonNull TextView optionalUrgencyMessage,
            @NonNull TextView previousPrice,
            @NonNull TextView price,
            @NonNull CardView resultCard,
            @NonNull ConstraintLayout resultPriceContainer,
            @NonNull ReviewListView reviews,
            @NonNull CheckBox shortlist) {
        // Plain assignments with no null checks; @NonNull is only an annotation, so nulls from a
        // direct caller would be stored as given.
        this.rootView = rootView;
        this.airlineName = airlineName;
        this.airportName = airportName;
        this.bedroomIcon = bedroomIcon;
        this.bedroomText = bedroomText;
        this.boardIcon = boardIcon;
        this.boardText = boardText;
        this.brandBannerImage = brandBannerImage;
        this.brandBannerText = brandBannerText;
        this.calendarIcon = calendarIcon;
        this.calendarText = calendarText;
        this.flightIcon = flightIcon;
        this.greatDealBanner = greatDealBanner;
        this.holidayImage = holidayImage;
        this.hotelLocation = hotelLocation;
        this.hotelName = hotelName;
        this.optionalDepositMessage = optionalDepositMessage;
        this.optionalUrgencyMessage = optionalUrgencyMessage;
        this.previousPrice = previousPrice;
        this.price = price;
        this.resultCard = resultCard;
        this.resultPriceContainer = resultPriceContainer;
        this.reviews = reviews;
        this.shortlist = shortlist;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static HolidayResultBinding bind(@NonNull View rootView) {
        // Holds the id under test; after a break it still equals the id whose lookup returned
        // null.
        int id;
        // Every check below breaks out of this block, skipping the return; code after the block
        // runs only on failure.
        missingId: {
            id = R.id.airline_name;
            TextView airlineName = ViewBindings.findChildViewById(rootView, id);
            if (airlineName == null) {
                break missingId;
            }

            id = R.id.airport_name;
            TextView airportName = ViewBindings.findChildViewById(rootView, id);
            if (airportName == null) {
                break missingId;
            }

            id = R.id.bedroom_icon;
            ImageView bedroomIcon = ViewBindings.findChildViewById(rootView, id);
            if (bedroomIcon == null) {
                break missingId;
            }

            id = R.id.bedroom_text;
            TextView bedroomText = ViewBindings.findChildViewById(rootView, id);
            if (bedroomText == null) {
                break missingId;
            }

            id = R.id.board_icon;
            ImageView boardIcon = ViewBindings.findChildViewById(rootView, id);
            if (boardIcon == null) {
                break missingId;
            }

            id = R.id.board_text;
            TextView boardText = ViewBindings.findChildViewById(rootView, id);
            if (boardText == null) {
                break missingId;
            }

            id = R.id.brand_banner_image;
            ImageView brandBannerImage = ViewBindings.findChildViewById(rootView, id);
            if (brandBannerImage == null) {
                break missingId;
            }

            id = R.id.brand_banner_text;
            TextView brandBannerText = ViewBindings.findChildViewById(rootView, id);
            if (brandBannerText == null) {
                break missingId;
            }

            id = R.id.calendar_icon;
            ImageView calendarIcon = ViewBindings.findChildViewById(rootView, id);
            if (calendarIcon == null) {
                break missingId;
            }

            id = R.id.calendar_text;
            TextView calendarText = ViewBindings.findChildViewById(rootView, id);
            if (calendarText == null) {
                break missingId;
            }

            id = R.id.flight_icon;
            ImageView flightIcon = ViewBindings.findChildViewById(rootView, id);
            if (flightIcon == null) {
                break missingId;
            }

            id = R.id.great_deal_banner;
            TextView greatDealBanner = ViewBindings.findChildViewById(rootView, id);
            if (greatDealBanner == null) {
                break missingId;
            }

            // holiday_image sits in the middle of the order; if it is the one reported, every
            // earlier id was found, which narrows where the layout differs.
            id = R.id.holiday_image;
            ImageView holidayImage = ViewBindings.findChildViewById(rootView, id);
            if (holidayImage == null) {
                break missingId;
            }

            id = R.id.hotel_location;
            TextView hotelLocation = ViewBindings.findChildViewById(rootView, id);
            if (hotelLocation == null) {
                break missingId;
            }

            id = R.id.hotel_name;
            TextView hotelName = ViewBindings.findChildViewById(rootView, id);
            if (hotelName == null) {
                break missingId;
            }

            id = R.id.optional_deposit_message;
            TextView optionalDepositMessage = ViewBindings.findChildViewById(rootView, id);
            if (optionalDepositMessage == null) {
                break missingId;
            }

            id = R.id.optional_urgency_message;
            TextView optionalUrgencyMessage = ViewBindings.findChildViewById(rootView, id);
            if (optionalUrgencyMessage == null) {
                break missingId;
            }

            id = R.id.previous_price;
            TextView previousPrice = ViewBindings.findChildViewById(rootView, id);
            if (previousPrice == null) {
                break missingId;
            }

            id = R.id.price;
            TextView price = ViewBindings.findChildViewById(rootView, id);
            if (price == null) {
                break missingId;
            }

            // Lookups in the second half continue the same pattern; a failure at any step discards
            // the views already found, since they live only in locals of the block.
            id = R.id.result_price_container;
            ConstraintLayout resultPriceContainer = ViewBindings.findChildViewById(rootView, id);
            if (resultPriceContainer == null) {
                break missingId;
            }

            id = R.id.reviews;
            ReviewListView reviews = ViewBindings.findChildViewById(rootView, id);
            if (reviews == null) {
                break missingId;
            }

            id = R.id.shortlist;
            CheckBox shortlist = ViewBindings.findChildViewById(rootView, id);
            if (shortlist == null) {
                break missingId;
            }

            // Reached only when all twenty-two lookups succeeded; rootView is cast to CardView
            // twice, for the root and for resultCard, and a non-CardView root throws
            // ClassCastException here.
            return new HolidayResultBinding(
                    (CardView) rootView,
                    airlineName,
                    airportName,
                    bedroomIcon,
                    bedroomText,
                    boardIcon,
                    boardText,
                    brandBannerImage,
                    brandBannerText,
                    calendarIcon,
                    calendarText,
                    flightIcon,
                    greatDealBanner,
                    holidayImage,
                    hotelLocation,
                    hotelName,
                    optionalDepositMessage,
                    optionalUrgencyMessage,
                    previousPrice,
                    price,
                    (CardView) rootView,
                    resultPriceContainer,
                    reviews,
                    shortlist);
        }
        // For example, with reviews missing, id holds R.id.reviews and the message becomes Missing
        // required view with ID: followed by <package>:id/reviews.
        String missingId = rootView.getResources().getResourceName(id);
        // The error surfaces as NullPointerException, so callers catching other exception types
        // won't intercept a layout mismatch.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
