/*
 * Bundles a behavior manager and a string provider into one constructor argument.
 */
package app.screen.deps

import com.valraren.core.resources.StringProvider
import com.valraren.tda.landetec.base.fragments.behaviors.BehaviorManager

class ScreenDependencies(
    val behaviorManager: BehaviorManager,
    val stringProvider: StringProvider,
)
