/*
 * Gives typed access to one image view and two text views of a collection header whose root is a
 * ConstraintLayout. The static bind checks the children in a fixed order, image, subtitle and then
 * title, and builds the binding only when all three are found. The first missing view stops the
 * search and throws with that view's resource name. getRoot returns the root passed to the
 * constructor.
 */
package bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valraren.tda.R;

/**
 * View binding for R.layout.tui_collection_header; bind looks its views up by id under the root.
 */
public final class TuiCollectionHeaderBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView tuiCollectionImage;

    @NonNull
    public final TextView tuiCollectionSubtitle;

    @NonNull
    public final TextView tuiCollectionTitle;

    public TuiCollectionHeaderBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView tuiCollectionImage,
            @NonNull TextView tuiCollectionSubtitle,
            @NonNull TextView tuiCollectionTitle) {
        this.rootView = rootView;
        this.tuiCollectionImage = tuiCollectionImage;
        this.tuiCollectionSubtitle = tuiCollectionSubtitle;
        this.tuiCollectionTitle = tuiCollectionTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TuiCollectionHeaderBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the id being looked up, so leaving this labelled block early lets the
        // code after it name the view that was missing.
        missingId: {
            id = R.id.tui_collection_image;
            ImageView tuiCollectionImage = ViewBindings.findChildViewById(rootView, id);
            if (tuiCollectionImage == null) {
                break missingId;
            }

            id = R.id.tui_collection_subtitle;
            TextView tuiCollectionSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (tuiCollectionSubtitle == null) {
                break missingId;
            }

            id = R.id.tui_collection_title;
            TextView tuiCollectionTitle = ViewBindings.findChildViewById(rootView, id);
            if (tuiCollectionTitle == null) {
                break missingId;
            }

            // The cast assumes the root is a ConstraintLayout; a root of any other type throws
            // ClassCastException here, after all three views were found.
            return new TuiCollectionHeaderBinding(
                    (ConstraintLayout) rootView,
                    tuiCollectionImage,
                    tuiCollectionSubtitle,
                    tuiCollectionTitle);
        }
        // getResourceName gives the full package:type/entry name of the id, which makes the
        // message readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
