/*
 * Holds the views of a detail panel: a linear container, two Groups, four texts, an included icon
 * card, a progress bar and an included pair of action buttons. Two fields are other bindings
 * rather than views, so their widgets are reached one level down, for example through
 * iconCard.cardView. Everything is final and set once in the constructor, which does no lookups of
 * its own.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;

public final class DetailPanelBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final LinearLayout container;

    /**
     * A ConstraintLayout Group draws nothing of its own; changing its visibility applies to every
     * view it references.
     */
    @NonNull
    public final Group firstGroup;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final Group secondGroup;

    @NonNull
    public final TextView thirdText;

    @NonNull
    public final TextView fourthText;

    @NonNull
    public final CardIconBinding iconCard;

    @NonNull
    public final ContentLoadingProgressBar progressBar;

    @NonNull
    public final ButtonPairBinding2 actionsView;

    public DetailPanelBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull LinearLayout container,
            @NonNull Group firstGroup,
            @NonNull TextView firstText,
            @NonNull TextView secondText,
            @NonNull Group secondGroup,
            @NonNull TextView thirdText,
            @NonNull TextView fourthText,
            @NonNull CardIconBinding iconCard,
            @NonNull ContentLoadingProgressBar progressBar,
            @NonNull ButtonPairBinding2 actionsView
    ) {
        this.rootLayout = rootLayout;
        this.container = container;
        this.firstGroup = firstGroup;
        this.firstText = firstText;
        this.secondText = secondText;
        this.secondGroup = secondGroup;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.iconCard = iconCard;
        this.progressBar = progressBar;
        this.actionsView = actionsView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
