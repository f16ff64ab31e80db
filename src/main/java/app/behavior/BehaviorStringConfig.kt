/*
 * Pairs a BehaviorManager with a StringProvider in one immutable holder, with no logic of its own.
 */
package app.behavior

import androidx.compose.runtime.internal.StabilityInferred
import com.valraren.core.resources.StringProvider
import com.valraren.tda.landetec.base.fragments.behaviors.BehaviorManager

@StabilityInferred(parameters = 0)
class BehaviorStringConfig(
    val behaviorManager: BehaviorManager,
    val stringProvider: StringProvider
)
