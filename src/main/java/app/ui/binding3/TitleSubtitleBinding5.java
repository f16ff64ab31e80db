/*
 * Holds two TextViews with no container and returns the primary one as the binding's root.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * ViewBinding for primary and secondary text views.
 */
public final class TitleSubtitleBinding5 implements ViewBinding {
    @NonNull
    public final TextView primaryText;

    @NonNull
    public final TextView secondaryText;

    public TitleSubtitleBinding5(
            @NonNull TextView primaryText,
            @NonNull TextView secondaryText
    ) {
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    @NonNull
    @Override
    public final View getRoot() {
        // Only the primary text is returned; the secondary one is reached through its own field.
        return primaryText;
    }
}
