/*
 * Binds a layout whose only named child is a recycler list for excursion pickup details; bind
 * looks the list up under the root and either returns the binding or throws naming the missing id.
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
 * View binding for R.layout.excursion_pickup_detail_fragment; bind looks its views up by id under the root.
 */
public final class ExcursionPickupDetailFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TuiRecyclerView excursionPickupDetailRecyclerView;

    public ExcursionPickupDetailFragmentBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TuiRecyclerView excursionPickupDetailRecyclerView) {
        this.rootView = rootView;
        this.excursionPickupDetailRecyclerView = excursionPickupDetailRecyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With a single lookup, id can only hold excursion_pickup_detail_recycler_view when the
     * exception path runs.
     */
    @NonNull
    public static ExcursionPickupDetailFragmentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.excursion_pickup_detail_recycler_view;
            TuiRecyclerView excursionPickupDetailRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (excursionPickupDetailRecyclerView == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only after the list was found, so a root of
            // another class fails with ClassCastException rather than the missing-id message.
            return new ExcursionPickupDetailFragmentBinding(
                    (ConstraintLayout) rootView,
                    excursionPickupDetailRecyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
