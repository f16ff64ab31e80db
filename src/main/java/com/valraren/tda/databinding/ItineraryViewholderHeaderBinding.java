/*
 * Binds the title and subtitle text views of a header layout whose root is a LinearLayout. bind
 * resolves header_title, then header_subtitle, under the root, and if both are present it casts
 * the root to LinearLayout for the binding. A root of another type raises ClassCastException at
 * that cast, while a missing child raises a NullPointerException naming the id.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valraren.tda.R;

/**
 * View binding for R.layout.itinerary_viewholder_header; bind looks its views up by id under the
 * root.
 */
public final class ItineraryViewholderHeaderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView headerTitle;

    @NonNull
    public final TextView headerSubtitle;

    public ItineraryViewholderHeaderBinding(
            @NonNull LinearLayout rootView,
            @NonNull TextView headerTitle,
            @NonNull TextView headerSubtitle) {
        this.rootView = rootView;
        this.headerTitle = headerTitle;
        this.headerSubtitle = headerSubtitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItineraryViewholderHeaderBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.header_title;
            TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
            if (headerTitle == null) {
                break missingId;
            }

            id = R.id.header_subtitle;
            TextView headerSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (headerSubtitle == null) {
                break missingId;
            }

            // Reached only after both lookups succeed, so a binding built here holds no null child
            // reference.
            return new ItineraryViewholderHeaderBinding(
                    (LinearLayout) rootView,
                    headerTitle,
                    headerSubtitle);
        }
        // getResourceName turns the integer id into a package:type/entry name, so the message ends
        // in something like id/header_subtitle rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
