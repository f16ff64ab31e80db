/*
 * Binds a card rooted in a CardView that holds paxName and paxStatus texts and a statusIcon image.
 * bind finds the three ids in that order and throws, naming the first one absent; otherwise it
 * returns a binding with the cast root.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valraren.tda.R;

/**
 * View binding for R.layout.pax; bind looks its views up by id under the root.
 */
public final class PaxBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final TextView paxName;

    @NonNull
    public final TextView paxStatus;

    @NonNull
    public final ImageView statusIcon;

    public PaxBinding(
            @NonNull CardView rootView,
            @NonNull TextView paxName,
            @NonNull TextView paxStatus,
            @NonNull ImageView statusIcon) {
        this.rootView = rootView;
        this.paxName = paxName;
        this.paxStatus = paxStatus;
        this.statusIcon = statusIcon;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static PaxBinding bind(@NonNull View rootView) {
        int id;
        // Unlike the snake_case ids elsewhere, these ids are camelCase. A break leaves id on the
        // failing one, so a missing statusIcon after both texts are found yields a message naming
        // statusIcon.
        missingId: {
            id = R.id.paxName;
            TextView paxName = ViewBindings.findChildViewById(rootView, id);
            if (paxName == null) {
                break missingId;
            }

            id = R.id.paxStatus;
            TextView paxStatus = ViewBindings.findChildViewById(rootView, id);
            if (paxStatus == null) {
                break missingId;
            }

            id = R.id.statusIcon;
            ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
            if (statusIcon == null) {
                break missingId;
            }

            // The CardView cast runs last, after every child lookup has succeeded.
            return new PaxBinding((CardView) rootView, paxName, paxStatus, statusIcon);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view surfaces as a NullPointerException, not as an exception type specific to
        // view binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
