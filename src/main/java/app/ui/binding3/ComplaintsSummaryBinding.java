/*
 * Holds the views of a complaints summary layout: a ConstraintLayout root, a
 * ComplaintsSummaryIssuesContainerView, title and subtitle TextViews, and two nested bindings,
 * ButtonPairBinding3 and ButtonPairBinding2. Views inside the nested bindings are not fields here,
 * so callers reach them through summaryHeader or statusBar. The constructor assigns each argument
 * to the matching final field without any checks.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.components.complaints.views.ComplaintsSummaryIssuesContainerView;

public final class ComplaintsSummaryBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ButtonPairBinding3 summaryHeader;

    @NonNull
    public final ButtonPairBinding2 statusBar;

    @NonNull
    public final ComplaintsSummaryIssuesContainerView issuesContainer;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    /**
     * Argument order matters: titleText and subtitleText share the TextView type, so swapping them
     * still compiles but binds each field to the other view.
     */
    public ComplaintsSummaryBinding(@NonNull final ConstraintLayout rootView,
            @NonNull final ButtonPairBinding3 summaryHeader,
            @NonNull final ButtonPairBinding2 statusBar,
            @NonNull final ComplaintsSummaryIssuesContainerView issuesContainer,
            @NonNull final TextView titleText,
            @NonNull final TextView subtitleText
    ) {
        this.root = rootView;
        this.summaryHeader = summaryHeader;
        this.statusBar = statusBar;
        this.issuesContainer = issuesContainer;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
