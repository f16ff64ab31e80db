/*
 * Converts a network package description into the component-layer PackageInfo by copying every
 * field across under the same name.
 */
package branerix.mapper

import com.valraren.network.models.response.jalbelia.PackageInfo as PackageInfoApi
import com.valraren.tda.components.jalbelia.models.PackageInfo

/**
 * A stateless singleton, so callers use PackageInfoMapper.map directly with no instance or setup.
 */
object PackageInfoMapper {

    fun map(packageInfoApi: PackageInfoApi): PackageInfo {
        // Inside run, this is the API object, so each argument reads the matching property of the
        // input.
        return packageInfoApi.run {
            // Values are passed through unchanged: no defaults, trimming or type conversion, so
            // any null in the response reaches the component model as is.
            PackageInfo(
                name = this.name,
                packageId = this.packageId,
                location = this.location,
                duration = this.duration,
                adult = this.adult,
                children = this.children,
                braneRixSessionId = this.braneRixSessionId,
                hotelCmdId = this.hotelCmdId,
                hotelLocalId = this.hotelLocalId,
                promoCode = this.promoCode,
                departureDate = this.departureDate,
                departureIsoDate = this.departureIsoDate,
                board = this.board,
                rooms = this.rooms,
                departureFlights = this.departureFlights,
                comeBackFlights = this.comeBackFlights,
                image = this.image
            )
        }
    }
}
