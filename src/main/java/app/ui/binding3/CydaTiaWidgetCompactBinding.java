/*
 * Binds a compact widget layout: an image and two TextViews held under a ConstraintLayout root.
 * bind resolves each id in the order image, subtitle, title, abandoning at the first one not found
 * under the root and reporting it by resource name. With all three present it casts the root and
 * builds the binding.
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
 * View binding for R.layout.cyda_tia_widget_compact; bind looks its views up by id under the root.
 */
public final class CydaTiaWidgetCompactBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView compactImage;

    @NonNull
    public final TextView compactSubtitle;

    @NonNull
    public final TextView compactTitle;

    public CydaTiaWidgetCompactBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView compactImage,
            @NonNull TextView compactSubtitle,
            @NonNull TextView compactTitle) {
        this.rootView = rootView;
        this.compactImage = compactImage;
        this.compactSubtitle = compactSubtitle;
        this.compactTitle = compactTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CydaTiaWidgetCompactBinding bind(@NonNull View rootView) {
        // Starts unassigned; every path that reaches the throw has assigned it, since the first
        // statement in the block sets it.
        int id;
        missingId: {
            id = R.id.compact_image;
            ImageView compactImage = ViewBindings.findChildViewById(rootView, id);
            if (compactImage == null) {
                break missingId;
            }

            id = R.id.compact_subtitle;
            TextView compactSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (compactSubtitle == null) {
                break missingId;
            }

            id = R.id.compact_title;
            TextView compactTitle = ViewBindings.findChildViewById(rootView, id);
            if (compactTitle == null) {
                break missingId;
            }

            // Reached only when all three lookups returned non-null views.
            return new CydaTiaWidgetCompactBinding(
                    (ConstraintLayout) rootView,
                    compactImage,
                    compactSubtitle,
                    compactTitle);
        }
        // Runs only after a break; for example, if compact_title is missing, getResourceName turns
        // that id into package:id/compact_title for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
