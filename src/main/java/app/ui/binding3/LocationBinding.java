/*
 * Binds a layout whose root is itself the location TextView, so root and location are one object.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

/**
 * View binding for R.layout.location; bind looks its views up by id under the root.
 */
public final class LocationBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView location;

    public LocationBinding(@NonNull TextView rootView, @NonNull TextView location) {
        this.rootView = rootView;
        this.location = location;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static LocationBinding bind(@NonNull View rootView) {
        // No id lookup runs and no missing-view error is possible; the only failure is a
        // ClassCastException when the passed view is not a TextView.
        return new LocationBinding((TextView) rootView, (TextView) rootView);
    }
}
