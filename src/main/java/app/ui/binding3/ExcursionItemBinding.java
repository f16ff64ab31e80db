/*
 * Binds an excursion list item made of three ImageViews and a plain View under a ConstraintLayout
 * root. bind searches the root's descendants for the four ids one after another and leaves the
 * labelled block on the first miss to throw an error naming that id. Otherwise it casts the root
 * and passes everything to the constructor.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valraren.tda.R;

/**
 * View binding for R.layout.excursion_item; bind looks its views up by id under the root.
 */
public final class ExcursionItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView shortlistTick;

    @NonNull
    public final ImageView shortlistMoreCta;

    /**
     * Typed as plain View, so whatever view class carries this id is accepted; only its absence
     * fails bind.
     */
    @NonNull
    public final View shortlistItemSelectionBg;

    @NonNull
    public final ImageView excursionImg;

    public ExcursionItemBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView shortlistTick,
            @NonNull ImageView shortlistMoreCta,
            @NonNull View shortlistItemSelectionBg,
            @NonNull ImageView excursionImg) {
        this.rootView = rootView;
        this.shortlistTick = shortlistTick;
        this.shortlistMoreCta = shortlistMoreCta;
        this.shortlistItemSelectionBg = shortlistItemSelectionBg;
        this.excursionImg = excursionImg;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ExcursionItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.shortlist_tick;
            // An ImageView target means a view with this id of another class throws
            // ClassCastException here rather than reaching the missing-id error.
            ImageView shortlistTick = ViewBindings.findChildViewById(rootView, id);
            if (shortlistTick == null) {
                break missingId;
            }

            id = R.id.shortlist_more_cta;
            ImageView shortlistMoreCta = ViewBindings.findChildViewById(rootView, id);
            if (shortlistMoreCta == null) {
                break missingId;
            }

            id = R.id.shortlist_item_selection_bg;
            View shortlistItemSelectionBg = ViewBindings.findChildViewById(rootView, id);
            if (shortlistItemSelectionBg == null) {
                break missingId;
            }

            id = R.id.excursion_img;
            ImageView excursionImg = ViewBindings.findChildViewById(rootView, id);
            if (excursionImg == null) {
                break missingId;
            }

            return new ExcursionItemBinding(
                    (ConstraintLayout) rootView,
                    shortlistTick,
                    shortlistMoreCta,
                    shortlistItemSelectionBg,
                    excursionImg);
        }
        // If both the tick and the selection background are missing, the tick's id is reported,
        // because lookups stop at the first miss.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
