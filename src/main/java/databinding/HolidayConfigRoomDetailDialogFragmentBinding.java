/*
 * Binds a ConstraintLayout root to a single required TuiRecyclerView found by R.id.room_rv,
 * throwing a NullPointerException naming that id when the list is not below the root.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valraren.tda.R;
import com.valraren.tda.landetec.ui.containers.TuiRecyclerView;

/**
 * View binding for R.layout.holiday_config_room_detail_dialog_fragment; bind looks its views up by id under the root.
 */
public final class HolidayConfigRoomDetailDialogFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TuiRecyclerView roomRv;

    /**
     * Stores the views as given without checks; bind is the path that verifies the list exists.
     */
    public HolidayConfigRoomDetailDialogFragmentBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TuiRecyclerView roomRv) {
        this.rootView = rootView;
        this.roomRv = roomRv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HolidayConfigRoomDetailDialogFragmentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // With only one lookup, a break always reports room_rv.
            id = R.id.room_rv;
            TuiRecyclerView roomRv = ViewBindings.findChildViewById(rootView, id);
            if (roomRv == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the inflated root is not a
            // ConstraintLayout.
            return new HolidayConfigRoomDetailDialogFragmentBinding(
                    (ConstraintLayout) rootView,
                    roomRv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
