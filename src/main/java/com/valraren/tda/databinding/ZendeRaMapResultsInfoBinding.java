/*
 * Exposes the status strip of the map results: result-count texts, an error message, a load-more
 * button, a loading text and a progress bar. bind requires all six views below the root and
 * returns only when every one is present. Otherwise it throws a NullPointerException carrying the
 * resource name of the first absent id. ZendeRaMapResultsFragmentBinding runs this bind on the
 * view under its zende_ra_map_results_info id.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valraren.tda.R;

/**
 * View binding for R.layout.zende_ra_map_results_info; bind looks its views up by id under the root.
 */
public final class ZendeRaMapResultsInfoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView showingResults;

    @NonNull
    public final TextView showingResultsWithRetry;

    @NonNull
    public final TextView errorMessage;

    /**
     * Typed as TextView, so the view under load_more_button must be a TextView or a subclass;
     * otherwise the assignment in bind fails with a ClassCastException.
     */
    @NonNull
    public final TextView loadMoreButton;

    @NonNull
    public final TextView loadingText;

    /**
     * An androidx ContentLoadingProgressBar. Its show and hide delay showing and hold a minimum
     * display time, unlike setting visibility directly.
     */
    @NonNull
    public final ContentLoadingProgressBar loadingProgressBar;

    public ZendeRaMapResultsInfoBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView showingResults,
            @NonNull TextView showingResultsWithRetry,
            @NonNull TextView errorMessage,
            @NonNull TextView loadMoreButton,
            @NonNull TextView loadingText,
            @NonNull ContentLoadingProgressBar loadingProgressBar) {
        this.rootView = rootView;
        this.showingResults = showingResults;
        this.showingResultsWithRetry = showingResultsWithRetry;
        this.errorMessage = errorMessage;
        this.loadMoreButton = loadMoreButton;
        this.loadingText = loadingText;
        this.loadingProgressBar = loadingProgressBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZendeRaMapResultsInfoBinding bind(@NonNull View rootView) {
        int id;
        // showing_results is checked first and loading_progress_bar last, so a missing progress
        // bar is only reported once all five texts were found.
        missingId: {
            id = R.id.showing_results;
            TextView showingResults = ViewBindings.findChildViewById(rootView, id);
            if (showingResults == null) {
                break missingId;
            }

            id = R.id.showing_results_with_retry;
            TextView showingResultsWithRetry = ViewBindings.findChildViewById(rootView, id);
            if (showingResultsWithRetry == null) {
                break missingId;
            }

            id = R.id.error_message;
            TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
            if (errorMessage == null) {
                break missingId;
            }

            id = R.id.load_more_button;
            TextView loadMoreButton = ViewBindings.findChildViewById(rootView, id);
            if (loadMoreButton == null) {
                break missingId;
            }

            id = R.id.loading_text;
            TextView loadingText = ViewBindings.findChildViewById(rootView, id);
            if (loadingText == null) {
                break missingId;
            }

            id = R.id.loading_progress_bar;
            ContentLoadingProgressBar loadingProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (loadingProgressBar == null) {
                break missingId;
            }

            // The cast to ConstraintLayout runs only after all six lookups succeeded.
            return new ZendeRaMapResultsInfoBinding(
                    (ConstraintLayout) rootView,
                    showingResults,
                    showingResultsWithRetry,
                    errorMessage,
                    loadMoreButton,
                    loadingText,
                    loadingProgressBar);
        }
        // For example, if error_message and loading_text are both missing, the break at
        // error_message leaves id on it, so only that name appears.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
