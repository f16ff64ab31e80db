/*
 * Binds a ConstraintLayout root that holds a filter list and a button area bound through
 * ButtonPairBinding2. bind finds filters_rv, then the apply_filters_cta view, and wraps the latter
 * in its own binding. It builds this binding only when both lookups succeed; the first missing id
 * becomes a NullPointerException carrying its resource name.
 */
package com.valraren.tda.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.binding3.ButtonPairBinding2;
import com.valraren.tda.R;

/**
 * View binding for R.layout.lanbe_ro_list_filters_fragment; bind looks its views up by id under the root.
 */
public final class LanbeRoListFiltersFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView filtersRv;

    /**
     * A binding object, not a view: callers reach the buttons through it, and it is built from the
     * view found under apply_filters_cta.
     */
    @NonNull
    public final ButtonPairBinding2 applyFiltersCta;

    public LanbeRoListFiltersFragmentBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull RecyclerView filtersRv,
            @NonNull ButtonPairBinding2 applyFiltersCta) {
        this.rootView = rootView;
        this.filtersRv = filtersRv;
        this.applyFiltersCta = applyFiltersCta;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LanbeRoListFiltersFragmentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.filters_rv;
            RecyclerView filtersRv = ViewBindings.findChildViewById(rootView, id);
            if (filtersRv == null) {
                break missingId;
            }

            id = R.id.apply_filters_cta;
            // Typed as View because only the nested binding is kept; ButtonPairBinding2.bind
            // receives this view right after the null check.
            View applyFiltersCta = ViewBindings.findChildViewById(rootView, id);
            if (applyFiltersCta == null) {
                break missingId;
            }
            ButtonPairBinding2 binding_applyFiltersCta = ButtonPairBinding2.bind(applyFiltersCta);

            return new LanbeRoListFiltersFragmentBinding(
                    (ConstraintLayout) rootView,
                    filtersRv,
                    binding_applyFiltersCta);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
