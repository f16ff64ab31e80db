/*
 * Pairs the Meltemex repository with the shared promotion repository instance for callers needing
 * both.
 */
package com.valraren.tda.components.meltemex.repository

import promotion.PromotionRepository
import promotion.PromotionRepositoryImpl

class MeltemexRepositoryBundle(
    val meltemexRepository: MeltemexRepository
) {
    val provider: PromotionRepository = PromotionRepositoryImpl.instance
}
