/*
 * Holds a panel rooted at a LinearLayout with title and subtitle TextViews, an icon, a second
 * LinearLayout for content and a nested DoubleFrameBinding.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class InfoPanelBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final DoubleFrameBinding footerBinding;

    /**
     * rootLayout and contentLayout are both LinearLayouts, so the order of these two arguments
     * decides which one getRoot returns; swapping them compiles without error.
     */
    public InfoPanelBinding(
            @NonNull LinearLayout rootLayout,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText,
            @NonNull LinearLayout contentLayout,
            @NonNull ImageView iconView,
            @NonNull DoubleFrameBinding footerBinding) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.contentLayout = contentLayout;
        this.iconView = iconView;
        this.footerBinding = footerBinding;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}
