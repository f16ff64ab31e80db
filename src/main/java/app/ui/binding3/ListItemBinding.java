/*
 * Holds a list item's root View, two nested bindings for its header and detail sections, and an
 * icon, title and subtitle. The nested bindings are kept whole, so their own views are reached
 * through them. title and subtitle share the TextView type, so the compiler does not check their
 * order in the constructor.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

public final class ListItemBinding implements ViewBinding {
    @NonNull public final View rootView;

    @NonNull public final ButtonPairBinding2 headerSection;

    @NonNull public final ButtonPairBinding detailSection;

    @NonNull public final AppCompatImageView icon;

    @NonNull public final TextView title;

    @NonNull public final TextView subtitle;

    public ListItemBinding(@NonNull View rootView, @NonNull ButtonPairBinding2 headerSection,
            @NonNull ButtonPairBinding detailSection, @NonNull AppCompatImageView icon,
            @NonNull TextView title, @NonNull TextView subtitle) {
        this.rootView = rootView;
        this.headerSection = headerSection;
        this.detailSection = detailSection;
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
