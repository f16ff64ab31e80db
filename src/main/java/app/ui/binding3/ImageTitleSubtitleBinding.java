/*
 * Gives typed access to the image, icon, title and subtitle views of an inflated row whose root is
 * a ConstraintLayout. bind resolves the four children one by one and stops at the first absent id.
 * Only then does it wrap them with the cast root; the resulting fields are final and never
 * reassigned.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valraren.tda.R;

/**
 * View binding for R.layout.image_title_subtitle; bind looks its views up by id under the root.
 */
public final class ImageTitleSubtitleBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView itemImage;

    @NonNull
    public final ImageView itemIcon;

    @NonNull
    public final TextView itemTitle;

    @NonNull
    public final TextView itemSubtitle;

    public ImageTitleSubtitleBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView itemImage,
            @NonNull ImageView itemIcon,
            @NonNull TextView itemTitle,
            @NonNull TextView itemSubtitle) {
        this.rootView = rootView;
        this.itemImage = itemImage;
        this.itemIcon = itemIcon;
        this.itemTitle = itemTitle;
        this.itemSubtitle = itemSubtitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImageTitleSubtitleBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run image, icon, title, subtitle, and the label lets any miss jump straight past
        // the constructor call with id naming the view that failed. For example, a missing
        // item_title leaves item_subtitle unchecked.
        missingId: {
            id = R.id.item_image;
            // The result type is inferred from the local variable, so a non-ImageView under
            // item_image throws ClassCastException at this assignment rather than reaching the
            // null check.
            ImageView itemImage = ViewBindings.findChildViewById(rootView, id);
            if (itemImage == null) {
                break missingId;
            }

            id = R.id.item_icon;
            ImageView itemIcon = ViewBindings.findChildViewById(rootView, id);
            if (itemIcon == null) {
                break missingId;
            }

            id = R.id.item_title;
            TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
            if (itemTitle == null) {
                break missingId;
            }

            id = R.id.item_subtitle;
            TextView itemSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (itemSubtitle == null) {
                break missingId;
            }

            return new ImageTitleSubtitleBinding(
                    (ConstraintLayout) rootView,
                    itemImage,
                    itemIcon,
                    itemTitle,
                    itemSubtitle);
        }
        // getResourceName gives the full resource name of the failing id for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
