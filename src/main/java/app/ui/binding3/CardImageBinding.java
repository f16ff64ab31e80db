/*
 * Bundles a card with an image and a text view inside it, all fixed at construction with no
 * lookups in this class.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

public final class CardImageBinding implements ViewBinding {
    @NonNull
    public final MaterialCardView cardView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView textView;

    public CardImageBinding(
            @NonNull MaterialCardView cardView,
            @NonNull ImageView imageView,
            @NonNull TextView textView
    ) {
        this.cardView = cardView;
        this.imageView = imageView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // The card is the outermost view, so attaching getRoot places the image and text along
        // with it.
        return cardView;
    }
}
