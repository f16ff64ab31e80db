/*
 * Holds direct references to the views of one screen layout so callers can reach them without
 * repeated id searches. The static bind method does all the work: it searches under the given root
 * for each required id in a fixed order, stops at the first id that yields no view, and throws
 * with that id's resource name. When every view is found it casts the root and hands everything to
 * the constructor. The view found under tertiary_button is bound through DualButtonBindingK, so
 * this binding stores that nested binding rather than the raw view.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.binding3.DualButtonBindingK;
import com.valraren.tda.R;
import com.valraren.tda.components.utils.ContentLoadingProgressWithOverlay;
import com.valraren.tda.landetec.ui.views.AlertBannerView;

/**
 * View binding for R.layout.manage_travel_companion_fragment; bind looks its views up by id under the root.
 */
public final class ManageTravelCompanionFragmentBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, which returns it typed as ConstraintLayout
     * rather than plain View.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AlertBannerView alertBanner;

    @NonNull
    public final ContentLoadingProgressWithOverlay contentLoadingProgress;

    /**
     * Filled from the view with id dob, not an id matching the field name; subtitleText, priceText
     * and titleText likewise come from dob_header, name and name_header.
     */
    @NonNull
    public final AppCompatTextView footerText;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final AppCompatTextView priceText;

    @NonNull
    public final AppCompatTextView titleText;

    /**
     * Holds the nested binding built from the tertiary_button view, so that view's own children
     * are reached through this object rather than directly.
     */
    @NonNull
    public final DualButtonBindingK includeBlock;

    /**
     * Stores the given views as they are without checking them; NonNull annotations are not
     * enforced at runtime, so the real guarantee that nothing is missing comes from bind.
     */
    public ManageTravelCompanionFragmentBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AlertBannerView alertBanner,
            @NonNull ContentLoadingProgressWithOverlay contentLoadingProgress,
            @NonNull AppCompatTextView footerText,
            @NonNull AppCompatTextView subtitleText,
            @NonNull AppCompatTextView priceText,
            @NonNull AppCompatTextView titleText,
            @NonNull DualButtonBindingK includeBlock) {
        this.rootView = rootView;
        this.alertBanner = alertBanner;
        this.contentLoadingProgress = contentLoadingProgress;
        this.footerText = footerText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.titleText = titleText;
        this.includeBlock = includeBlock;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ManageTravelCompanionFragmentBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that, after a break, it still holds the id whose
        // lookup failed and the error below can name it.
        int id;
        missingId: {
            // Each step sets id before searching, so the value left in id always matches the
            // lookup that broke out.
            id = R.id.alert_banner_view;
            AlertBannerView alertBanner = ViewBindings.findChildViewById(rootView, id);
            if (alertBanner == null) {
                break missingId;
            }

            id = R.id.content_loading_progress;
            ContentLoadingProgressWithOverlay contentLoadingProgress = ViewBindings.findChildViewById(rootView, id);
            if (contentLoadingProgress == null) {
                break missingId;
            }

            id = R.id.dob;
            AppCompatTextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            id = R.id.dob_header;
            AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.name;
            AppCompatTextView priceText = ViewBindings.findChildViewById(rootView, id);
            if (priceText == null) {
                break missingId;
            }

            id = R.id.name_header;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.tertiary_button;
            // Looked up as plain View because only the nested binding, not the view itself, is
            // kept.
            View includeBlock = ViewBindings.findChildViewById(rootView, id);
            if (includeBlock == null) {
                break missingId;
            }
            // Runs before the outer binding is built; if DualButtonBindingK.bind throws, that
            // exception leaves this method uncaught.
            DualButtonBindingK binding_includeBlock = DualButtonBindingK.bind(includeBlock);

            // Reached only when all seven lookups succeeded; the cast throws ClassCastException if
            // the root passed in is not a ConstraintLayout.
            return new ManageTravelCompanionFragmentBinding(
                    (ConstraintLayout) rootView,
                    alertBanner,
                    contentLoadingProgress,
                    footerText,
                    subtitleText,
                    priceText,
                    titleText,
                    binding_includeBlock);
        }
        // Reached only through a break. Example: if alert_banner_view and content_loading_progress
        // are found but dob is not, id holds R.id.dob, the later ids are never searched, and the
        // message ends with id/dob.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
