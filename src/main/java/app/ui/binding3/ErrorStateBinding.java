/*
 * Holds the views of an error-state screen: an empty-state view, three text lines, a group, a
 * migration error view, a nested toolbar binding and a title. Every reference comes from the
 * constructor, and the class only stores them and exposes the root.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.landetec.ui.views.EmptyStateView;
import com.valraren.tda.components.auth.views.PartialBookingMigrationErrorView;

public final class ErrorStateBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final EmptyStateView emptyStateView;

    @NonNull
    public final TextView firstText;

    /**
     * A ConstraintLayout Group controls the visibility of the views it references as one unit.
     */
    @NonNull
    public final Group group;

    @NonNull
    public final ToolbarBinding2 headerBinding;

    @NonNull
    public final PartialBookingMigrationErrorView migrationErrorView;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final TextView thirdText;

    @NonNull
    public final TextView titleView;

    /**
     * The second argument, named errorView, is stored in titleView because no field is named
     * errorView. Callers therefore pass the title text view in that position.
     */
    public ErrorStateBinding(@NonNull ConstraintLayout rootView, @NonNull TextView errorView,
                             @NonNull EmptyStateView emptyStateView,
                             @NonNull TextView firstText, @NonNull TextView secondText,
                             @NonNull TextView thirdText, @NonNull Group group,
                             @NonNull PartialBookingMigrationErrorView migrationErrorView,
                             @NonNull ToolbarBinding2 headerBinding) {
        this.rootView = rootView;
        this.titleView = errorView;
        this.emptyStateView = emptyStateView;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.group = group;
        this.migrationErrorView = migrationErrorView;
        this.headerBinding = headerBinding;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

}
