/*
 * Copies a PaxModel's passengers and configuration onto stored search entities. As an Rx Function
 * it rebuilds a flight search form with the pax limits, defaults and passenger list. As a
 * BiFunction it pairs a ZendeRa form carrying the pax passengers with its config entity. Both
 * paths read only the held paxModel, so one instance can serve either stream.
 */
package app.search.pax2

import com.valraren.tda.components.search.flight.common.models.FlightSearchConfigurationDefaultsModel
import com.valraren.tda.components.search.flight.common.models.FlightSearchConfigurationModel
import com.valraren.tda.components.search.pax.model.PaxModel
import com.valraren.tda.data.storage.provider.tables.search.flight.FlightSearchLatestFormEntity
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.ZendeRaFormConfigEntity
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.ZendeRaFormEntity
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function

class PaxToFlightSearchMapper(val paxModel: PaxModel) :
    Function<FlightSearchLatestFormEntity, FlightSearchLatestFormEntity>,
    BiFunction<ZendeRaFormEntity, ZendeRaFormConfigEntity, Pair<ZendeRaFormEntity, ZendeRaFormConfigEntity>> {

    override fun apply(it: FlightSearchLatestFormEntity): FlightSearchLatestFormEntity {
        // copy keeps every other field of the stored form and replaces only defaultConfigurations
        // and passengerList. The configuration is rebuilt by position, so the argument order must
        // follow FlightSearchConfigurationModel's constructor. The three default values go into a
        // nested defaults model.
        return it.copy(
            defaultConfigurations = FlightSearchConfigurationModel(
                paxModel.configuration.maxParty,
                paxModel.configuration.maxAdults,
                paxModel.configuration.maxNonAdults,
                paxModel.configuration.infantMaxAge,
                paxModel.configuration.childrenMaxAge,
                paxModel.configuration.maxInfantPerAdult,
                paxModel.configuration.maxChildrenPerAdult,
                paxModel.configuration.minAdultsPerBooking,
                paxModel.configuration.minAdultsPerInfant,
                FlightSearchConfigurationDefaultsModel(
                    paxModel.configuration.defaultBaseDeepLinkUrl,
                    paxModel.configuration.defaultAdults,
                    paxModel.configuration.defaultNonAdults
                )
            ),
            passengerList = paxModel.passengers
        )
    }

    override fun apply(
        zendeRaFormEntity: ZendeRaFormEntity,
        zendeRaFormConfigEntity: ZendeRaFormConfigEntity
    ): Pair<ZendeRaFormEntity, ZendeRaFormConfigEntity> {
        // The config entity passes through as given; only the form's passengers change.
        return kotlin.Pair(
            zendeRaFormEntity.copy(passengers = paxModel.passengers),
            zendeRaFormConfigEntity
        )
    }
}
