/*
 * Implements OnBoardingCallbacks with no members, so every callback keeps the interface's
 * defaults.
 */
package app.onboarding

import com.valraren.tda.components.onboarding.OnBoardingCallbacks

class OnboardingNoOp : OnBoardingCallbacks {
}
