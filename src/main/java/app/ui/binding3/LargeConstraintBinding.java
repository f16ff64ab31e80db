/*
 * Binds a large constraint layout screen: a root, two inner constraint layouts, three text views,
 * two separator views and five nested bindings of three types.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class LargeConstraintBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootLayout;
    @NonNull public final ConstraintLayout contentLayout, panelLayout;
    /**
     * Each of these include types appears twice, so first and fourth, and second and fifth, are
     * told apart only by constructor position.
     */
    @NonNull public final ButtonPairBinding2 firstInclude, fourthInclude;
    @NonNull public final ButtonPairBinding3 secondInclude, fifthInclude;
    @NonNull public final TextView titleText, subtitleText, footerText;
    @NonNull public final DialogButtonsBinding thirdInclude;
    @NonNull public final View separator, footerDivider;

    /**
     * Parameter order is not the field order; it interleaves layouts, includes, texts and views.
     * Same-typed arguments, such as the three TextViews, the two Views, or rootLayout,
     * contentLayout and panelLayout, can be swapped without a compile error, which changes what
     * getRoot and each field return.
     */
    public LargeConstraintBinding(@NonNull ConstraintLayout rootLayout, @NonNull ConstraintLayout contentLayout, @NonNull ButtonPairBinding2 firstInclude, @NonNull ButtonPairBinding3 secondInclude,
        @NonNull ConstraintLayout panelLayout, @NonNull TextView titleText, @NonNull DialogButtonsBinding thirdInclude, @NonNull TextView subtitleText, @NonNull View separator,
        @NonNull ButtonPairBinding2 fourthInclude, @NonNull ButtonPairBinding3 fifthInclude, @NonNull View footerDivider, @NonNull TextView footerText) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.firstInclude = firstInclude;
        this.secondInclude = secondInclude;
        this.panelLayout = panelLayout;
        this.titleText = titleText;
        this.thirdInclude = thirdInclude;
        this.subtitleText = subtitleText;
        this.separator = separator;
        this.fourthInclude = fourthInclude;
        this.fifthInclude = fifthInclude;
        this.footerDivider = footerDivider;
        this.footerText = footerText;
    }
    @Override public @NonNull View getRoot() { return rootLayout; }
}
