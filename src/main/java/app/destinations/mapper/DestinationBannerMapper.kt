/*
 * Converts a destination banner between its network and database models, in both directions. The
 * title, text and target are copied across, and the optional call to action is rebuilt field by
 * field into the other side's call-to-action type.
 */
package app.destinations.mapper

import androidx.compose.runtime.internal.StabilityInferred
import com.valraren.tda.data.models.generic.mappers.CallToActionMapper
import com.valraren.database.models.destinations.destination.DestinationBanner
import com.valraren.network.models.response.common.cta.simplecta.CallToAction
import com.valraren.database.models.CallToAction as DatabaseCallToAction
import com.valraren.network.models.response.destinations.destination.DestinationBanner as NetworkDestinationBanner

@StabilityInferred(parameters = 0)
class DestinationBannerMapper {

    private val converter = CallToActionMapper

    /**
     * A null cta stays null. Otherwise all eight call-to-action fields are copied one for one, so
     * a field added to either model must also be added here.
     */
    fun toDatabaseModel(
        destinationBanner: NetworkDestinationBanner
    ) = DestinationBanner(
        title = destinationBanner.title,
        text = destinationBanner.text,
        target = destinationBanner.target,
        cta = destinationBanner.cta?.let { cta ->
            DatabaseCallToAction(
                icon = cta.icon,
                type = cta.type,
                target = cta.target,
                title = cta.title,
                subtitle = cta.subtitle,
                image = cta.image,
                brandLogo = cta.brandLogo,
                setCookie = cta.setCookie
            )
        }
    )

    /**
     * Mirrors toDatabaseModel, so a banner sent through both methods comes back with the same
     * field values.
     */
    fun toNetworkModel(
        destinationBanner: DestinationBanner
    ) =  NetworkDestinationBanner(
        title = destinationBanner.title,
        text = destinationBanner.text,
        target = destinationBanner.target,
        cta = destinationBanner.cta?.let { cta ->
            CallToAction(
                icon = cta.icon,
                type = cta.type,
                target = cta.target,
                title = cta.title,
                subtitle = cta.subtitle,
                image = cta.image,
                brandLogo = cta.brandLogo,
                setCookie = cta.setCookie
            )
        }
    )

}
