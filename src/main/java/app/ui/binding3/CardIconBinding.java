/*
 * Pairs a card with the icon it holds, keeping both as final references; the card itself is the
 * root returned by getRoot, so no separate container is bound.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

public final class CardIconBinding implements ViewBinding {
    @NonNull
    public final MaterialCardView cardView;

    @NonNull
    public final ImageView iconView;

    public CardIconBinding(
            @NonNull MaterialCardView cardView,
            @NonNull ImageView iconView
    ) {
        this.cardView = cardView;
        this.iconView = iconView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return cardView;
    }
}
