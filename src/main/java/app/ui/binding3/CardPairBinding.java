/*
 * Bundles a CardView root with a second CardView, title and subtitle TextViews, and a nested
 * FlightLegBinding for the footer. The footer's own views are reached through that binding rather
 * than through fields of this class. Construction is plain assignment in parameter order, and
 * getRoot returns the root CardView.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class CardPairBinding implements ViewBinding {
    @NonNull
    public final CardView root;

    @NonNull
    public final CardView card;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final FlightLegBinding footer;

    public CardPairBinding(@NonNull final CardView rootView,
            @NonNull final CardView card,
            @NonNull final TextView titleText,
            @NonNull final TextView subtitleText,
            @NonNull final FlightLegBinding footer
    ) {
        this.root = rootView;
        this.card = card;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footer = footer;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
