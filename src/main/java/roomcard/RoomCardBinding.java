/*
 * Binds a card layout whose root is a SelectableCardView holding one nested room layout: bind
 * finds that child by id, binds it with JalbeLiaRoomBinding and keeps both, so callers reach the
 * room's views through roomView.
 */
package roomcard;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.binding3.JalbeLiaRoomBinding;
import com.valraren.tda.R;
import com.valraren.tda.landetec.ui.views.selectablecard.SelectableCardView;

/**
 * View binding for R.layout.room_card; bind looks its views up by id under the root.
 */
public final class RoomCardBinding implements ViewBinding {
    @NonNull
    private final SelectableCardView rootView;

    @NonNull
    public final JalbeLiaRoomBinding roomView;

    public RoomCardBinding(
            @NonNull SelectableCardView rootView,
            @NonNull JalbeLiaRoomBinding roomView) {
        this.rootView = rootView;
        this.roomView = roomView;
    }

    @Override
    @NonNull
    public SelectableCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static RoomCardBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out of this block skips the return and reaches the throw below, with id still
        // set to the view id that was not found.
        missingId: {
            id = R.id.room_view;
            View roomView = ViewBindings.findChildViewById(rootView, id);
            if (roomView == null) {
                break missingId;
            }
            JalbeLiaRoomBinding binding_roomView = JalbeLiaRoomBinding.bind(roomView);

            // The cast throws ClassCastException if the root view is of any other type.
            return new RoomCardBinding((SelectableCardView) rootView, binding_roomView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
