/*
 * Binds one option row of a bottom sheet: an icon ImageView and a text TextView under a
 * ConstraintLayout root. bind finds the icon, then the text. It either returns a binding holding
 * both with the cast root, or throws a NullPointerException naming the first id it could not find.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valraren.tda.R;

/**
 * View binding for R.layout.bottom_sheet_option; bind looks its views up by id under the root.
 */
public final class BottomSheetOptionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView shareIcon;

    @NonNull
    public final TextView shareText;

    public BottomSheetOptionBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView shareIcon,
            @NonNull TextView shareText) {
        this.rootView = rootView;
        this.shareIcon = shareIcon;
        this.shareText = shareText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomSheetOptionBinding bind(@NonNull View rootView) {
        // Holds whichever id was last searched, used by the message after a break.
        int id;
        // A null from either lookup jumps straight past the return to the throw.
        missingId: {
            id = R.id.share_icon;
            ImageView shareIcon = ViewBindings.findChildViewById(rootView, id);
            if (shareIcon == null) {
                break missingId;
            }

            id = R.id.share_text;
            TextView shareText = ViewBindings.findChildViewById(rootView, id);
            if (shareText == null) {
                break missingId;
            }

            // Both views were found, so only the root's type can still fail here, through
            // ClassCastException on the cast.
            return new BottomSheetOptionBinding((ConstraintLayout) rootView, shareIcon, shareText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message carries the resource name, not the raw integer, of the missing id.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
