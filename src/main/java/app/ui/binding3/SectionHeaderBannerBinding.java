/*
 * Binds a section header TextView and a TrapeziumBannerView under a ConstraintLayout root. The
 * static bind looks up both by ID beneath the given root and stops at the first one missing,
 * throwing a NullPointerException that names it. Otherwise it builds the binding with the root
 * cast to ConstraintLayout.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valraren.tda.R;
import com.valraren.tda.landetec.ui.views.TrapeziumBannerView;

public final class SectionHeaderBannerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView sectionHeaderText;
    @NonNull
    public final TrapeziumBannerView bannerView;

    public SectionHeaderBannerBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull TextView sectionHeaderText,
            @NonNull TrapeziumBannerView bannerView) {
        this.rootLayout = rootLayout;
        this.sectionHeaderText = sectionHeaderText;
        this.bannerView = bannerView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static SectionHeaderBannerBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup so the shared throw below reports the view that failed. If
        // section_header is missing, the search for the banner never runs.
        missingId: {
            id = R.id.section_header;
            TextView sectionHeaderText = ViewBindings.findChildViewById(rootView, id);
            if (sectionHeaderText == null) {
                break missingId;
            }

            id = R.id.trapezium_banner;
            TrapeziumBannerView bannerView = ViewBindings.findChildViewById(rootView, id);
            if (bannerView == null) {
                break missingId;
            }

            return new SectionHeaderBannerBinding((ConstraintLayout) rootView, sectionHeaderText, bannerView);
        }
        // getResourceName turns the numeric ID into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
