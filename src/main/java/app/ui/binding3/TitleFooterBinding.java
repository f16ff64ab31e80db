/*
 * Binds a title TextView, a LinearLayoutCompat content container and a footer TextView under a
 * ConstraintLayout root. The views come either from the constructor or from the static bind, which
 * searches the root for each one by ID in order.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valraren.tda.R;

public final class TitleFooterBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final LinearLayoutCompat contentContainer;
    @NonNull
    public final TextView footerText;

    public TitleFooterBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull TextView titleText,
            @NonNull LinearLayoutCompat contentContainer,
            @NonNull TextView footerText) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.contentContainer = contentContainer;
        this.footerText = footerText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }


    /**
     * Requires title_text, content_container and footer_text under rootView, which must be a
     * ConstraintLayout. The first missing view aborts with a NullPointerException naming it.
     */
    @NonNull
    public static TitleFooterBinding bind(@NonNull View rootView) {
        int id;
        // Each failed check breaks out of this labeled block to the throw below. Because id is set
        // just before each lookup, a missing footer_text leaves id at R.id.footer_text, and the
        // message names that view.
        missingId: {
            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.content_container;
            // findChildViewById is generic, so if the view with this ID is not a
            // LinearLayoutCompat, the assignment throws ClassCastException instead of the
            // missing-view error.
            LinearLayoutCompat contentContainer = ViewBindings.findChildViewById(rootView, id);
            if (contentContainer == null) {
                break missingId;
            }

            id = R.id.footer_text;
            TextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            // The cast runs only after all three lookups pass, so a root that is not a
            // ConstraintLayout shows up here as a ClassCastException.
            return new TitleFooterBinding((ConstraintLayout) rootView, titleText, contentContainer, footerText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
