/*
 * Holds the views of one alert banner layout so callers reach them through fields instead of
 * repeated lookups. The constructor fills the three final fields once, and getRoot hands back the
 * outer ConstraintLayout.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.landetec.ui.views.AlertBannerView;

public final class AlertBannerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final AlertBannerView alertBanner;
    @NonNull
    public final ImageView alertIcon;

    public AlertBannerBinding(@NonNull ConstraintLayout rootLayout, @NonNull AlertBannerView alertBanner, @NonNull ImageView alertIcon) {
        this.rootLayout = rootLayout;
        this.alertBanner = alertBanner;
        this.alertIcon = alertIcon;
    }

    /**
     * The root is the surrounding ConstraintLayout, not the banner view inside it.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
