/*
 * Binds a ConstraintLayout root with a list view and a footer that is itself bound through
 * BottomContentBinding. bind finds list, then the footer view, and wraps the footer in its own
 * binding before constructing this one, so callers reach the footer's parts through the footer
 * field. If either view is missing, bind throws a NullPointerException naming that id.
 */
package com.valraren.tda.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.binding3.BottomContentBinding;
import com.valraren.tda.R;
import com.valraren.tda.landetec.ui.containers.TuiRecyclerView;

/**
 * View binding for R.layout.jalbe_lia_summary_fragment; bind looks its views up by id under the root.
 */
public final class JalbeLiaSummaryFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TuiRecyclerView list;

    @NonNull
    public final BottomContentBinding footer;

    public JalbeLiaSummaryFragmentBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TuiRecyclerView list,
            @NonNull BottomContentBinding footer) {
        this.rootView = rootView;
        this.list = list;
        this.footer = footer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static JalbeLiaSummaryFragmentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.list;
            TuiRecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = R.id.footer;
            // Looked up as a plain View, since only its nested binding, not the view itself, is
            // stored.
            View footer = ViewBindings.findChildViewById(rootView, id);
            if (footer == null) {
                break missingId;
            }
            // Called only after the null check and outside the labeled block, so any exception it
            // throws leaves this bind as it is, not as the missing-id message.
            BottomContentBinding binding_footer = BottomContentBinding.bind(footer);

            return new JalbeLiaSummaryFragmentBinding(
                    (ConstraintLayout) rootView,
                    list,
                    binding_footer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
