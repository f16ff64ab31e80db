/*
 * Holds typed references to the views of the destination highlights layout, so callers can reach
 * them without repeated id lookups. The static bind walks the ids in a fixed order under a given
 * root. It wraps the call-to-action child in its own TertiaryButtonBinding and only then builds
 * the instance, while the constructor just stores what it gets. The fields are final, so an
 * instance keeps pointing at the views found when it was bound.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valraren.tda.R;

/**
 * View binding for R.layout.destination_highlights; bind looks its views up by id under the root.
 */
public final class DestinationHighlightsBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, and typed as ConstraintLayout because bind
     * casts the root to that class.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * This is a nested binding, not a view: bind runs TertiaryButtonBinding.bind on the view found
     * under the cta id, and that child's own views are reached through this field.
     */
    @NonNull
    public final TertiaryButtonBinding destinationHighlightsCta;

    @NonNull
    public final TextView destinationHighlightsHours;

    @NonNull
    public final TextView destinationHighlightsLocation;

    @NonNull
    public final AppCompatTextView destinationHighlightsSubtitle;

    @NonNull
    public final AppCompatTextView destinationHighlightsTitle;

    public DestinationHighlightsBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TertiaryButtonBinding destinationHighlightsCta,
            @NonNull TextView destinationHighlightsHours,
            @NonNull TextView destinationHighlightsLocation,
            @NonNull AppCompatTextView destinationHighlightsSubtitle,
            @NonNull AppCompatTextView destinationHighlightsTitle) {
        this.rootView = rootView;
        this.destinationHighlightsCta = destinationHighlightsCta;
        this.destinationHighlightsHours = destinationHighlightsHours;
        this.destinationHighlightsLocation = destinationHighlightsLocation;
        this.destinationHighlightsSubtitle = destinationHighlightsSubtitle;
        this.destinationHighlightsTitle = destinationHighlightsTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Each step writes id before its lookup, so when a lookup returns null and breaks out of the
     * labeled block, id still names that missing view. The checks stop at the first gap: if both
     * hours and title were absent, only hours would be reported.
     */
    @NonNull
    public static DestinationHighlightsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.destination_highlights_cta;
            View destinationHighlightsCta = ViewBindings.findChildViewById(rootView, id);
            if (destinationHighlightsCta == null) {
                break missingId;
            }
            // The nested bind runs before the hours lookup, so anything it throws for the included
            // layout surfaces ahead of any missing id later in this list.
            TertiaryButtonBinding binding_destinationHighlightsCta = TertiaryButtonBinding.bind(destinationHighlightsCta);

            id = R.id.destination_highlights_hours;
            TextView destinationHighlightsHours = ViewBindings.findChildViewById(rootView, id);
            if (destinationHighlightsHours == null) {
                break missingId;
            }

            id = R.id.destination_highlights_location;
            TextView destinationHighlightsLocation = ViewBindings.findChildViewById(rootView, id);
            if (destinationHighlightsLocation == null) {
                break missingId;
            }

            id = R.id.destination_highlights_subtitle;
            AppCompatTextView destinationHighlightsSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (destinationHighlightsSubtitle == null) {
                break missingId;
            }

            id = R.id.destination_highlights_title;
            AppCompatTextView destinationHighlightsTitle = ViewBindings.findChildViewById(rootView, id);
            if (destinationHighlightsTitle == null) {
                break missingId;
            }

            // The cast is reached only after every lookup succeeded; a root of another class
            // throws ClassCastException here rather than the missing-id error.
            return new DestinationHighlightsBinding(
                    (ConstraintLayout) rootView,
                    binding_destinationHighlightsCta,
                    destinationHighlightsHours,
                    destinationHighlightsLocation,
                    destinationHighlightsSubtitle,
                    destinationHighlightsTitle);
        }
        // getResourceName turns the int id into its package-qualified resource name ending in id/
        // and the entry name, so the message shows which view was absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
