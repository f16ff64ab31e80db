/*
 * Binds a destination details screen: a ConstraintLayout root with one RecyclerView found by
 * destination_details_recycler. bind runs that one lookup, throws naming the id if it is absent,
 * and otherwise returns the binding over the cast root.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valraren.tda.R;

/**
 * View binding for R.layout.destination_details_fragment; bind looks its views up by id under the root.
 */
public final class DestinationDetailsFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The only child this binding requires; no other view under the root is looked up.
     */
    @NonNull
    public final RecyclerView destinationDetailsRecycler;

    public DestinationDetailsFragmentBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull RecyclerView destinationDetailsRecycler) {
        this.rootView = rootView;
        this.destinationDetailsRecycler = destinationDetailsRecycler;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DestinationDetailsFragmentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.destination_details_recycler;
            // When the recycler is absent, id already holds destination_details_recycler, so the
            // thrown message names it.
            RecyclerView destinationDetailsRecycler = ViewBindings.findChildViewById(rootView, id);
            if (destinationDetailsRecycler == null) {
                break missingId;
            }

            // The ConstraintLayout cast happens here, after the lookup, so a root of another type
            // throws ClassCastException only once the recycler has been found.
            return new DestinationDetailsFragmentBinding(
                    (ConstraintLayout) rootView,
                    destinationDetailsRecycler);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
