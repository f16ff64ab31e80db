/*
 * Holds fixed references to a SearchCalendarView and a constraint container beside a linear root,
 * and returns that root as the view-binding root. The constructor only stores the three views it
 * receives and looks nothing up, so callers must pass views that were already found in one
 * inflated layout.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.components.search.common.utils.datepicker.view.SearchCalendarView;

// Binds a calendar view and its container.
public final class CalendarBinding implements ViewBinding {
    // Root linear layout.
    @NonNull public final LinearLayout root;

    @NonNull public final SearchCalendarView calendar;
    @NonNull public final ConstraintLayout container;

    // Builds the binding with all child view references.
    public CalendarBinding(
            @NonNull LinearLayout rootView,
            @NonNull SearchCalendarView calendar,
            @NonNull ConstraintLayout container) {
        this.root = rootView;
        this.calendar = calendar;
        this.container = container;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
