/*
 * Binds a container and a message text under a FrameLayout root; bind looks up
 * form_notification_container and then form_notification_message, builds the binding only when
 * both are found, and otherwise throws naming the missing id.
 */
package viewbinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valraren.tda.R;

/**
 * View binding for R.layout.form_notification; bind looks its views up by id under the root.
 */
public final class FormNotificationBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * A LinearLayout child found by id; it is a separate view from the FrameLayout root that
     * getRoot returns.
     */
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView text;

    public FormNotificationBinding(
            @NonNull FrameLayout rootView,
            @NonNull LinearLayout container,
            @NonNull TextView text) {
        this.rootView = rootView;
        this.container = container;
        this.text = text;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FormNotificationBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.form_notification_container;
            LinearLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.form_notification_message;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            // The root must be a FrameLayout or this cast throws ClassCastException; a missing
            // message view instead leads to the NullPointerException naming
            // form_notification_message.
            return new FormNotificationBinding((FrameLayout) rootView, container, text);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
