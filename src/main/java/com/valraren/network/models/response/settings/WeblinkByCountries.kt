package com.valraren.network.models.response.settings

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * URLs for different countries
 *
 * @property aT The Austria web link
 * @property cH The Switzerland web link
 * @property dE The Germany web link
 */
data class WeblinkByCountries(
    @JsonProperty("AT") var aT: String? = null,
    @JsonProperty("CH") var cH: String? = null,
    @JsonProperty("DE") var dE: String? = null
)
