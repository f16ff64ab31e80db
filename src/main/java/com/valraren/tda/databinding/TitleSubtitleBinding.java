/*
 * Holds the two text views of a title-and-price row: bind finds price and then title under the
 * given root and returns them with the root cast to ConstraintLayout. If either is absent, bind
 * throws a NullPointerException naming the id that failed.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valraren.tda.R;

/**
 * View binding for R.layout.title_subtitle; bind looks its views up by id under the root.
 */
public final class TitleSubtitleBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView price;

    @NonNull
    public final TextView title;

    public TitleSubtitleBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView price,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.price = price;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TitleSubtitleBinding bind(@NonNull View rootView) {
        // Set before each lookup, so after a break it is R.id.price if price is absent, and
        // R.id.title only when price was found but title was not.
        int id;
        missingId: {
            id = R.id.price;
            TextView price = ViewBindings.findChildViewById(rootView, id);
            if (price == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Both lookups succeeded by this point; the cast fails with ClassCastException if the
            // root is not a ConstraintLayout.
            return new TitleSubtitleBinding((ConstraintLayout) rootView, price, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
