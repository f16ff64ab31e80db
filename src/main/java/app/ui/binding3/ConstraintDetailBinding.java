/*
 * Holds a detail screen laid out in a ConstraintLayout. It contains a LinearLayout container,
 * header, footer and status texts, five nested ThreeTextBinding rows and a nested
 * DualButtonBindingK footer. The constructor sets the eleven references once, and getRoot yields
 * the ConstraintLayout.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ConstraintDetailBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final LinearLayout containerLayout;
    @NonNull
    public final TextView headerText;
    @NonNull
    public final TextView footerText;
    /**
     * The five rows, itemOne to itemFive, are separate fields rather than a list, so code that
     * walks them must name each one.
     */
    @NonNull
    public final ThreeTextBinding itemOne;
    @NonNull
    public final ThreeTextBinding itemTwo;
    @NonNull
    public final ThreeTextBinding itemThree;
    @NonNull
    public final ThreeTextBinding itemFour;
    @NonNull
    public final ThreeTextBinding itemFive;
    /**
     * This is a nested binding, and its views are reached through it.
     */
    @NonNull
    public final DualButtonBindingK footerInclude;
    @NonNull
    public final TextView statusText;

    /**
     * The three TextView parameters share a type, so the compiler cannot catch headerText,
     * footerText and statusText passed in the wrong order.
     */
    public ConstraintDetailBinding(@NonNull ConstraintLayout rootLayout, @NonNull LinearLayout containerLayout, @NonNull TextView headerText, @NonNull TextView footerText, @NonNull ThreeTextBinding itemOne, @NonNull ThreeTextBinding itemTwo, @NonNull ThreeTextBinding itemThree, @NonNull ThreeTextBinding itemFour, @NonNull ThreeTextBinding itemFive, @NonNull DualButtonBindingK footerInclude, @NonNull TextView statusText) {
        this.rootLayout = rootLayout;
        this.containerLayout = containerLayout;
        this.headerText = headerText;
        this.footerText = footerText;
        this.itemOne = itemOne;
        this.itemTwo = itemTwo;
        this.itemThree = itemThree;
        this.itemFour = itemFour;
        this.itemFive = itemFive;
        this.footerInclude = footerInclude;
        this.statusText = statusText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
