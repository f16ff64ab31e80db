/*
 * Builds a binding over an inflated ConstraintLayout by finding three TextViews below it by id.
 * bind looks them up in order and stops at the first one that is absent, throwing with that id's
 * resource name. Otherwise it casts the root and calls the constructor.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ConstraintThreeTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView fieldOne;
    @NonNull
    public final TextView fieldTwo;
    @NonNull
    public final TextView fieldThree;

    public ConstraintThreeTextBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView fieldOne, @NonNull TextView fieldTwo, @NonNull TextView fieldThree) {
        this.rootLayout = rootLayout;
        this.fieldOne = fieldOne;
        this.fieldTwo = fieldTwo;
        this.fieldThree = fieldThree;
    }

    @NonNull
    public static ConstraintThreeTextBinding bind(@NonNull View view) {
        // id is overwritten before each lookup, so after a failure it still holds the id that was
        // not found. For example, if field1 and field2 exist but field3 does not, the message
        // names field3.
        int id = com.valraren.tda.R.id.field1;
        TextView fieldOne = ViewBindings.findChildViewById(view, id);
        if (fieldOne != null) {
            id = com.valraren.tda.R.id.field2;
            TextView fieldTwo = ViewBindings.findChildViewById(view, id);
            if (fieldTwo != null) {
                id = com.valraren.tda.R.id.field3;
                TextView fieldThree = ViewBindings.findChildViewById(view, id);
                if (fieldThree != null) {
                    // The cast happens only after all three lookups succeed, so a root of another
                    // type fails with ClassCastException rather than the missing-view error.
                    return new ConstraintThreeTextBinding((ConstraintLayout) view, fieldOne, fieldTwo, fieldThree);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: "
                .concat(resourceName));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
