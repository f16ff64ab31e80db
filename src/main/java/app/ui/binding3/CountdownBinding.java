/*
 * Binds a linear layout root holding a CountdownView, an inner timer linear layout and two text
 * views.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.landetec.ui.views.CountdownView;

public final class CountdownBinding implements ViewBinding {
    @NonNull public final LinearLayout rootLayout;
    @NonNull public final CountdownView countdownView;
    @NonNull public final LinearLayout timerLayout;
    @NonNull public final TextView firstText, secondText;

    /**
     * rootLayout and timerLayout are both LinearLayout, and firstText and secondText are both
     * TextView, so argument order alone sets which view lands in which field.
     */
    public CountdownBinding(@NonNull LinearLayout rootLayout, @NonNull CountdownView countdownView, @NonNull LinearLayout timerLayout, @NonNull TextView firstText, @NonNull TextView secondText) {
        this.rootLayout = rootLayout;
        this.countdownView = countdownView;
        this.timerLayout = timerLayout;
        this.firstText = firstText;
        this.secondText = secondText;
    }
    @Override public @NonNull View getRoot() { return rootLayout; }
}
