/*
 * Holds direct references to the views of one inflated layout, so callers can reach them without
 * repeated id lookups. The caller inflates the layout and passes its root to bind, which finds the
 * recycler view by id, casts the root to ConstraintLayout and builds the binding. When the
 * recycler view is absent, bind throws instead of returning a partial binding.
 */
package com.valraren.tda.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valraren.tda.R;

/**
 * View binding for R.layout.important_messages_fragment; bind looks its views up by id under the root.
 */
public final class ImportantMessagesFragmentBinding implements ViewBinding {
    /**
     * Private and exposed only through getRoot, which returns it typed as ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView importantMessagesRecyclerView;

    public ImportantMessagesFragmentBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull RecyclerView importantMessagesRecyclerView) {
        this.rootView = rootView;
        this.importantMessagesRecyclerView = importantMessagesRecyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImportantMessagesFragmentBinding bind(@NonNull View rootView) {
        // Set before the lookup so that, when control jumps out of the labeled block, it names the
        // view that was not found.
        int id;
        missingId: {
            id = R.id.important_messages_recycler_view;
            RecyclerView importantMessagesRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (importantMessagesRecyclerView == null) {
                break missingId;
            }

            return new ImportantMessagesFragmentBinding(
                    (ConstraintLayout) rootView,
                    importantMessagesRecyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
