/*
 * Holds the views of a calendar screen: a ConstraintLayout root, a SearchCalendarViewWithHeader, a
 * MaterialCardView, three TextViews for title, subtitle and footer, an EmptyStateView and a
 * ContentLoadingProgressBar. Every field is final and set once in the constructor, and nothing
 * here sets visibility or text.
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

public final class SearchCalendarBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final EmptyStateView emptyState;

    /**
     * ContentLoadingProgressBar delays showing and hiding through its show() and hide() methods,
     * so calling those instead of setVisibility keeps that timing.
     */
    @NonNull
    public final ContentLoadingProgressBar progress;

    @NonNull
    public final SearchCalendarViewWithHeader calendar;

    @NonNull
    public final MaterialCardView card;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView footerText;

    /**
     * titleText, subtitleText and footerText are all TextView, so the last three arguments must be
     * passed in exactly this order or the texts end up in the wrong views.
     */
    public SearchCalendarBinding2(@NonNull final ConstraintLayout rootView,
            @NonNull final EmptyStateView emptyState,
            @NonNull final ContentLoadingProgressBar progress,
            @NonNull final SearchCalendarViewWithHeader calendar,
            @NonNull final MaterialCardView card,
            @NonNull final TextView titleText,
            @NonNull final TextView subtitleText,
            @NonNull final TextView footerText
    ) {
        this.root = rootView;
        this.emptyState = emptyState;
        this.progress = progress;
        this.calendar = calendar;
        this.card = card;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
