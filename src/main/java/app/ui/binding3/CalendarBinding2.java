package app.ui.binding3;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.landetec.ui.views.EmptyStateView;
import com.valraren.tda.components.search.common.utils.datepicker.view.SearchCalendarViewWithHeader;

/**
 * Holds an empty state, a progress bar and a calendar under a RelativeLayout root, plus the header
 * as a nested ToolbarBinding2.
 */
public final class CalendarBinding2 implements ViewBinding {
    /** The root view of this small feature. */
    @NonNull
    public final RelativeLayout root;

    /** Empty state view. */
    @NonNull
    public final EmptyStateView emptyState;

    /** The progress bar. */
    @NonNull
    public final ContentLoadingProgressBar progressBar;

    /** The calendar view with its header. */
    @NonNull
    public final SearchCalendarViewWithHeader calendar;

    /** The header toolbar view. */
    @NonNull
    public final ToolbarBinding2 header;

    /**
     * header is a binding, not a view, so its views are reached through it. All arguments are
     * stored without checks.
     */
    public CalendarBinding2(@NonNull final RelativeLayout root,
                            @NonNull final EmptyStateView emptyState,
                            @NonNull final ContentLoadingProgressBar progressBar,
                            @NonNull final SearchCalendarViewWithHeader calendar,
                            @NonNull final ToolbarBinding2 header) {
        this.root = root;
        this.emptyState = emptyState;
        this.progressBar = progressBar;
        this.calendar = calendar;
        this.header = header;
    }

    /**
     * Get the root view of this small feature.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
