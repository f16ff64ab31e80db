/*
 * Holds two TextView references, root and titleText, stored as given. getRoot returns root, which
 * is itself a TextView rather than a container.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class TextPairBinding8 implements ViewBinding {

    @NonNull
    public final TextView root;

    @NonNull
    public final TextView titleText;

    public TextPairBinding8(@NonNull final TextView root,
            @NonNull final TextView titleText
    ) {
        this.root = root;
        this.titleText = titleText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
