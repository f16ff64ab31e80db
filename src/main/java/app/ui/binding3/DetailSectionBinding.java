/*
 * Holds the views of a detail section: an outer ConstraintLayout with a divider and an inner
 * content layout carrying a Group, an image, title, subtitle and price texts, and a badge made of
 * an icon and text. Fields are final and filled once by the constructor, and getRoot returns the
 * outer layout, not content.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

public final class DetailSectionBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;

    @NonNull public final View divider;

    @NonNull public final ConstraintLayout content;

    /**
     * Setting this Group's visibility changes every view it references at once.
     */
    @NonNull public final Group group;

    @NonNull public final AppCompatImageView image;

    @NonNull public final AppCompatTextView title;

    @NonNull public final AppCompatTextView subtitle;

    @NonNull public final AppCompatTextView price;

    @NonNull public final AppCompatImageView badgeIcon;

    @NonNull public final AppCompatTextView badgeText;

    /**
     * rootView and content are both ConstraintLayout, and title, subtitle, price and badgeText are
     * all AppCompatTextView, so a swap among either set still compiles.
     */
    public DetailSectionBinding(@NonNull ConstraintLayout rootView,
            @NonNull View divider,
            @NonNull ConstraintLayout content, @NonNull Group group,
            @NonNull AppCompatImageView image, @NonNull AppCompatTextView title,
            @NonNull AppCompatTextView subtitle, @NonNull AppCompatTextView price,
            @NonNull AppCompatImageView badgeIcon, @NonNull AppCompatTextView badgeText) {
        this.rootView = rootView;
        this.divider = divider;
        this.content = content;
        this.group = group;
        this.image = image;
        this.title = title;
        this.subtitle = subtitle;
        this.price = price;
        this.badgeIcon = badgeIcon;
        this.badgeText = badgeText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
