/*
 * Binds a separator row made of a title, two separator views and two barriers. bind requires five
 * children by ID, in the order barrierEnd, barrierStart, separatorEnd, separatorStart and
 * social_separator_title, and keeps only the title. The first missing child is named in the thrown
 * exception.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valraren.tda.R;

public final class SocialSeparatorBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView titleView;

    public SocialSeparatorBinding(@NonNull ConstraintLayout rootView,
                                  @NonNull TextView titleView) {
        this.rootView = rootView;
        this.titleView = titleView;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static SocialSeparatorBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.barrierEnd;
            // The barriers are checked for presence only; a view with this ID but a non-Barrier
            // type fails the cast instead of returning null.
            Barrier barrierEnd = ViewBindings.findChildViewById(rootView, id);
            if (barrierEnd == null) {
                break missingId;
            }

            id = R.id.barrierStart;
            Barrier barrierStart = ViewBindings.findChildViewById(rootView, id);
            if (barrierStart == null) {
                break missingId;
            }

            id = R.id.separatorEnd;
            // The separators are looked up as plain View, so a view of any type with this ID
            // passes the check.
            View separatorEnd = ViewBindings.findChildViewById(rootView, id);
            if (separatorEnd == null) {
                break missingId;
            }

            id = R.id.separatorStart;
            View separatorStart = ViewBindings.findChildViewById(rootView, id);
            if (separatorStart == null) {
                break missingId;
            }

            id = R.id.social_separator_title;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            // The cast to ConstraintLayout is applied only here, after all five lookups, so a root
            // of a different type throws ClassCastException.
            return new SocialSeparatorBinding((ConstraintLayout) rootView, titleView);
        }
        // The message is built from the last assigned id; for example, a layout lacking
        // separatorStart reports that resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
