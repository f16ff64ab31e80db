/*
 * Binds an outer and an inner constraint layout, a text view and a ButtonPairBinding3 include,
 * rooted at the outer layout.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ConstraintTwoLayoutBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootLayout;
    @NonNull public final ConstraintLayout contentLayout;
    @NonNull public final ButtonPairBinding3 include;
    @NonNull public final TextView textView;

    /**
     * Both layouts share one type, so passing them swapped compiles and makes getRoot return the
     * inner one; textView also comes before include here.
     */
    public ConstraintTwoLayoutBinding(@NonNull ConstraintLayout rootLayout, @NonNull ConstraintLayout contentLayout, @NonNull TextView textView, @NonNull ButtonPairBinding3 include) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.textView = textView;
        this.include = include;
    }
    @Override public @NonNull View getRoot() { return rootLayout; }
}
