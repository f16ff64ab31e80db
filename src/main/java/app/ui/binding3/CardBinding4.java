/*
 * Holds a card view with its icon and text children as a view binding rooted at the card.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class CardBinding4 implements ViewBinding {
    @NonNull public final CardView cardView;
    @NonNull public final AppCompatImageView iconView;
    @NonNull public final AppCompatTextView textView;

    /**
     * Stores the three views as passed, with no lookup or null check, so callers must supply the
     * views from the same card.
     */
    public CardBinding4(@NonNull CardView cardView, @NonNull AppCompatImageView iconView, @NonNull AppCompatTextView textView) {
        this.cardView = cardView;
        this.iconView = iconView;
        this.textView = textView;
    }
    @Override public @NonNull View getRoot() { return cardView; }
}
