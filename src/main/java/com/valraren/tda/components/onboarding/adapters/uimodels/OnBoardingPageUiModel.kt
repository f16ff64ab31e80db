/*
 * Common abstract base for the onboarding page models; both nested holder classes are empty.
 */
package com.valraren.tda.components.onboarding.adapters.uimodels

import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel

abstract class OnBoardingPageUiModel : BaseViewModel() {

    class OnBoardingPageHolder() {
        class OnBoardingPageInnerHolder()
    }
}
