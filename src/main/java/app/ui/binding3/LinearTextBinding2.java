/*
 * Keeps a primary and a secondary text inside a LinearLayout root; the constructor only stores
 * them, so callers must pass views already inside rootLayout.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LinearTextBinding2 implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView primaryText;

    @NonNull
    public final TextView secondaryText;

    public LinearTextBinding2(
            @NonNull LinearLayout rootLayout,
            @NonNull TextView primaryText,
            @NonNull TextView secondaryText
    ) {
        this.rootLayout = rootLayout;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returning the LinearLayout lets callers add the whole row to a parent in one call.
        return rootLayout;
    }
}
