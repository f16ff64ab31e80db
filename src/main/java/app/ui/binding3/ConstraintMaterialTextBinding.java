/*
 * Binds a constraint layout root holding two CtaCardBinding includes, a ButtonPairBinding2 body,
 * two material text views and an icon.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

public final class ConstraintMaterialTextBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootLayout;
    /**
     * Both share the CtaCardBinding type, so only position tells them apart; the constructor takes
     * firstInclude first and secondInclude third.
     */
    @NonNull public final CtaCardBinding firstInclude, secondInclude;
    @NonNull public final ButtonPairBinding2 bodyInclude;
    @NonNull public final MaterialTextView titleText, subtitleText;
    @NonNull public final AppCompatImageView iconView;

    /**
     * Arguments interleave the two include types and put iconView between titleText and
     * subtitleText; swapping the two text arguments still compiles but exchanges the fields.
     */
    public ConstraintMaterialTextBinding(@NonNull ConstraintLayout rootLayout, @NonNull CtaCardBinding firstInclude, @NonNull ButtonPairBinding2 bodyInclude, @NonNull CtaCardBinding secondInclude,
        @NonNull MaterialTextView titleText, @NonNull AppCompatImageView iconView, @NonNull MaterialTextView subtitleText) {
        this.rootLayout = rootLayout;
        this.firstInclude = firstInclude;
        this.bodyInclude = bodyInclude;
        this.secondInclude = secondInclude;
        this.titleText = titleText;
        this.iconView = iconView;
        this.subtitleText = subtitleText;
    }
    @Override public @NonNull View getRoot() { return rootLayout; }
}
