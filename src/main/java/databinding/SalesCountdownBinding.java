/*
 * Binds a sales countdown card whose CardView root holds a countdown view and four text views for
 * description, footer, label and title. bind resolves these five children in that order, then
 * builds the binding with the root view in two slots, so getRoot and card return the same object.
 * A null lookup ends the labeled block early, and the code after it throws with that id's resource
 * name.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valraren.tda.R;
import com.valraren.tda.landetec.ui.views.CountdownView;

/**
 * View binding for R.layout.sales_countdown; bind looks its views up by id under the root.
 */
public final class SalesCountdownBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    /**
     * card is not looked up by id. It is the root CardView itself, so changes made through card,
     * such as elevation or corners, apply to the root.
     */
    @NonNull
    public final CardView card;

    @NonNull
    public final CountdownView salesCountdownCountdown;

    @NonNull
    public final TextView salesCountdownDescription;

    @NonNull
    public final TextView salesCountdownFooter;

    @NonNull
    public final TextView salesCountdownLabel;

    @NonNull
    public final TextView salesCountdownTitle;

    public SalesCountdownBinding(
            @NonNull CardView rootView,
            @NonNull CardView card,
            @NonNull CountdownView salesCountdownCountdown,
            @NonNull TextView salesCountdownDescription,
            @NonNull TextView salesCountdownFooter,
            @NonNull TextView salesCountdownLabel,
            @NonNull TextView salesCountdownTitle) {
        this.rootView = rootView;
        this.card = card;
        this.salesCountdownCountdown = salesCountdownCountdown;
        this.salesCountdownDescription = salesCountdownDescription;
        this.salesCountdownFooter = salesCountdownFooter;
        this.salesCountdownLabel = salesCountdownLabel;
        this.salesCountdownTitle = salesCountdownTitle;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    /**
     * The root must be a CardView. It is cast twice at construction, and both casts run only after
     * every child lookup has succeeded.
     */
    @NonNull
    public static SalesCountdownBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.sales_countdown_countdown;
            // A view of a different class under this id fails with ClassCastException at this
            // assignment instead of taking the null path.
            CountdownView salesCountdownCountdown = ViewBindings.findChildViewById(rootView, id);
            if (salesCountdownCountdown == null) {
                break missingId;
            }

            id = R.id.sales_countdown_description;
            TextView salesCountdownDescription = ViewBindings.findChildViewById(rootView, id);
            if (salesCountdownDescription == null) {
                break missingId;
            }

            id = R.id.sales_countdown_footer;
            TextView salesCountdownFooter = ViewBindings.findChildViewById(rootView, id);
            if (salesCountdownFooter == null) {
                break missingId;
            }

            id = R.id.sales_countdown_label;
            TextView salesCountdownLabel = ViewBindings.findChildViewById(rootView, id);
            if (salesCountdownLabel == null) {
                break missingId;
            }

            id = R.id.sales_countdown_title;
            TextView salesCountdownTitle = ViewBindings.findChildViewById(rootView, id);
            if (salesCountdownTitle == null) {
                break missingId;
            }

            return new SalesCountdownBinding(
                    (CardView) rootView,
                    (CardView) rootView,
                    salesCountdownCountdown,
                    salesCountdownDescription,
                    salesCountdownFooter,
                    salesCountdownLabel,
                    salesCountdownTitle);
        }
        // For example, with the countdown, description and footer found but the label absent, id
        // is R.id.sales_countdown_label and the title lookup never runs.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
