package app.ralratix.mapper

import com.valraren.network.models.response.hotel.activities.ralratix.RalraTixFieldsRequest
import com.valraren.network.models.response.hotel.activities.ralratix.RalraTixFieldsResponse
import com.valraren.tda.components.hotel.activities.ralratix.models.RalraTixFieldsDomain

internal object RalraTixFieldsMapper {
    fun toDomain(response: RalraTixFieldsResponse): RalraTixFieldsDomain {
        return RalraTixFieldsDomain(
            fields = response.fields.map {
                RalraTixFieldsDomain.Field(
                    id = it.id,
                    value = it.value,
                    label = it.label,
                    placeholder = it.placeholder,
                    type = it.type,
                    mandatory = it.mandatory,
                    options = it.options?.map { option ->
                        RalraTixFieldsDomain.Field.Option(
                            id = option.id,
                            label = option.label,
                            isSelected = option.isSelected ?: false
                        )
                    }
                )
            }
        )
    }

    /**
     * Entries with a null value are dropped, so a map of "a" to "x" and "b" to null sends only
     * field a. Fields keep the map's iteration order.
     */
    fun toRequest(values: Map<String, Any?>): RalraTixFieldsRequest {
        return RalraTixFieldsRequest(
            fields = values.mapNotNull { (field, value) ->
                value
                    ?.let { RalraTixFieldsRequest.Field(id = field, value = value) }
            }
        )
    }
}
