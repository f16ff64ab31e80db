/*
 * Binds an outer linear layout, an inner linear layout and a radio group, rooted at the outer
 * layout.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LinearRadioBinding implements ViewBinding {
    @NonNull public final LinearLayout rootLayout;
    @NonNull public final LinearLayout innerLayout;
    @NonNull public final RadioGroup radioGroup;

    /**
     * The first two arguments share a type, so passing them swapped makes getRoot return the inner
     * layout.
     */
    public LinearRadioBinding(@NonNull LinearLayout rootLayout, @NonNull LinearLayout innerLayout, @NonNull RadioGroup radioGroup) {
        this.rootLayout = rootLayout;
        this.innerLayout = innerLayout;
        this.radioGroup = radioGroup;
    }
    @Override public @NonNull View getRoot() { return rootLayout; }
}
