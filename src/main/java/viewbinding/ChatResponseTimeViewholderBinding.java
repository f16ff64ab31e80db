/*
 * Binds the response-time and sent-indicator text views of a ConstraintLayout-rooted row; bind
 * looks both up in that order and builds the binding only if both exist, otherwise it throws
 * naming the missing id.
 */
package viewbinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valraren.tda.R;

/**
 * View binding for R.layout.chat_response_time_viewholder; bind looks its views up by id under the root.
 */
public final class ChatResponseTimeViewholderBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView responseTime;

    @NonNull
    public final TextView sentIndicator;

    public ChatResponseTimeViewholderBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView responseTime,
            @NonNull TextView sentIndicator) {
        this.rootView = rootView;
        this.responseTime = responseTime;
        this.sentIndicator = sentIndicator;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChatResponseTimeViewholderBinding bind(@NonNull View rootView) {
        // Holds the id being checked; e.g. with response_time present and sent_indicator absent,
        // the exception names sent_indicator.
        int id;
        missingId: {
            id = R.id.response_time;
            TextView responseTime = ViewBindings.findChildViewById(rootView, id);
            if (responseTime == null) {
                break missingId;
            }

            id = R.id.sent_indicator;
            TextView sentIndicator = ViewBindings.findChildViewById(rootView, id);
            if (sentIndicator == null) {
                break missingId;
            }

            // The cast throws ClassCastException when rootView is not a ConstraintLayout, after
            // both children were found.
            return new ChatResponseTimeViewholderBinding(
                    (ConstraintLayout) rootView,
                    responseTime,
                    sentIndicator);
        }
        // Reached only through a break; the message is the fixed prefix joined with the resource
        // name of id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
