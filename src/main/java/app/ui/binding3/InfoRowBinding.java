/*
 * Holds a linear layout root, an inner compat linear layout and three text views, all passed to
 * the constructor; getRoot returns the outer root, not the inner content layout.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

public final class InfoRowBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final LinearLayoutCompat contentLayout;
    @NonNull
    public final TextView firstText;
    @NonNull
    public final TextView secondText;
    @NonNull
    public final TextView thirdText;

    /**
     * The three text parameters share the TextView type, so the order of firstText, secondText and
     * thirdText is kept only by position, not by the compiler.
     */
    public InfoRowBinding(@NonNull LinearLayout root, @NonNull LinearLayoutCompat contentLayout,
                          @NonNull TextView firstText, @NonNull TextView secondText, @NonNull TextView thirdText) {
        this.root = root;
        this.contentLayout = contentLayout;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return root;
    }

}
