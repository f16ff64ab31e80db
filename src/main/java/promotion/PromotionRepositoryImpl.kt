package promotion

import io.reactivex.Single

class PromotionRepositoryImpl : PromotionRepository {

    companion object {
        val instance: PromotionRepositoryImpl = PromotionRepositoryImpl()
        /**
         * Kept in the companion, so every instance shares one stored promotion.
         */
        private var promotion = Promotion()
    }

    override fun savePromotion(promotion: Promotion) {
        // Only a promotion with a non-blank code replaces the stored one
        if (promotion.promoCode.isNullOrBlank().not()) {
            PromotionRepositoryImpl.promotion = promotion
        }
    }

    override fun getPromotion(): Single<Promotion> {
        // Captures the value at call time, not at subscription.
        return Single.just(promotion)
    }
}
