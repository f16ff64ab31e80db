/*
 * Binds a photo-gallery list item: a pager with its tab strip, two arrow images, three text views
 * and a foreground view that fills the item. bind resolves eight ids through a nest of null checks
 * and constructs the binding only in the innermost branch. The nest does the same job as the
 * labelled blocks in the neighbouring bindings: each failing branch falls through to one shared
 * throw.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.valraren.tda.R;

/**
 * View binding for R.layout.highlights_photo_gallery_view_holder; bind looks its views up by id
 * under the root.
 */
public final class HighlightsPhotoGalleryViewHolderBinding implements ViewBinding {
    /**
     * Here the root is a FrameLayout rather than a ConstraintLayout, so getRoot and the cast in
     * bind both use that type.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ViewPager2 galleryViewPager;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ImageView leftButton;

    @NonNull
    public final ImageView rightButton;

    @NonNull
    public final TextView counter;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView subtitle;

    /**
     * Typed as a plain View, so any view class placed under R.id.clickable_foreground satisfies
     * bind.
     */
    @NonNull
    public final View clickableForeground;

    /**
     * counter, title and subtitle are all TextView parameters, as are leftButton and rightButton
     * among the ImageViews. A swapped argument would compile without error, so keep the order
     * matched to the fields.
     */
    public HighlightsPhotoGalleryViewHolderBinding(
            @NonNull FrameLayout rootView,
            @NonNull ViewPager2 galleryViewPager,
            @NonNull TabLayout tabLayout,
            @NonNull ImageView leftButton,
            @NonNull ImageView rightButton,
            @NonNull TextView counter,
            @NonNull TextView title,
            @NonNull TextView subtitle,
            @NonNull View clickableForeground) {
        this.rootView = rootView;
        this.galleryViewPager = galleryViewPager;
        this.tabLayout = tabLayout;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.counter = counter;
        this.title = title;
        this.subtitle = subtitle;
        this.clickableForeground = clickableForeground;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Throws NullPointerException naming the first required view that is missing.
     */
    @NonNull
    public static HighlightsPhotoGalleryViewHolderBinding bind(@NonNull View rootView) {
        // id starts at the first lookup and is overwritten just before each later one. When a
        // check fails, the chain falls out with id still set to that lookup.
        int id = R.id.gallery_view_pager;
        ViewPager2 galleryViewPager = ViewBindings.findChildViewById(rootView, id);
        if (galleryViewPager != null) {
            id = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout != null) {
                id = R.id.left_button;
                ImageView leftButton = ViewBindings.findChildViewById(rootView, id);
                if (leftButton != null) {
                    id = R.id.right_button;
                    ImageView rightButton = ViewBindings.findChildViewById(rootView, id);
                    if (rightButton != null) {
                        id = R.id.counter;
                        TextView counter = ViewBindings.findChildViewById(rootView, id);
                        if (counter != null) {
                            id = R.id.title;
                            TextView title = ViewBindings.findChildViewById(rootView, id);
                            if (title != null) {
                                id = R.id.subtitle;
                                TextView subtitle = ViewBindings.findChildViewById(rootView, id);
                                // Example: if every view up to subtitle exists but subtitle does
                                // not, id is R.id.subtitle here. clickable_foreground is never
                                // searched, and the message names subtitle.
                                if (subtitle != null) {
                                    id = R.id.clickable_foreground;
                                    View clickableForeground = ViewBindings.findChildViewById(rootView, id);
                                    if (clickableForeground != null) {
                                        // Reached only when all eight lookups succeeded. The
                                        // FrameLayout cast throws ClassCastException for any other
                                        // root type.
                                        return new HighlightsPhotoGalleryViewHolderBinding(
                                                (FrameLayout) rootView, galleryViewPager, tabLayout,
                                                leftButton, rightButton, counter, title, subtitle,
                                                clickableForeground);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is the shared failure path for every branch of the nest. getResourceName turns id
        // into a package:id/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
