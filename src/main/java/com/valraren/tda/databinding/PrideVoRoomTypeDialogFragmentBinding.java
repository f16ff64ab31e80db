/*
 * Binds a layout with one required TuiRecyclerView, room_type_rv, beneath a ConstraintLayout root.
 * bind looks the list up and returns it paired with the root, or throws NullPointerException
 * naming room_type_rv when it is not found.
 */
package com.valraren.tda.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valraren.tda.R;
import com.valraren.tda.landetec.ui.containers.TuiRecyclerView;

/**
 * View binding for R.layout.pride_vo_room_type_dialog_fragment; bind looks its views up by id under the root.
 */
public final class PrideVoRoomTypeDialogFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The lookup result is cast to TuiRecyclerView on assignment, so a view with this id of
     * another class throws ClassCastException.
     */
    @NonNull
    public final TuiRecyclerView roomTypeRv;

    public PrideVoRoomTypeDialogFragmentBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TuiRecyclerView roomTypeRv) {
        this.rootView = rootView;
        this.roomTypeRv = roomTypeRv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PrideVoRoomTypeDialogFragmentBinding bind(@NonNull View rootView) {
        int id;
        // Only one lookup can fail, so reaching the throw always means room_type_rv was missing.
        missingId: {
            id = R.id.room_type_rv;
            TuiRecyclerView roomTypeRv = ViewBindings.findChildViewById(rootView, id);
            if (roomTypeRv == null) {
                break missingId;
            }

            // The root is cast only at this point; a root of another class throws
            // ClassCastException after the list was found.
            return new PrideVoRoomTypeDialogFragmentBinding(
                    (ConstraintLayout) rootView,
                    roomTypeRv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
