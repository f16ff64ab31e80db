/*
 * Binds a relative layout root with one text view; both references are final and set once, and
 * getRoot returns the relative layout.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class RelativeTextBinding4 implements ViewBinding {
    @NonNull public final RelativeLayout rootLayout;
    @NonNull public final TextView textView;

    public RelativeTextBinding4(@NonNull RelativeLayout rootLayout, @NonNull TextView textView) {
        this.rootLayout = rootLayout;
        this.textView = textView;
    }
    @Override public @NonNull View getRoot() { return rootLayout; }
}
