/*
 * Binds a FrameLayout root to a LinearLayout container, title and message TextViews and a nested
 * TertiaryButtonBinding. bind looks up the container, message and title, then the tertiary_button
 * view, which it passes to TertiaryButtonBinding.bind before building this binding. The first id
 * not found stops the search and is named in the thrown NullPointerException.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valraren.tda.R;

/**
 * View binding for R.layout.item_form_notification; bind looks its views up by id under the root.
 */
public final class ItemFormNotificationBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout formNotificationContainer;

    @NonNull
    public final TextView formNotificationMessage;

    @NonNull
    public final TextView formNotificationTitle;

    /**
     * Holds a nested binding over the view with id tertiary_button, not the view itself.
     */
    @NonNull
    public final TertiaryButtonBinding tertiaryButton;

    /**
     * Assigns the five references as given; bind is what ensures they are non-null.
     */
    public ItemFormNotificationBinding(
            @NonNull FrameLayout rootView,
            @NonNull LinearLayout formNotificationContainer,
            @NonNull TextView formNotificationMessage,
            @NonNull TextView formNotificationTitle,
            @NonNull TertiaryButtonBinding tertiaryButton) {
        this.rootView = rootView;
        this.formNotificationContainer = formNotificationContainer;
        this.formNotificationMessage = formNotificationMessage;
        this.formNotificationTitle = formNotificationTitle;
        this.tertiaryButton = tertiaryButton;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFormNotificationBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.form_notification_container;
            LinearLayout formNotificationContainer = ViewBindings.findChildViewById(rootView, id);
            if (formNotificationContainer == null) {
                break missingId;
            }

            id = R.id.form_notification_message;
            TextView formNotificationMessage = ViewBindings.findChildViewById(rootView, id);
            if (formNotificationMessage == null) {
                break missingId;
            }

            id = R.id.form_notification_title;
            TextView formNotificationTitle = ViewBindings.findChildViewById(rootView, id);
            if (formNotificationTitle == null) {
                break missingId;
            }

            id = R.id.tertiary_button;
            // Found as a plain View because it is only handed on to TertiaryButtonBinding.bind,
            // which deals with its concrete type.
            View tertiaryButton = ViewBindings.findChildViewById(rootView, id);
            if (tertiaryButton == null) {
                break missingId;
            }
            // Runs only after all four lookups have succeeded, so if it throws, this method raises
            // no missing-id error.
            TertiaryButtonBinding binding_tertiaryButton = TertiaryButtonBinding.bind(tertiaryButton);

            // The root is cast to FrameLayout here; any other root type throws ClassCastException.
            return new ItemFormNotificationBinding(
                    (FrameLayout) rootView,
                    formNotificationContainer,
                    formNotificationMessage,
                    formNotificationTitle,
                    binding_tertiaryButton);
        }
        // Example: if the container and message are found but form_notification_title is not, the
        // break leaves id as that title id, which is the name reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
