/*
 * Binds an upload button layout made of a CardView, an icon and a title TextView inside a
 * ConstraintLayout root. bind looks up the three ids in turn among the root's descendants and
 * throws NullPointerException naming the first that is missing. Otherwise it casts the root and
 * hands all four views to the constructor, which stores them as final fields.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valraren.tda.R;

/**
 * View binding for R.layout.complaints_upload_button; bind looks its views up by id under the root.
 */
public final class ComplaintsUploadButtonBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CardView complaintsUploadCard;

    @NonNull
    public final ImageView complaintsUploadIcon;

    @NonNull
    public final TextView complaintsUploadButtonTitle;

    public ComplaintsUploadButtonBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull CardView complaintsUploadCard,
            @NonNull ImageView complaintsUploadIcon,
            @NonNull TextView complaintsUploadButtonTitle) {
        this.rootView = rootView;
        this.complaintsUploadCard = complaintsUploadCard;
        this.complaintsUploadIcon = complaintsUploadIcon;
        this.complaintsUploadButtonTitle = complaintsUploadButtonTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the ConstraintLayout type, which Java allows as a covariant override of
        // ViewBinding.getRoot, so callers need no cast.
        return rootView;
    }

    @NonNull
    public static ComplaintsUploadButtonBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.complaints_upload_card;
            // findChildViewById is generic, so a view with this id that is not a CardView throws
            // ClassCastException at this assignment, not the missing-view error.
            CardView complaintsUploadCard = ViewBindings.findChildViewById(rootView, id);
            if (complaintsUploadCard == null) {
                break missingId;
            }

            id = R.id.complaints_upload_icon;
            ImageView complaintsUploadIcon = ViewBindings.findChildViewById(rootView, id);
            if (complaintsUploadIcon == null) {
                break missingId;
            }

            id = R.id.complaints_upload_button_title;
            TextView complaintsUploadButtonTitle = ViewBindings.findChildViewById(rootView, id);
            if (complaintsUploadButtonTitle == null) {
                break missingId;
            }

            return new ComplaintsUploadButtonBinding(
                    (ConstraintLayout) rootView,
                    complaintsUploadCard,
                    complaintsUploadIcon,
                    complaintsUploadButtonTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
