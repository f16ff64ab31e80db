/*
 * Holds a constraint layout root and one ellipsizing title text view, both supplied by the caller;
 * getRoot returns the layout, and the title field gives direct access to the text view.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.landetec.ui.views.EllipsizingTextView;

public final class EllipsizingTitleBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final EllipsizingTextView titleText;

    public EllipsizingTitleBinding(@NonNull ConstraintLayout root, @NonNull EllipsizingTextView titleText) {
        this.root = root;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
