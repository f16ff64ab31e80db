/*
 * Gives typed access to a detail row's tinted icon and its text under a ConstraintLayout root.
 * bind looks up the icon first and then the text. If either is missing it throws a
 * NullPointerException whose message names the id that failed; otherwise it casts the root and
 * builds the binding.
 */
package bindings;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valraren.tda.R;
import com.valraren.tda.landetec.ui.views.TintedIconImageView;

/**
 * View binding for R.layout.detail_text_with_icon; bind looks its views up by id under the root.
 */
public final class DetailTextWithIconBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TintedIconImageView detailIcon;

    @NonNull
    public final TextView detailText;

    public DetailTextWithIconBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TintedIconImageView detailIcon,
            @NonNull TextView detailText) {
        this.rootView = rootView;
        this.detailIcon = detailIcon;
        this.detailText = detailText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DetailTextWithIconBinding bind(@NonNull View rootView) {
        // Holds the last id tried, which the error message reads after a break.
        int id;
        missingId: {
            id = R.id.detail_icon;
            // The view with this id must be a TintedIconImageView; the generic lookup returns it
            // typed as asked, so a view of another class would fail with ClassCastException at
            // this assignment.
            TintedIconImageView detailIcon = ViewBindings.findChildViewById(rootView, id);
            if (detailIcon == null) {
                break missingId;
            }

            id = R.id.detail_text;
            TextView detailText = ViewBindings.findChildViewById(rootView, id);
            if (detailText == null) {
                break missingId;
            }

            return new DetailTextWithIconBinding(
                    (ConstraintLayout) rootView,
                    detailIcon,
                    detailText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
