package app.ui.binding3;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

// Binds a header wrapper with its title and a nested panel.
public final class LinearHeaderBinding implements ViewBinding {
    // Root linear layout wrapping the header content.
    @NonNull public final LinearLayout root;

    @NonNull public final TextView title;
    /**
     * panel is a nested binding, not a view. container is a second LinearLayout distinct from
     * root, so layout calls must target the right one.
     */
    @NonNull public final RatingSummaryBinding panel;
    @NonNull public final LinearLayout container;

    // Builds the binding with all top-level child views.
    public LinearHeaderBinding(
            @NonNull LinearLayout rootView,
            @NonNull TextView title,
            @NonNull RatingSummaryBinding panel,
            @NonNull LinearLayout container) {
        this.root = rootView;
        this.title = title;
        this.panel = panel;
        this.container = container;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
