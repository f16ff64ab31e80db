/*
 * Wraps the root LinearLayout of a filters section divider with its separator view and its label
 * text view. bind finds both once and keeps them in final fields, and getRoot returns the view
 * given to bind.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valraren.tda.R;

/**
 * View binding for R.layout.search_results_filters_section_divider_label; bind looks its views up by id under the root.
 */
public final class SearchResultsFiltersSectionDividerLabelBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final View flyingWhereSeparator;

    @NonNull
    public final TextView textView;

    public SearchResultsFiltersSectionDividerLabelBinding(
            @NonNull LinearLayout rootView,
            @NonNull View flyingWhereSeparator,
            @NonNull TextView textView) {
        this.rootView = rootView;
        this.flyingWhereSeparator = flyingWhereSeparator;
        this.textView = textView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Requires both flying_where_separator and text_view under the root, checked in that order,
     * and the first absent one is named in the thrown NullPointerException. The separator is typed
     * as a plain View, so any kind of view with that id satisfies it.
     */
    @NonNull
    public static SearchResultsFiltersSectionDividerLabelBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.flying_where_separator;
            View flyingWhereSeparator = ViewBindings.findChildViewById(rootView, id);
            if (flyingWhereSeparator == null) {
                break missingId;
            }

            id = R.id.text_view;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            return new SearchResultsFiltersSectionDividerLabelBinding(
                    (LinearLayout) rootView,
                    flyingWhereSeparator,
                    textView);
        }
        // Reached only through a break, so id is the id whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
