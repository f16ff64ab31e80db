/*
 * Binds a ConstraintLayout root and seven TextViews found under it by id. bind checks them in the
 * order they are declared, stops at the first absent id and throws with its resource name.
 * Otherwise it passes all seven views and the cast root to the constructor, which stores them in
 * final fields.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valraren.tda.R;

/**
 * View binding for R.layout.residents_card; bind looks its views up by id under the root.
 */
public final class ResidentsCardBinding implements ViewBinding {
    /**
     * Taken from bind's argument by a cast, never by id lookup.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView hotelAboutTitle;

    @NonNull
    public final TextView hotelGuests;

    @NonNull
    public final TextView hotelGuestsTitle;

    @NonNull
    public final TextView hotelRoomBoard;

    @NonNull
    public final TextView hotelRoomBoardTitle;

    @NonNull
    public final TextView hotelRoomType;

    @NonNull
    public final TextView hotelRoomTypeTitle;

    /**
     * All parameters after the root are TextView, so swapping two of them would compile and
     * silently bind the wrong views. bind passes them in field order, and a direct caller must do
     * the same.
     */
    public ResidentsCardBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView hotelAboutTitle,
            @NonNull TextView hotelGuests,
            @NonNull TextView hotelGuestsTitle,
            @NonNull TextView hotelRoomBoard,
            @NonNull TextView hotelRoomBoardTitle,
            @NonNull TextView hotelRoomType,
            @NonNull TextView hotelRoomTypeTitle) {
        this.rootView = rootView;
        this.hotelAboutTitle = hotelAboutTitle;
        this.hotelGuests = hotelGuests;
        this.hotelGuestsTitle = hotelGuestsTitle;
        this.hotelRoomBoard = hotelRoomBoard;
        this.hotelRoomBoardTitle = hotelRoomBoardTitle;
        this.hotelRoomType = hotelRoomType;
        this.hotelRoomTypeTitle = hotelRoomTypeTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Each of the seven lookups returns null when its id is not under the root's children. The
     * labeled block turns the first null into a jump to the throw.
     */
    @NonNull
    public static ResidentsCardBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // findChildViewById searches inside each direct child, so a root that itself carries
            // this id would not count as a match.
            id = R.id.hotel_about_title;
            TextView hotelAboutTitle = ViewBindings.findChildViewById(rootView, id);
            if (hotelAboutTitle == null) {
                break missingId;
            }

            id = R.id.hotel_guests;
            TextView hotelGuests = ViewBindings.findChildViewById(rootView, id);
            if (hotelGuests == null) {
                break missingId;
            }

            id = R.id.hotel_guests_title;
            TextView hotelGuestsTitle = ViewBindings.findChildViewById(rootView, id);
            if (hotelGuestsTitle == null) {
                break missingId;
            }

            id = R.id.hotel_room_board;
            TextView hotelRoomBoard = ViewBindings.findChildViewById(rootView, id);
            if (hotelRoomBoard == null) {
                break missingId;
            }

            id = R.id.hotel_room_board_title;
            TextView hotelRoomBoardTitle = ViewBindings.findChildViewById(rootView, id);
            if (hotelRoomBoardTitle == null) {
                break missingId;
            }

            id = R.id.hotel_room_type;
            TextView hotelRoomType = ViewBindings.findChildViewById(rootView, id);
            if (hotelRoomType == null) {
                break missingId;
            }

            id = R.id.hotel_room_type_title;
            TextView hotelRoomTypeTitle = ViewBindings.findChildViewById(rootView, id);
            if (hotelRoomTypeTitle == null) {
                break missingId;
            }

            // Reached only when all seven lookups returned non-null; the arguments follow the
            // constructor's parameter order exactly.
            return new ResidentsCardBinding(
                    (ConstraintLayout) rootView,
                    hotelAboutTitle,
                    hotelGuests,
                    hotelGuestsTitle,
                    hotelRoomBoard,
                    hotelRoomBoardTitle,
                    hotelRoomType,
                    hotelRoomTypeTitle);
        }
        // Example: with hotel_room_board absent, the first three lookups succeed and the fourth
        // breaks. The message names hotel_room_board, and the remaining ids are never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
