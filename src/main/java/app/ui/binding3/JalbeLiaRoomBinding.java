/*
 * Binds a room card rooted in a ConstraintLayout: a more-link text, a description, an image and a
 * title. bind resolves these four ids in that order, stops at the first absent one and throws,
 * naming it. Only a full set reaches the constructor with the cast root.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valraren.tda.R;

/**
 * View binding for R.layout.jalbe_lia_room; bind looks its views up by id under the root.
 */
public final class JalbeLiaRoomBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView moreLink;

    @NonNull
    public final TextView roomDescription;

    @NonNull
    public final ImageView roomImage;

    @NonNull
    public final TextView roomTitle;

    public JalbeLiaRoomBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView moreLink,
            @NonNull TextView roomDescription,
            @NonNull ImageView roomImage,
            @NonNull TextView roomTitle) {
        this.rootView = rootView;
        this.moreLink = moreLink;
        this.roomDescription = roomDescription;
        this.roomImage = roomImage;
        this.roomTitle = roomTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static JalbeLiaRoomBinding bind(@NonNull View rootView) {
        int id;
        // Each miss breaks here with id left on the failed lookup. If room_image is absent,
        // more_link and room_description were found, room_title is not searched, and the message
        // names room_image.
        missingId: {
            id = R.id.more_link;
            TextView moreLink = ViewBindings.findChildViewById(rootView, id);
            if (moreLink == null) {
                break missingId;
            }

            id = R.id.room_description;
            TextView roomDescription = ViewBindings.findChildViewById(rootView, id);
            if (roomDescription == null) {
                break missingId;
            }

            id = R.id.room_image;
            // The inferred ImageView cast on assignment makes a wrongly typed view under
            // room_image throw ClassCastException rather than count as missing.
            ImageView roomImage = ViewBindings.findChildViewById(rootView, id);
            if (roomImage == null) {
                break missingId;
            }

            id = R.id.room_title;
            TextView roomTitle = ViewBindings.findChildViewById(rootView, id);
            if (roomTitle == null) {
                break missingId;
            }

            return new JalbeLiaRoomBinding(
                    (ConstraintLayout) rootView,
                    moreLink,
                    roomDescription,
                    roomImage,
                    roomTitle);
        }
        // The int id is turned into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
