/*
 * Binds a RelativeLayout that holds one TextView found by id. bind casts the root first and then
 * looks up the title. It throws NullPointerException carrying the id's resource name when the
 * title is absent, and otherwise builds the binding.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RelativeTitleBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final TextView titleText;

    public RelativeTitleBinding(@NonNull RelativeLayout rootLayout, @NonNull TextView titleText) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
    }

    @NonNull
    public static RelativeTitleBinding bind(@NonNull View view) {
        // Because the cast comes before the lookup, a root that is not a RelativeLayout fails with
        // ClassCastException before any search runs.
        RelativeLayout rootLayout = (RelativeLayout) view;
        int id = com.valraren.tda.R.id.tvTitle;
        TextView titleText = ViewBindings.findChildViewById(view, id);
        if (titleText != null) {
            return new RelativeTitleBinding(rootLayout, titleText);
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: "
                .concat(resourceName));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
