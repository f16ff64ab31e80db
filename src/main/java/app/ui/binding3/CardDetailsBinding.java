/*
 * Bundles eleven view references for a card layout whose outer view is a MaterialCardView, holding
 * a nested card, a button, an icon, several text views and a MaterialProgressBar. Nothing is
 * looked up or inflated here: whoever builds the binding must pass every view, and the class keeps
 * them in final fields for the binding's life. getRoot exposes the outer card.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * ViewBinding for a material card with texts, an action button and a progress bar.
 */
public final class CardDetailsBinding implements ViewBinding {

    /**
     * Outer card; it is what getRoot returns, so attaching the binding adds this card and
     * everything inside it.
     */
    @NonNull
    public final MaterialCardView rootCard;

    @NonNull
    public final LinearLayout infoContainer;

    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * A second MaterialCardView distinct from rootCard; the two share a type, so swapping them in
     * the constructor call would compile without error.
     */
    @NonNull
    public final MaterialCardView innerCard;

    @NonNull
    public final MaterialButton actionButton;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final MaterialTextView titleText;

    @NonNull
    public final MaterialTextView subtitleText;

    @NonNull
    public final MaterialTextView detailText;

    @NonNull
    public final MaterialProgressBar progressBar;

    @NonNull
    public final MaterialTextView statusText;

    /**
     * Arguments are positional, and three MaterialTextView parameters sit side by side, so their
     * order must match the fields they are meant for.
     */
    public CardDetailsBinding(
            @NonNull MaterialCardView rootCard,
            @NonNull LinearLayout infoContainer,
            @NonNull ConstraintLayout contentLayout,
            @NonNull MaterialCardView innerCard,
            @NonNull MaterialButton actionButton,
            @NonNull ImageView iconImage,
            @NonNull MaterialTextView titleText,
            @NonNull MaterialTextView subtitleText,
            @NonNull MaterialTextView detailText,
            @NonNull MaterialProgressBar progressBar,
            @NonNull MaterialTextView statusText
    ) {
        this.rootCard = rootCard;
        this.infoContainer = infoContainer;
        this.contentLayout = contentLayout;
        this.innerCard = innerCard;
        this.actionButton = actionButton;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.progressBar = progressBar;
        this.statusText = statusText;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootCard;
    }
}
