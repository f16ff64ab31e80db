package app.branerix.mapping

import com.valraren.network.models.response.jalbelia.ApplyDiscountResponse
import com.valraren.tda.components.jalbelia.summary.models.ApplyDiscount

/**
 * Maps the discount response: each part that arrived goes through its own mapper, and a missing
 * part stays null.
 */
object ApplyDiscountMapper {

    fun fromNetwork(response: ApplyDiscountResponse): ApplyDiscount {
        return ApplyDiscount(
            configPackage = response.configPackage?.let(ConfigurationPackageMapper::toConfigurationPackage),
            summaryAndBooking = response.summaryAndBooking?.let(SummaryAndBookingMapper::mapSummaryAndBooking)
        )
    }
}
