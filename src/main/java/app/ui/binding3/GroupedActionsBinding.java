/*
 * Joins a Group and an included pair of action buttons under a constraint root; actionsView is a
 * binding, so its buttons are reached through its own fields.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

public final class GroupedActionsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Toggling this Group's visibility changes every view it references at once.
     */
    @NonNull
    public final Group group;

    @NonNull
    public final ButtonPairBinding2 actionsView;

    public GroupedActionsBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull Group group,
            @NonNull ButtonPairBinding2 actionsView
    ) {
        this.rootLayout = rootLayout;
        this.group = group;
        this.actionsView = actionsView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
