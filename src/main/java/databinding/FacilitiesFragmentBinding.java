/*
 * Binds a layout with one required child, the facilities list, under a ConstraintLayout root; bind
 * returns the binding when that list is found and throws naming its id when it is not.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valraren.tda.R;
import com.valraren.tda.landetec.ui.containers.TuiRecyclerView;

/**
 * View binding for R.layout.facilities_fragment; bind looks its views up by id under the root.
 */
public final class FacilitiesFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TuiRecyclerView facilitiesList;

    public FacilitiesFragmentBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TuiRecyclerView facilitiesList) {
        this.rootView = rootView;
        this.facilitiesList = facilitiesList;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * findChildViewById searches only under rootView, so passing an unrelated view yields the
     * missing-id exception even if the list exists elsewhere in the window.
     */
    @NonNull
    public static FacilitiesFragmentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.facilities_list;
            TuiRecyclerView facilitiesList = ViewBindings.findChildViewById(rootView, id);
            if (facilitiesList == null) {
                break missingId;
            }

            // The root cast happens here, only after the lookup succeeded.
            return new FacilitiesFragmentBinding((ConstraintLayout) rootView, facilitiesList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
