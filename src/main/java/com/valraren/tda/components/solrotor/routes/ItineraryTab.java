/*
 * A parcelable navigation tab whose state is read entirely by the BaseNavigationTab constructor;
 * CREATOR rebuilds it from a Parcel, and the int constants identify the kinds of tab.
 */
package com.valraren.tda.components.solrotor.routes;

import android.os.Parcel;
import android.os.Parcelable;

import com.valraren.tda.core.routes.tabs.BaseNavigationTab;

public class ItineraryTab extends BaseNavigationTab {

    public static final Parcelable.Creator<ItineraryTab> CREATOR = new Parcelable.Creator() {
        @Override
        public ItineraryTab createFromParcel(Parcel in) {
            return new ItineraryTab(in);
        }

        @Override
        public ItineraryTab[] newArray(int size) {
            return new ItineraryTab[size];
        }
    };

    public static final  int FLIGHT = 0;
    public static final  int HOTEL = 1;
    public static final  int TRANSFER = 2;
    public static final  int EXTRA = 3;
    public static final  int TOUR = 4;
    public static final  int INSURANCE = 5;
    public static final  int MISCELLANEOUS = 6;
    public static final  int TRANSPORT = 7;
    public static final  int ACCOMMODATION_EXTRA = 8;
    public static final  int PREFERENCES = 9;

    /**
     * Kept apart from the zero-to-nine product kinds; 10 is also the value
     * SolroTorMapper.pickByTabType checks its tab type against.
     */
    public static final int PRODUCT_DETAILS_FROM_ITINERARY = 10;

    public ItineraryTab(Parcel mIn) {
        super(mIn);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final int describeContents() {
        // No file descriptors are flattened into the parcel, so the content flags are 0.
        return 0;
    }
}
