/*
 * Assembles a whole screen from seven nested bindings under one ConstraintLayout root, so each
 * section's views are reached as screen.section.field. The constructor stores each nested binding
 * as given, and getRoot returns only the outer layout.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ScreenContentBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;

    @NonNull public final DualButtonBinding headerSection;

    @NonNull public final BookingFormBinding infoSection;

    @NonNull public final MediaSectionBinding mediaSection;

    @NonNull public final InputFormBinding2 actionSection;

    @NonNull public final SummarySectionBinding summarySection;

    @NonNull public final SeasonSwitcherBinding footerSection;

    @NonNull public final ButtonPairBinding2 listSection;

    /**
     * Every parameter has a distinct type, so a misplaced section fails to compile. infoSection is
     * a BookingFormBinding, so the destination and price views are reached through it.
     */
    public ScreenContentBinding(@NonNull ConstraintLayout rootView,
            @NonNull DualButtonBinding headerSection, @NonNull BookingFormBinding infoSection,
            @NonNull MediaSectionBinding mediaSection, @NonNull InputFormBinding2 actionSection,
            @NonNull SummarySectionBinding summarySection,
            @NonNull SeasonSwitcherBinding footerSection,
            @NonNull ButtonPairBinding2 listSection) {
        this.rootView = rootView;
        this.headerSection = headerSection;
        this.infoSection = infoSection;
        this.mediaSection = mediaSection;
        this.actionSection = actionSection;
        this.summarySection = summarySection;
        this.footerSection = footerSection;
        this.listSection = listSection;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
