/*
 * Binds a linear layout root and two text views as a view binding; the same-typed text arguments
 * are stored in the order given, first then second.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class TwoTextLinearBinding implements ViewBinding {
    @NonNull public final LinearLayout rootLayout;
    @NonNull public final TextView firstText, secondText;

    public TwoTextLinearBinding(@NonNull LinearLayout rootLayout, @NonNull TextView firstText, @NonNull TextView secondText) {
        this.rootLayout = rootLayout;
        this.firstText = firstText;
        this.secondText = secondText;
    }
    @Override public @NonNull View getRoot() { return rootLayout; }
}
