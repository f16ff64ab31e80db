/*
 * Groups the views of a form under one ConstraintLayout: a text input, a title, two bullet items,
 * a note, a nested ButtonPairBinding2 and a CoordinatorLayout. The constructor sets all nine
 * references once, and because they are final they never change afterwards. getRoot gives back the
 * ConstraintLayout.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.valraren.tda.landetec.ui.views.BulletListItem;

public final class BulletFormBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextInputEditText inputEdit;
    @NonNull
    public final TextInputLayout inputLayout;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final BulletListItem firstBullet;
    @NonNull
    public final BulletListItem secondBullet;
    @NonNull
    public final AppCompatTextView noteText;
    /**
     * This is a nested binding for an included layout, so its own views are reached through it
     * rather than through this class.
     */
    @NonNull
    public final ButtonPairBinding2 toolbarInclude;
    /**
     * The CoordinatorLayout is kept as a separate field, and getRoot does not return it.
     */
    @NonNull
    public final CoordinatorLayout coordinator;

    public BulletFormBinding(
        @NonNull ConstraintLayout rootLayout,
        @NonNull TextInputEditText inputEdit,
        @NonNull TextInputLayout inputLayout,
        @NonNull AppCompatTextView titleText,
        @NonNull BulletListItem firstBullet,
        @NonNull BulletListItem secondBullet,
        @NonNull AppCompatTextView noteText,
        @NonNull ButtonPairBinding2 toolbarInclude,
        @NonNull CoordinatorLayout coordinator
    ) {
        this.rootLayout = rootLayout;
        this.inputEdit = inputEdit;
        this.inputLayout = inputLayout;
        this.titleText = titleText;
        this.firstBullet = firstBullet;
        this.secondBullet = secondBullet;
        this.noteText = noteText;
        this.toolbarInclude = toolbarInclude;
        this.coordinator = coordinator;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
