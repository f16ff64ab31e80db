/*
 * Declares OnBoardingCallbacks, an interface that declares no members.
 */
package com.valraren.tda.components.onboarding

interface OnBoardingCallbacks
