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
 * Binding for a hotel card. The root is a CardView, and contentLayout is a ConstraintLayout inside
 * it, so getRoot returns the card.
 */
public final class HotelCardBinding implements ViewBinding {
    @NonNull
    public final CardView rootView;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ReviewMapView mapView;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final TextView ratingText;
    /**
     * Calling setChecked on this box fires any attached OnCheckedChangeListener, so set or clear
     * the listener before restoring state.
     */
    @NonNull
    public final CheckBox favoriteCheckBox;

    public HotelCardBinding(
            @NonNull CardView rootView,
            @NonNull ImageView imageView,
            @NonNull TextView titleText,
            @NonNull ReviewMapView mapView,
            @NonNull TextView priceText,
            @NonNull ConstraintLayout contentLayout,
            @NonNull TextView ratingText,
            @NonNull CheckBox favoriteCheckBox) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.titleText = titleText;
        this.mapView = mapView;
        this.priceText = priceText;
        this.contentLayout = contentLayout;
        this.ratingText = ratingText;
        this.favoriteCheckBox = favoriteCheckBox;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
