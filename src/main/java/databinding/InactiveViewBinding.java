/*
 * Binds a ConstraintLayout root to an image, a subtitle and title TextView pair and a
 * ContentCardView. bind looks up the image, then the subtitle, then the title, then the card. It
 * throws a NullPointerException naming the first id it cannot find; otherwise it returns a binding
 * holding all four.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valraren.tda.R;
import com.valraren.tda.landetec.ui.views.ContentCardView;

/**
 * View binding for R.layout.inactive_view; bind looks its views up by id under the root.
 */
public final class InactiveViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView chatInactiveImage;

    /**
     * Looked up before chatInactiveInfoTitle, so if both are absent, the subtitle's id is the one
     * reported.
     */
    @NonNull
    public final TextView chatInactiveInfoSubtitle;

    @NonNull
    public final TextView chatInactiveInfoTitle;

    /**
     * Filled from notifications_content_card; if the view with that id is not a ContentCardView,
     * the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final ContentCardView notificationsContentCard;

    /**
     * Parameter order is image, subtitle, title, card, the same order bind finds them in; no
     * argument is checked here.
     */
    public InactiveViewBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView chatInactiveImage,
            @NonNull TextView chatInactiveInfoSubtitle,
            @NonNull TextView chatInactiveInfoTitle,
            @NonNull ContentCardView notificationsContentCard) {
        this.rootView = rootView;
        this.chatInactiveImage = chatInactiveImage;
        this.chatInactiveInfoSubtitle = chatInactiveInfoSubtitle;
        this.chatInactiveInfoTitle = chatInactiveInfoTitle;
        this.notificationsContentCard = notificationsContentCard;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InactiveViewBinding bind(@NonNull View rootView) {
        int id;
        // Any null result breaks straight to the throw, so later views are not looked up once one
        // is missing.
        missingId: {
            id = R.id.chat_inactive_image;
            ImageView chatInactiveImage = ViewBindings.findChildViewById(rootView, id);
            if (chatInactiveImage == null) {
                break missingId;
            }

            id = R.id.chat_inactive_info_subtitle;
            TextView chatInactiveInfoSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (chatInactiveInfoSubtitle == null) {
                break missingId;
            }

            id = R.id.chat_inactive_info_title;
            TextView chatInactiveInfoTitle = ViewBindings.findChildViewById(rootView, id);
            if (chatInactiveInfoTitle == null) {
                break missingId;
            }

            id = R.id.notifications_content_card;
            ContentCardView notificationsContentCard = ViewBindings.findChildViewById(rootView, id);
            if (notificationsContentCard == null) {
                break missingId;
            }

            // The root is cast here only after all four lookups succeed; a root other than a
            // ConstraintLayout throws ClassCastException.
            return new InactiveViewBinding(
                    (ConstraintLayout) rootView,
                    chatInactiveImage,
                    chatInactiveInfoSubtitle,
                    chatInactiveInfoTitle,
                    notificationsContentCard);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
