/*
 * Holds the views of the licenses screen layout: bind finds the RecyclerView and then the
 * EmptyStateView by id under the given root and builds the binding, or throws naming the first id
 * it could not find.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valraren.tda.R;
import com.valraren.tda.landetec.ui.views.EmptyStateView;

/**
 * View binding for R.layout.about_fragment_licenses; bind looks its views up by id under the root.
 */
public final class AboutFragmentLicensesBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView librariesRecyclerview;

    @NonNull
    public final EmptyStateView emptyStateView;

    public AboutFragmentLicensesBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull RecyclerView librariesRecyclerview,
            @NonNull EmptyStateView emptyStateView) {
        this.rootView = rootView;
        this.librariesRecyclerview = librariesRecyclerview;
        this.emptyStateView = emptyStateView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AboutFragmentLicensesBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets each failed lookup jump straight to the error code, with id still
        // holding the id that failed.
        missingId: {
            id = R.id.libraries_recyclerview;
            RecyclerView librariesRecyclerview = ViewBindings.findChildViewById(rootView, id);
            if (librariesRecyclerview == null) {
                break missingId;
            }

            id = R.id.empty_state_view;
            EmptyStateView emptyStateView = ViewBindings.findChildViewById(rootView, id);
            if (emptyStateView == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout, so a root of any other type throws
            // ClassCastException here.
            return new AboutFragmentLicensesBinding(
                    (ConstraintLayout) rootView,
                    librariesRecyclerview,
                    emptyStateView);
        }
        // getResourceName turns the numeric id into its resource name, so a missing list gives a
        // message ending in id/libraries_recyclerview.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
