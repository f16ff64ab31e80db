package app.fields.mapping

import com.valraren.network.models.response.common.fields.EnumValues

/**
 * Model which represents field information
 *
 * [isInputValid] and [isErrorConsumed] are passed on to the mapped UI model.
 */

data class FieldModel(
    val key: String = "",
    val title: String = "",
    val type: String = "",
    val format: String? = null,
    val hint: String? = null,
    val enumValues: List<EnumValues>? = null,
    val required: Boolean = false,
    val value: String? = null,
    val isMultiText: Boolean = false,
    val groupId: Int = 0,
    val modifiedAt: Long? = null,
    val isInputValid: Boolean = true,
    val isErrorConsumed: Boolean = true,
    val placeHolder: String? = null,
    val linkTitle: String? = null
)
