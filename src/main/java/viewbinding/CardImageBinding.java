/*
 * Holds typed references to a card's description text and image under a CardView root. The static
 * bind looks each required child up by id in a fixed order, builds the binding only when both are
 * found, and otherwise throws naming the first id that was missing.
 */
package viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valraren.tda.R;

/**
 * View binding for R.layout.card_image; bind looks its views up by id under the root.
 */
public final class CardImageBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final TextView roomCardDescription;

    @NonNull
    public final ImageView roomCardImage;

    public CardImageBinding(
            @NonNull CardView rootView,
            @NonNull TextView roomCardDescription,
            @NonNull ImageView roomCardImage) {
        this.rootView = rootView;
        this.roomCardDescription = roomCardDescription;
        this.roomCardImage = roomCardImage;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static CardImageBinding bind(@NonNull View rootView) {
        // id keeps the id of the lookup in progress, so after a break it names the missing view;
        // e.g. if the description is found but the image is not, id is R.id.room_card_image.
        int id;
        missingId: {
            id = R.id.room_card_description;
            TextView roomCardDescription = ViewBindings.findChildViewById(rootView, id);
            if (roomCardDescription == null) {
                break missingId;
            }

            id = R.id.room_card_image;
            ImageView roomCardImage = ViewBindings.findChildViewById(rootView, id);
            if (roomCardImage == null) {
                break missingId;
            }

            // The cast throws ClassCastException if rootView is not a CardView; both children have
            // already been found by then.
            return new CardImageBinding((CardView) rootView, roomCardDescription, roomCardImage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
