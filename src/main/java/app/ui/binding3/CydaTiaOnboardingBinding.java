/*
 * Collects the views of an onboarding layout: a ConstraintLayout root, the onboarding body view, a
 * dots page indicator and eight nested bindings for sub-layouts. Everything arrives through the
 * constructor, which stores each reference unchanged. The class performs no lookups, so the caller
 * must supply a complete set. getRoot exposes only the root, and the sub-layouts are reached
 * through their binding fields.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.landetec.ui.views.DotsView;
import com.valraren.tda.components.cydatia.views.CydaTiaOnBoardingBody;

public final class CydaTiaOnboardingBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ButtonPairBinding headerBinding;
    @NonNull
    public final CydaTiaOnBoardingBody onboardingBody;
    @NonNull
    public final MotionLayoutPairBinding footerBinding;
    @NonNull
    public final ButtonPairBinding2 actionBinding;
    /**
     * The binding stores the page indicator but links it to neither the body nor the slide
     * binding.
     */
    @NonNull
    public final DotsView pageIndicator;
    @NonNull
    public final MotionPairBinding slideBinding;
    @NonNull
    public final NavigationBinding navBinding;
    @NonNull
    public final ButtonPairBinding bottomBinding;
    @NonNull
    public final MotionLayoutBinding progressBinding;
    @NonNull
    public final MotionBinding overlayBinding;

    /**
     * Parameter order matches field order. headerBinding and bottomBinding are both
     * ButtonPairBinding, so swapping them would compile but would point each field at the other
     * sub-layout.
     */
    public CydaTiaOnboardingBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull ButtonPairBinding headerBinding,
            @NonNull CydaTiaOnBoardingBody onboardingBody,
            @NonNull MotionLayoutPairBinding footerBinding,
            @NonNull ButtonPairBinding2 actionBinding,
            @NonNull DotsView pageIndicator,
            @NonNull MotionPairBinding slideBinding,
            @NonNull NavigationBinding navBinding,
            @NonNull ButtonPairBinding bottomBinding,
            @NonNull MotionLayoutBinding progressBinding,
            @NonNull MotionBinding overlayBinding) {
        this.rootLayout = rootLayout;
        this.headerBinding = headerBinding;
        this.onboardingBody = onboardingBody;
        this.footerBinding = footerBinding;
        this.actionBinding = actionBinding;
        this.pageIndicator = pageIndicator;
        this.slideBinding = slideBinding;
        this.navBinding = navBinding;
        this.bottomBinding = bottomBinding;
        this.progressBinding = progressBinding;
        this.overlayBinding = overlayBinding;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}
