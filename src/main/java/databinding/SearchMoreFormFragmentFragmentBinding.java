/*
 * Holds the root ConstraintLayout of a search-more form, its loading overlay and its recycler
 * view. bind resolves them once and stores them in final fields. Callers then use the fields
 * directly, and getRoot returns the same view that was passed to bind.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valraren.tda.R;
import com.valraren.tda.components.utils.ContentLoadingProgressWithOverlay;
import com.valraren.tda.landetec.ui.containers.TuiRecyclerView;

/**
 * View binding for R.layout.search_more_form_fragment_fragment; bind looks its views up by id under the root.
 */
public final class SearchMoreFormFragmentFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ContentLoadingProgressWithOverlay contentLoading;

    @NonNull
    public final TuiRecyclerView searchMoreRecyclerView;

    public SearchMoreFormFragmentFragmentBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ContentLoadingProgressWithOverlay contentLoading,
            @NonNull TuiRecyclerView searchMoreRecyclerView) {
        this.rootView = rootView;
        this.contentLoading = contentLoading;
        this.searchMoreRecyclerView = searchMoreRecyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Looks up content_loading and then search_more_recycler_view among the root's descendants.
     * Both are required, so a missing one aborts with a NullPointerException that names it. The
     * cast of rootView throws ClassCastException if the layout root is not a ConstraintLayout.
     */
    @NonNull
    public static SearchMoreFormFragmentFragmentBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id before searching, so breaking out of this block leaves id holding
        // the first id that was not found. A missing content_loading is reported without the
        // second lookup ever running.
        missingId: {
            id = R.id.content_loading;
            ContentLoadingProgressWithOverlay contentLoading = ViewBindings.findChildViewById(rootView, id);
            if (contentLoading == null) {
                break missingId;
            }

            id = R.id.search_more_recycler_view;
            TuiRecyclerView searchMoreRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (searchMoreRecyclerView == null) {
                break missingId;
            }

            return new SearchMoreFormFragmentFragmentBinding(
                    (ConstraintLayout) rootView,
                    contentLoading,
                    searchMoreRecyclerView);
        }
        // getResourceName turns the numeric id into its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
