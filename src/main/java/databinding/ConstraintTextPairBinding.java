/*
 * Binds a ConstraintLayout root holding two TextViews found by the ids dayMonth and dayWeek. bind
 * checks dayMonth first and throws naming whichever id it cannot find; otherwise it returns the
 * binding over the cast root.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valraren.tda.R;

/**
 * View binding over a ConstraintLayout root; callers inflate the layout themselves.
 */
public final class ConstraintTextPairBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView dayMonth;

    @NonNull
    public final TextView dayWeek;

    /**
     * Both text parameters are TextView, so passing them in swapped order compiles; bind passes
     * dayMonth then dayWeek.
     */
    public ConstraintTextPairBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView dayMonth,
            @NonNull TextView dayWeek) {
        this.rootView = rootView;
        this.dayMonth = dayMonth;
        this.dayWeek = dayWeek;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ConstraintTextPairBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.dayMonth;
            TextView dayMonth = ViewBindings.findChildViewById(rootView, id);
            if (dayMonth == null) {
                break missingId;
            }

            id = R.id.dayWeek;
            // Reached only when dayMonth was found, so if both are absent the message names
            // dayMonth.
            TextView dayWeek = ViewBindings.findChildViewById(rootView, id);
            if (dayWeek == null) {
                break missingId;
            }

            return new ConstraintTextPairBinding((ConstraintLayout) rootView, dayMonth, dayWeek);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
