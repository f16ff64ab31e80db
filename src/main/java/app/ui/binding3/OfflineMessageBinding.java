/*
 * Binds an offline-notice layout made of title, message and SMS message text views, plus a button
 * wrapped in a DualButtonBindingK. The static bind looks up each view by ID in a fixed order and
 * throws with the first one missing. Otherwise it casts the root to ConstraintLayout and builds
 * the binding.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.valraren.tda.R;

public final class OfflineMessageBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final DualButtonBindingK buttonBinding;

    @NonNull
    public final TextView messageView;

    @NonNull
    public final TextView smsMessageView;

    @NonNull
    public final TextView titleView;

    public OfflineMessageBinding(@NonNull ConstraintLayout rootView,
                                 @NonNull TextView messageView, @NonNull TextView smsMessageView,
                                 @NonNull TextView titleView,
                                 @NonNull DualButtonBindingK buttonBinding) {
        this.rootView = rootView;
        this.buttonBinding = buttonBinding;
        this.messageView = messageView;
        this.smsMessageView = smsMessageView;
        this.titleView = titleView;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

    /**
     * Lookups run in this order: offline_message, offline_sms_message, offline_title and then
     * tertiary_button, so the earliest absent ID is the one reported.
     */
    @NonNull
    public static OfflineMessageBinding bind(@NonNull View rootView) {
        // id tracks the current lookup so that the message after the block names the missing view;
        // for example, a layout without offline_title breaks with id equal to R.id.offline_title.
        int id;
        missingId: {
            id = R.id.offline_message;
            TextView messageView = ViewBindings.findChildViewById(rootView, id);
            if (messageView == null) {
                break missingId;
            }

            id = R.id.offline_sms_message;
            TextView smsMessageView = ViewBindings.findChildViewById(rootView, id);
            if (smsMessageView == null) {
                break missingId;
            }

            id = R.id.offline_title;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = R.id.tertiary_button;
            MaterialButton buttonBinding = ViewBindings.findChildViewById(rootView, id);
            if (buttonBinding == null) {
                break missingId;
            }

            // The tertiary MaterialButton that was found is passed as both constructor arguments.
            DualButtonBindingK buttonBinding2 = new DualButtonBindingK(buttonBinding, buttonBinding);

            // The cast to ConstraintLayout happens only after all four lookups succeed, so a root
            // of another type fails with ClassCastException rather than the missing-view error.
            return new OfflineMessageBinding((ConstraintLayout) rootView, messageView,
                    smsMessageView, titleView, buttonBinding2);
        }
        // Turns the failing ID into its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
