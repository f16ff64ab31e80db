/*
 * Holds a card and its icon, title and description views, and returns the card as the layout root;
 * there is no bind method, so callers pass views they have already found to the constructor.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

public final class CardTextBinding3 implements ViewBinding {
    @NonNull
    public final CardView card;
    @NonNull
    public final MaterialTextView moreItemDescription;
    @NonNull
    public final AppCompatImageView moreItemIcon;
    @NonNull
    public final MaterialTextView moreItemTitle;

    /**
     * moreItemDescription and moreItemTitle are both MaterialTextView, so swapping them compiles but binds
     * each field to the other view.
     */
    public CardTextBinding3(@NonNull CardView card, @NonNull MaterialTextView moreItemDescription, @NonNull AppCompatImageView moreItemIcon, @NonNull MaterialTextView moreItemTitle) {
        this.card = card;
        this.moreItemDescription = moreItemDescription;
        this.moreItemIcon = moreItemIcon;
        this.moreItemTitle = moreItemTitle;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // getRoot returns the card as given, and nothing here checks that the other three views
        // lie inside it.
        return this.card;
    }
}
