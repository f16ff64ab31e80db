/*
 * Lists the onboarding kinds, each carrying the config file name that is passed to the onboarding
 * view model factory.
 */
package com.valraren.tda.components.onboarding

class OnBoardingFactory {
    enum class TypeOfOnBoarding(val configFile: String) {
        FRESH_INSTALL_ON_BOARDING("FreshInstallOnBoardingConfig.json")
    }
}
