/*
 * Binds a relative root to a TintedIconImageView, a title and a subtitle, all passed to the
 * constructor. The four references are final and never reassigned, so one instance always serves
 * the same views. getRoot returns the relative root.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.landetec.ui.views.TintedIconImageView;

// Ties together an icon, a title and a subtitle.
public final class RelativeIconItemBinding implements ViewBinding {
    // Root relative layout.
    @NonNull public final RelativeLayout root;

    @NonNull public final TintedIconImageView icon;
    @NonNull public final TextView title;
    @NonNull public final TextView subtitle;

    // Stores the bound view references.
    public RelativeIconItemBinding(
            @NonNull RelativeLayout rootView,
            @NonNull TintedIconImageView icon,
            @NonNull TextView title,
            @NonNull TextView subtitle) {
        this.root = rootView;
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
