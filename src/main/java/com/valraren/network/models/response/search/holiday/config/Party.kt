package com.valraren.network.models.response.search.holiday.config

/**
 * The party-size limits of the holiday search form are the same model as the accommodation
 * configuration's.
 */
typealias Party = com.valraren.network.models.response.accommodation.configuration.Party
