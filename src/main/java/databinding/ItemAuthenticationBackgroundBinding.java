/*
 * Binds a RelativeLayout root to one required ImageView, throwing a NullPointerException with the
 * id's resource name when that image is not found below the root.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valraren.tda.R;

/**
 * View binding for R.layout.item_authentication_background; bind looks its views up by id under the root.
 */
public final class ItemAuthenticationBackgroundBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Filled from the view with id fake_trip_dashboard_item_icon, not from an id matching this
     * field's name.
     */
    @NonNull
    public final ImageView fakeCydaTiaItemIcon;

    public ItemAuthenticationBackgroundBinding(
            @NonNull RelativeLayout rootView,
            @NonNull ImageView fakeCydaTiaItemIcon) {
        this.rootView = rootView;
        this.fakeCydaTiaItemIcon = fakeCydaTiaItemIcon;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAuthenticationBackgroundBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // A missing view reports the name of R.id.fake_trip_dashboard_item_icon, so that is
            // the id to look for in the layout.
            id = R.id.fake_trip_dashboard_item_icon;
            ImageView fakeCydaTiaItemIcon = ViewBindings.findChildViewById(rootView, id);
            if (fakeCydaTiaItemIcon == null) {
                break missingId;
            }

            // The root must be a RelativeLayout or this cast throws ClassCastException.
            return new ItemAuthenticationBackgroundBinding(
                    (RelativeLayout) rootView,
                    fakeCydaTiaItemIcon);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
