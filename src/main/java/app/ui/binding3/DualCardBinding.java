/*
 * Holds a MaterialCardView root, a second card, a LinearLayout container and the second card's
 * icon and title; getRoot returns the outer card.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

public final class DualCardBinding implements ViewBinding {
    @NonNull public final MaterialCardView rootView;

    @NonNull public final MaterialCardView secondCard;

    @NonNull public final LinearLayout container;

    @NonNull public final ImageView secondCardIcon;

    @NonNull public final TextView secondCardTitle;

    /**
     * The constructor takes secondCardIcon before container while the fields declare container
     * first; the two have different types, so a swap fails to compile, but callers must follow
     * this parameter order.
     */
    public DualCardBinding(@NonNull MaterialCardView rootView,
            @NonNull MaterialCardView secondCard,
            @NonNull ImageView secondCardIcon, @NonNull LinearLayout container,
            @NonNull TextView secondCardTitle) {
        this.rootView = rootView;
        this.secondCard = secondCard;
        this.container = container;
        this.secondCardIcon = secondCardIcon;
        this.secondCardTitle = secondCardTitle;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
