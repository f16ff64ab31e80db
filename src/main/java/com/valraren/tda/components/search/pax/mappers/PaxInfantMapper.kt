package com.valraren.tda.components.search.pax.mappers

import com.valraren.tda.components.search.pax.model.PaxPassengerModel

class PaxInfantMapper {
    companion object {
        /**
         * A single shared instance serves all callers, since the mapper keeps no state.
         */
        val instance = PaxInfantMapper()
    }

    /**
     * Returns true if any infant in [list] has no age set.
     */
    fun hasInfant(list: List<PaxPassengerModel>?): Boolean =
        list?.asSequence()
            ?.filter(InfantPredicate.instance)
            ?.any { it.age == PaxPassengerModel.AGE_NOT_SET }
            ?: false

    /**
     * Returns true if any child or infant in [list] has no age set; adults need no age.
     */
    fun hasPassengerWithoutAge(list: List<PaxPassengerModel>?): Boolean =
        list?.any { it.type != PaxPassengerModel.Type.ADULT && it.age == PaxPassengerModel.AGE_NOT_SET }
            ?: false

    /**
     * Matches only passengers typed INFANT, so a passenger with a null type never counts.
     */
    private class InfantPredicate : (PaxPassengerModel) -> Boolean {
        companion object {
            val instance = InfantPredicate()
        }

        override fun invoke(model: PaxPassengerModel): Boolean =
            model.type == PaxPassengerModel.Type.INFANT
    }
}
