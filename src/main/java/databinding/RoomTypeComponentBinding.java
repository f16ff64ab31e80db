/*
 * Binds a room-type block whose LinearLayout root holds a title, a description and a
 * LinearLayoutCompat container for features. bind resolves the description, the features container
 * and the title in that order. It returns the binding only when all three are found, and otherwise
 * throws naming the first missing id.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valraren.tda.R;

/**
 * View binding for R.layout.room_type_component; bind looks its views up by id under the root.
 */
public final class RoomTypeComponentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView roomTypeDescription;

    /**
     * The features container is typed LinearLayoutCompat while the root is a framework
     * LinearLayout. These are different classes, so swapping either type in the layout breaks the
     * corresponding cast.
     */
    @NonNull
    public final LinearLayoutCompat roomTypeFeaturesRoot;

    @NonNull
    public final TextView roomTypeTitle;

    public RoomTypeComponentBinding(
            @NonNull LinearLayout rootView,
            @NonNull TextView roomTypeDescription,
            @NonNull LinearLayoutCompat roomTypeFeaturesRoot,
            @NonNull TextView roomTypeTitle) {
        this.rootView = rootView;
        this.roomTypeDescription = roomTypeDescription;
        this.roomTypeFeaturesRoot = roomTypeFeaturesRoot;
        this.roomTypeTitle = roomTypeTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RoomTypeComponentBinding bind(@NonNull View rootView) {
        // id is shared across the lookups so the code after the labeled block can report whichever
        // id was tried last.
        int id;
        missingId: {
            id = R.id.room_type_description;
            TextView roomTypeDescription = ViewBindings.findChildViewById(rootView, id);
            if (roomTypeDescription == null) {
                break missingId;
            }

            id = R.id.room_type_features_root;
            LinearLayoutCompat roomTypeFeaturesRoot = ViewBindings.findChildViewById(rootView, id);
            if (roomTypeFeaturesRoot == null) {
                break missingId;
            }

            id = R.id.room_type_title;
            TextView roomTypeTitle = ViewBindings.findChildViewById(rootView, id);
            if (roomTypeTitle == null) {
                break missingId;
            }

            return new RoomTypeComponentBinding(
                    (LinearLayout) rootView,
                    roomTypeDescription,
                    roomTypeFeaturesRoot,
                    roomTypeTitle);
        }
        // For example, with the description found but no features container, the title is never
        // looked up and the message names room_type_features_root.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
