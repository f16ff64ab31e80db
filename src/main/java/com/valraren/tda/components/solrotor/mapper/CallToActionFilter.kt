/*
 * A predicate that accepts a call to action only when both its title and its target are non-null.
 */
package com.valraren.tda.components.solrotor.mapper

import com.valraren.network.models.response.common.cta.CallToActionInterface

internal object CallToActionFilter : Function1<CallToActionInterface, Boolean> {

    override fun invoke(
        ctai: CallToActionInterface,
    ): Boolean = ctai.title != null && ctai.target != null
}
