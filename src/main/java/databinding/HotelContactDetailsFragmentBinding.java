/*
 * Binds a ConstraintLayout root to eight TextViews: one for the hotel name id, title/value pairs
 * for address, phone and email, and a view-on-map entry. bind looks them up in the order hotel
 * name, address, map entry, phone, email, and builds the binding only when all eight are present.
 * The first one not found ends the search, and its id's resource name goes into the thrown
 * NullPointerException.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valraren.tda.R;

/**
 * View binding for R.layout.hotel_contact_details_fragment; bind looks its views up by id under the root.
 */
public final class HotelContactDetailsFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvHotelName;

    @NonNull
    public final TextView tvAddressTitle;

    @NonNull
    public final TextView tvAddressValue;

    /**
     * Sits between the address and phone pairs in lookup order, so a layout missing both this and
     * tv_phone_title reports tv_view_on_map.
     */
    @NonNull
    public final TextView tvViewOnMap;

    @NonNull
    public final TextView tvPhoneTitle;

    @NonNull
    public final TextView tvPhoneValue;

    @NonNull
    public final TextView tvEmailTitle;

    @NonNull
    public final TextView tvEmailValue;

    /**
     * Takes the eight TextViews in the same order bind finds them and assigns each to its field
     * unchanged.
     */
    public HotelContactDetailsFragmentBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView tvHotelName,
            @NonNull TextView tvAddressTitle,
            @NonNull TextView tvAddressValue,
            @NonNull TextView tvViewOnMap,
            @NonNull TextView tvPhoneTitle,
            @NonNull TextView tvPhoneValue,
            @NonNull TextView tvEmailTitle,
            @NonNull TextView tvEmailValue) {
        this.rootView = rootView;
        this.tvHotelName = tvHotelName;
        this.tvAddressTitle = tvAddressTitle;
        this.tvAddressValue = tvAddressValue;
        this.tvViewOnMap = tvViewOnMap;
        this.tvPhoneTitle = tvPhoneTitle;
        this.tvPhoneValue = tvPhoneValue;
        this.tvEmailTitle = tvEmailTitle;
        this.tvEmailValue = tvEmailValue;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HotelContactDetailsFragmentBinding bind(@NonNull View rootView) {
        // Each step below overwrites id before its lookup, so at a break id names the view that
        // failed.
        int id;
        missingId: {
            id = R.id.tv_hotel_name;
            TextView tvHotelName = ViewBindings.findChildViewById(rootView, id);
            if (tvHotelName == null) {
                break missingId;
            }

            id = R.id.tv_address_title;
            TextView tvAddressTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvAddressTitle == null) {
                break missingId;
            }

            // Title and value of each pair are separate lookups, so a layout with only
            // tv_address_title present still fails here on tv_address_value.
            id = R.id.tv_address_value;
            TextView tvAddressValue = ViewBindings.findChildViewById(rootView, id);
            if (tvAddressValue == null) {
                break missingId;
            }

            id = R.id.tv_view_on_map;
            TextView tvViewOnMap = ViewBindings.findChildViewById(rootView, id);
            if (tvViewOnMap == null) {
                break missingId;
            }

            id = R.id.tv_phone_title;
            TextView tvPhoneTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvPhoneTitle == null) {
                break missingId;
            }

            id = R.id.tv_phone_value;
            TextView tvPhoneValue = ViewBindings.findChildViewById(rootView, id);
            if (tvPhoneValue == null) {
                break missingId;
            }

            // Example: if every view through tv_phone_value is found and tv_email_title is
            // missing, the break here leaves id as R.id.tv_email_title, and tv_email_value is
            // never looked up.
            id = R.id.tv_email_title;
            TextView tvEmailTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvEmailTitle == null) {
                break missingId;
            }

            id = R.id.tv_email_value;
            TextView tvEmailValue = ViewBindings.findChildViewById(rootView, id);
            if (tvEmailValue == null) {
                break missingId;
            }

            // Reached only when all eight lookups returned views; the root must be a
            // ConstraintLayout or this cast throws ClassCastException.
            return new HotelContactDetailsFragmentBinding(
                    (ConstraintLayout) rootView,
                    tvHotelName,
                    tvAddressTitle,
                    tvAddressValue,
                    tvViewOnMap,
                    tvPhoneTitle,
                    tvPhoneValue,
                    tvEmailTitle,
                    tvEmailValue);
        }
        // Resolves the last id tried to its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
