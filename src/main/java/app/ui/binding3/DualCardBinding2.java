package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.landetec.ui.views.ContentCardView;

/**
 * ViewBinding for two content cards.
 */
public final class DualCardBinding2 implements ViewBinding {
    @NonNull
    public final ContentCardView primaryCard;

    @NonNull
    public final ContentCardView secondaryCard;

    public DualCardBinding2(
            @NonNull ContentCardView primaryCard,
            @NonNull ContentCardView secondaryCard
    ) {
        this.primaryCard = primaryCard;
        this.secondaryCard = secondaryCard;
    }

    /**
     * The primary card is the root; secondaryCard is kept in its own field and never returned from
     * getRoot.
     */
    @NonNull
    @Override
    public final View getRoot() {
        return primaryCard;
    }

    /**
     * Binds R.layout.viewholder_content_card, whose root is the content card itself, so the root
     * fills both slots.
     */
    @NonNull
    public static DualCardBinding2 bind(@NonNull final View rootView) {
        ContentCardView card = (ContentCardView) rootView;
        return new DualCardBinding2(card, card);
    }
}
