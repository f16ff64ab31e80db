/*
 * Keeps a card layout with a material card and two AppCompat text views, each assigned once in the
 * constructor.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

public final class CardTextBinding implements ViewBinding {
    /**
     * The outer card, typed as the plain CardView, is what getRoot returns; the MaterialCardView
     * held in materialCard is a separate field and is not the root.
     */
    @NonNull
    public final CardView cardView;

    @NonNull
    public final MaterialCardView materialCard;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView subtitleText;

    public CardTextBinding(
            @NonNull CardView cardView,
            @NonNull MaterialCardView materialCard,
            @NonNull AppCompatTextView titleText,
            @NonNull AppCompatTextView subtitleText
    ) {
        this.cardView = cardView;
        this.materialCard = materialCard;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return cardView;
    }
}
