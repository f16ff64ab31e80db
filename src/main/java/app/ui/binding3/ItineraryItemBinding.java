/*
 * Binds an itinerary row whose root is a LinearLayout: an action text, two detail texts, a
 * heading, an icon image and two subheadings. bind resolves these seven children one by one and
 * stops at the first one absent. Only a complete set is cast and passed to the constructor.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valraren.tda.R;

/**
 * View binding for R.layout.itinerary_item; bind looks its views up by id under the root.
 */
public final class ItineraryItemBinding implements ViewBinding {
    /**
     * Exposed only through getRoot, typed as LinearLayout rather than the ConstraintLayout used by
     * several sibling bindings.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView action;

    @NonNull
    public final TextView detailInfo1;

    @NonNull
    public final TextView detailInfo2;

    @NonNull
    public final TextView heading;

    @NonNull
    public final ImageView itemIcon;

    @NonNull
    public final TextView subheading1;

    @NonNull
    public final TextView subheading2;

    public ItineraryItemBinding(
            @NonNull LinearLayout rootView,
            @NonNull TextView action,
            @NonNull TextView detailInfo1,
            @NonNull TextView detailInfo2,
            @NonNull TextView heading,
            @NonNull ImageView itemIcon,
            @NonNull TextView subheading1,
            @NonNull TextView subheading2) {
        this.rootView = rootView;
        this.action = action;
        this.detailInfo1 = detailInfo1;
        this.detailInfo2 = detailInfo2;
        this.heading = heading;
        this.itemIcon = itemIcon;
        this.subheading1 = subheading1;
        this.subheading2 = subheading2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItineraryItemBinding bind(@NonNull View rootView) {
        int id;
        // Each break leaves id on the lookup that failed. For example, if subheading_1 is absent
        // after the first five succeed, subheading_2 is skipped and the exception names
        // subheading_1.
        missingId: {
            id = R.id.action;
            TextView action = ViewBindings.findChildViewById(rootView, id);
            if (action == null) {
                break missingId;
            }

            id = R.id.detail_info_1;
            TextView detailInfo1 = ViewBindings.findChildViewById(rootView, id);
            if (detailInfo1 == null) {
                break missingId;
            }

            id = R.id.detail_info_2;
            TextView detailInfo2 = ViewBindings.findChildViewById(rootView, id);
            if (detailInfo2 == null) {
                break missingId;
            }

            id = R.id.heading;
            TextView heading = ViewBindings.findChildViewById(rootView, id);
            if (heading == null) {
                break missingId;
            }

            id = R.id.item_icon;
            // item_icon is the one ImageView lookup here, so a TextView or other class under that
            // id would fail the inferred cast on assignment.
            ImageView itemIcon = ViewBindings.findChildViewById(rootView, id);
            if (itemIcon == null) {
                break missingId;
            }

            id = R.id.subheading_1;
            TextView subheading1 = ViewBindings.findChildViewById(rootView, id);
            if (subheading1 == null) {
                break missingId;
            }

            id = R.id.subheading_2;
            TextView subheading2 = ViewBindings.findChildViewById(rootView, id);
            if (subheading2 == null) {
                break missingId;
            }

            // Casting the root to LinearLayout here means a root of another type fails with
            // ClassCastException only after all seven children are found.
            return new ItineraryItemBinding(
                    (LinearLayout) rootView,
                    action,
                    detailInfo1,
                    detailInfo2,
                    heading,
                    itemIcon,
                    subheading1,
                    subheading2);
        }
        // The id name, not the raw int, goes into the message via getResourceName.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
