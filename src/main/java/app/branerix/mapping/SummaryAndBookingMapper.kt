/*
 * Converts a SummaryAndBookingResponse into a SummaryAndBooking by handing package info, currency
 * and cta to their own mappers. Each section is converted in the same order through
 * ConfigurationPackageMapper's toSection extension.
 */
package app.branerix.mapping

import com.valraren.network.models.response.jalbelia.SummaryAndBookingResponse
import com.valraren.tda.components.jalbelia.models.SummaryAndBooking
import com.valraren.tda.data.models.generic.mappers.CurrencyDtoMapper
import com.valraren.tda.data.models.generic.mappers.RichCallToActionDtoMapper
import branerix.mapper.PackageInfoMapper

object SummaryAndBookingMapper {
    fun mapSummaryAndBooking(summaryAndBookingResponse: SummaryAndBookingResponse): SummaryAndBooking {
        // A null cta yields a null cta rather than a default value.
        return SummaryAndBooking(
            packageInfo = PackageInfoMapper.map(summaryAndBookingResponse.packageInfo),
            sections = summaryAndBookingResponse.sections.map { section -> with(ConfigurationPackageMapper) { section.toSection() } },
            currency = CurrencyDtoMapper.mapCurrencyFromResponse(summaryAndBookingResponse.currency),
            cta = summaryAndBookingResponse.cta?.let { RichCallToActionDtoMapper.mapToRichCallToAction(it) }
        )
    }
}
