/*
 * Holds a LinearLayout root with a tinted icon and a text view. The caller supplies all three, and
 * getRoot returns that LinearLayout.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.landetec.ui.views.TintedIconImageView;

public final class IconTextBinding2 implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TintedIconImageView iconView;

    @NonNull
    public final TextView textView;

    /**
     * The parameters follow the field order: root, icon, then text.
     */
    public IconTextBinding2(@NonNull LinearLayout rootView, @NonNull TintedIconImageView iconView,
                            @NonNull TextView textView) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.textView = textView;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

}
