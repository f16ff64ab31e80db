/*
 * Binds one header title text under a LinearLayout root; bind returns the binding when
 * header_title is found among the root's children and otherwise throws naming it.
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
 * View binding for R.layout.holiday_configuration_header; bind looks its views up by id under the root.
 */
public final class HolidayConfigurationHeaderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView headerTitle;

    public HolidayConfigurationHeaderBinding(
            @NonNull LinearLayout rootView,
            @NonNull TextView headerTitle) {
        this.rootView = rootView;
        this.headerTitle = headerTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HolidayConfigurationHeaderBinding bind(@NonNull View rootView) {
        // Only one id is tried, so on failure id is always header_title.
        int id;
        missingId: {
            id = R.id.header_title;
            TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
            if (headerTitle == null) {
                break missingId;
            }

            // If the root is not a LinearLayout, the cast throws ClassCastException even though
            // the title was found.
            return new HolidayConfigurationHeaderBinding((LinearLayout) rootView, headerTitle);
        }
        // getResourceName turns the numeric id into its package-qualified name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
