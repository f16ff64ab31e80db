/*
 * Holds the alert banner's root constraint layout with its title, message and two action text
 * views. bind fetches the four views by id in the order cancel, confirmation, message, title, and
 * builds the binding only once all are found; otherwise it throws with the name of the first id
 * that failed.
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
 * View binding for R.layout.alert_banner_layout; bind looks its views up by id under the root.
 */
public final class AlertBannerLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView actionCancel;

    @NonNull
    public final TextView actionConfirmation;

    @NonNull
    public final TextView bannerMessage;

    @NonNull
    public final TextView bannerTitle;

    /**
     * Stores the views as given, without checks; bind is the path that ensures none of them is
     * null.
     */
    public AlertBannerLayoutBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView actionCancel,
            @NonNull TextView actionConfirmation,
            @NonNull TextView bannerMessage,
            @NonNull TextView bannerTitle) {
        this.rootView = rootView;
        this.actionCancel = actionCancel;
        this.actionConfirmation = actionConfirmation;
        this.bannerMessage = bannerMessage;
        this.bannerTitle = bannerTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AlertBannerLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Each step overwrites id before searching, so a break leaves id pointing at the view that
        // failed, and later views are not looked up.
        missingId: {
            id = R.id.action_cancel;
            TextView actionCancel = ViewBindings.findChildViewById(rootView, id);
            if (actionCancel == null) {
                break missingId;
            }

            id = R.id.action_confirmation;
            TextView actionConfirmation = ViewBindings.findChildViewById(rootView, id);
            if (actionConfirmation == null) {
                break missingId;
            }

            id = R.id.banner_message;
            TextView bannerMessage = ViewBindings.findChildViewById(rootView, id);
            if (bannerMessage == null) {
                break missingId;
            }

            id = R.id.banner_title;
            TextView bannerTitle = ViewBindings.findChildViewById(rootView, id);
            if (bannerTitle == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the bound view is not a ConstraintLayout.
            return new AlertBannerLayoutBinding(
                    (ConstraintLayout) rootView,
                    actionCancel,
                    actionConfirmation,
                    bannerMessage,
                    bannerTitle);
        }
        // Example: if both actions are found but banner_message is absent, id is
        // R.id.banner_message here, and getResourceName gives a name of the form
        // package:id/banner_message for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
