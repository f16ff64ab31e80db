/*
 * Holds the views of one search result card: an image, the hotel name, info and price lines, a
 * reviews view, a shortlist CheckBox and an inner ConstraintLayout. Each is stored exactly as
 * passed to the constructor.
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

import com.valraren.tda.components.search.results.list.util.ReviewMapView;

/**
 * Binding for a hotel card. The root is a CardView, and resultCardContainer is a ConstraintLayout inside
 * it, so getRoot returns the card.
 */
public final class HotelCardBinding implements ViewBinding {
    @NonNull
    public final CardView rootView;
    @NonNull
    public final ImageView hotelImage;
    @NonNull
    public final TextView infoLineTv;
    @NonNull
    public final ReviewMapView optionalReviewsContainer;
    @NonNull
    public final TextView priceInfoLineTv;
    @NonNull
    public final ConstraintLayout resultCardContainer;
    @NonNull
    public final TextView resultHotelNameTv;
    /**
     * The CheckBox keeps its own checked state and this binding holds no copy of it, so read
     * shortlist.isChecked() for the current value.
     */
    @NonNull
    public final CheckBox shortlist;

    /**
     * infoLineTv, priceInfoLineTv and resultHotelNameTv share the TextView type, so the compiler
     * cannot detect them being passed in the wrong order.
     */
    public HotelCardBinding(
            @NonNull CardView rootView,
            @NonNull ImageView hotelImage,
            @NonNull TextView infoLineTv,
            @NonNull ReviewMapView optionalReviewsContainer,
            @NonNull TextView priceInfoLineTv,
            @NonNull ConstraintLayout resultCardContainer,
            @NonNull TextView resultHotelNameTv,
            @NonNull CheckBox shortlist) {
        this.rootView = rootView;
        this.hotelImage = hotelImage;
        this.infoLineTv = infoLineTv;
        this.optionalReviewsContainer = optionalReviewsContainer;
        this.priceInfoLineTv = priceInfoLineTv;
        this.resultCardContainer = resultCardContainer;
        this.resultHotelNameTv = resultHotelNameTv;
        this.shortlist = shortlist;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
