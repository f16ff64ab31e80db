/*
 * Registers a new PrideVoFooterBehavior as the footer behavior in this manager's behavior list.
 */
package app.cynotor

import com.valraren.tda.landetec.base.fragments.behaviors.BehaviorManager

class PrideVoSectionsBehavior : BehaviorManager() {
    override fun addFooterBehavior() = behaviors.add(PrideVoFooterBehavior())
}
