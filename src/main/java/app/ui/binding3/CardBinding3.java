/*
 * Keeps the views of a card whose root is a MaterialCardView holding an icon, a title and a
 * description. The constructor stores each reference once and getRoot returns the card itself.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class CardBinding3 implements ViewBinding {
    @NonNull public final MaterialCardView rootView;

    @NonNull public final AppCompatImageView icon;

    @NonNull public final MaterialTextView title;

    @NonNull public final MaterialTextView description;

    /**
     * title and description share the MaterialTextView type, so passing them in swapped order
     * still compiles.
     */
    public CardBinding3(@NonNull MaterialCardView rootView,
            @NonNull AppCompatImageView icon, @NonNull MaterialTextView title,
            @NonNull MaterialTextView description) {
        this.rootView = rootView;
        this.icon = icon;
        this.title = title;
        this.description = description;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
