/*
 * Holds two TextViews with no container and reports the primary one as the root.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * ViewBinding for two label texts.
 */
public final class LabelPairBinding2 implements ViewBinding {
    @NonNull
    public final TextView primaryText;

    @NonNull
    public final TextView secondaryText;

    public LabelPairBinding2(
            @NonNull TextView primaryText,
            @NonNull TextView secondaryText
    ) {
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    @NonNull
    @Override
    public final View getRoot() {
        // The secondary text is not reachable through getRoot; callers must use its field
        // directly.
        return primaryText;
    }
}
