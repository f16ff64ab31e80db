/*
 * Binds a card whose root is a MaterialCardView and whose content sits in a ConstraintLayout
 * container with title, description, action text, image and close icon. bind looks up six ids in a
 * fixed order, container first, and builds the binding only when every one resolves. The first
 * null lookup stops the search and throws with that id's resource name; the MaterialCardView cast
 * happens only after all lookups pass.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.valraren.tda.R;

/**
 * View binding for R.layout.content_card_view; bind looks its views up by id under the root.
 */
public final class ContentCardViewBinding implements ViewBinding {
    @NonNull
    private final MaterialCardView rootView;

    /**
     * Found beneath the card like the other views; the other five are searched from the card root,
     * not from within this container.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final TextView contextualCardAction;

    /**
     * Close and image are ImageViews while action, description and title are TextViews; each
     * lookup's declared type must match the view in the layout, or the assignment throws
     * ClassCastException.
     */
    @NonNull
    public final ImageView contextualCardClose;

    @NonNull
    public final TextView contextualCardDescription;

    @NonNull
    public final ImageView contextualCardImage;

    @NonNull
    public final TextView contextualCardTitle;

    public ContentCardViewBinding(
            @NonNull MaterialCardView rootView,
            @NonNull ConstraintLayout container,
            @NonNull TextView contextualCardAction,
            @NonNull ImageView contextualCardClose,
            @NonNull TextView contextualCardDescription,
            @NonNull ImageView contextualCardImage,
            @NonNull TextView contextualCardTitle) {
        this.rootView = rootView;
        this.container = container;
        this.contextualCardAction = contextualCardAction;
        this.contextualCardClose = contextualCardClose;
        this.contextualCardDescription = contextualCardDescription;
        this.contextualCardImage = contextualCardImage;
        this.contextualCardTitle = contextualCardTitle;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ContentCardViewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Example: if the layout lacks contextual_card_close, container and action are found,
            // the break leaves id at contextual_card_close, and description, image and title are
            // never searched.
            id = R.id.container;
            ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.contextual_card_action;
            TextView contextualCardAction = ViewBindings.findChildViewById(rootView, id);
            if (contextualCardAction == null) {
                break missingId;
            }

            id = R.id.contextual_card_close;
            ImageView contextualCardClose = ViewBindings.findChildViewById(rootView, id);
            if (contextualCardClose == null) {
                break missingId;
            }

            id = R.id.contextual_card_description;
            TextView contextualCardDescription = ViewBindings.findChildViewById(rootView, id);
            if (contextualCardDescription == null) {
                break missingId;
            }

            id = R.id.contextual_card_image;
            ImageView contextualCardImage = ViewBindings.findChildViewById(rootView, id);
            if (contextualCardImage == null) {
                break missingId;
            }

            id = R.id.contextual_card_title;
            TextView contextualCardTitle = ViewBindings.findChildViewById(rootView, id);
            if (contextualCardTitle == null) {
                break missingId;
            }

            // Argument order matches the constructor; the three TextViews can be swapped without a
            // compile error, so title, description and action must stay in their positions.
            return new ContentCardViewBinding(
                    (MaterialCardView) rootView,
                    container,
                    contextualCardAction,
                    contextualCardClose,
                    contextualCardDescription,
                    contextualCardImage,
                    contextualCardTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
