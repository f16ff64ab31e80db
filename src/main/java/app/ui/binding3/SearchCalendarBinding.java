/*
 * Binds a search calendar screen on a constraint layout root: an EmptyStateView, a loading bar, a
 * ButtonPairBinding2 header, a SearchCalendarViewWithHeader, a material card, three text views and
 * a ToolbarBinding2 footer.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.valraren.tda.landetec.ui.views.EmptyStateView;
import com.valraren.tda.components.search.common.utils.datepicker.view.SearchCalendarViewWithHeader;

public final class SearchCalendarBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootLayout;
    @NonNull public final EmptyStateView emptyState;
    /**
     * ContentLoadingProgressBar, from androidx, shows only after a short delay and stays up for a
     * minimum time once shown, so visibility changes made through it lag behind the calls.
     */
    @NonNull public final ContentLoadingProgressBar progressBar;
    @NonNull public final ButtonPairBinding2 headerInclude;
    @NonNull public final SearchCalendarViewWithHeader calendarView;
    @NonNull public final MaterialCardView cardView;
    @NonNull public final TextView firstText, secondText, thirdText;
    @NonNull public final ToolbarBinding2 footerInclude;

    /**
     * Arguments follow the field order; the three TextView arguments share a type, so swapping any
     * of them compiles but reassigns firstText, secondText and thirdText.
     */
    public SearchCalendarBinding(
        @NonNull ConstraintLayout rootLayout, @NonNull EmptyStateView emptyState, @NonNull ContentLoadingProgressBar progressBar, @NonNull ButtonPairBinding2 headerInclude,
        @NonNull SearchCalendarViewWithHeader calendarView, @NonNull MaterialCardView cardView, @NonNull TextView firstText, @NonNull TextView secondText, @NonNull TextView thirdText,
        @NonNull ToolbarBinding2 footerInclude) {
        this.rootLayout = rootLayout;
        this.emptyState = emptyState;
        this.progressBar = progressBar;
        this.headerInclude = headerInclude;
        this.calendarView = calendarView;
        this.cardView = cardView;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.footerInclude = footerInclude;
    }
    @Override public @NonNull View getRoot() { return rootLayout; }
}
