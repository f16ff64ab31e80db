/*
 * Binds a ConstraintLayout with two AppCompatTextViews. bind looks both up by id under the given
 * view and casts that view to ConstraintLayout. The constructor is also public for callers that
 * already hold the views, and getRoot returns the layout.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valraren.tda.R;

public final class TwoTextBinding4 implements ViewBinding {
    /** The root view of this small feature. */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatTextView firstText;

    @NonNull
    public final AppCompatTextView secondText;

    public TwoTextBinding4(@NonNull final ConstraintLayout root,
                           @NonNull final AppCompatTextView firstText,
                           @NonNull final AppCompatTextView secondText) {
        this.root = root;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    /**
     * Get the root view of this small feature.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }


    /**
     * Binds R.layout.braze_text_content_card_viewholder: firstText is the description and
     * secondText the title, looked up by id under the root.
     */
    @NonNull
    public static TwoTextBinding4 bind(@NonNull final View rootView) {
        int id;
        // The labeled block lets each failed lookup break out to one shared throw, with id still
        // set to the view that was missing.
        missingId: {
            // Searched first, so if both views are missing the error names the description id.
            id = R.id.content_card_description;
            AppCompatTextView firstText = ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) {
                break missingId;
            }

            id = R.id.content_card_title;
            AppCompatTextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }

            // The cast runs only after both lookups succeed; a root that is not a ConstraintLayout
            // throws ClassCastException here.
            return new TwoTextBinding4((ConstraintLayout) rootView, firstText, secondText);
        }
        // Reached only through a break; getResourceName turns the numeric id into its resource
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
