/*
 * Binds the single title text of a card with a LinearLayout root; bind builds the binding if the
 * title is found and otherwise throws with that id's resource name.
 */
package viewbinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valraren.tda.R;

/**
 * View binding for R.layout.holiday_configuration_generic_card; bind looks its views up by id under the root.
 */
public final class HolidayConfigurationGenericCardBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView title;

    public HolidayConfigurationGenericCardBinding(
            @NonNull LinearLayout rootView,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HolidayConfigurationGenericCardBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Only one lookup runs, so any failure message names title.
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The cast throws ClassCastException if rootView is not a LinearLayout; the title is
            // searched for among the root's children, not matched against the root.
            return new HolidayConfigurationGenericCardBinding((LinearLayout) rootView, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
