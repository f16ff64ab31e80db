package app.ui.binding3;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/**
 * Used by a LinearLayout with TextView child and fitted inside a CardView.
 */
public final class CardLinearBinding implements ViewBinding {

    /** The root view of this small feature. */
    @NonNull
    public final CardView root;

    /** The inner container. */
    @NonNull
    public final LinearLayout container;

    /** The text view. */
    @NonNull
    public final TextView text;

    /**
     * Views are stored as given; the constructor does not check that container sits in root or
     * text in container.
     */
    public CardLinearBinding(@NonNull final CardView rootView,
                             @NonNull final LinearLayout container,
                             @NonNull final TextView text) {
        this.root = rootView;
        this.container = container;
        this.text = text;
    }

    /**
     * Get the root view of this small feature.
     */
    @Override
    @NonNull
    public final View getRoot() {
        // Returns the CardView itself, not the inner container.
        return root;
    }

}
