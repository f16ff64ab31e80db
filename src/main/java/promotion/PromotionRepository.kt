/*
 * Contract to store a promotion and read it back as a Single.
 */
package promotion

import io.reactivex.Single

interface PromotionRepository {

    fun savePromotion(promotion: Promotion)

    fun getPromotion(): Single<Promotion>
}
