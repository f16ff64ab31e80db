package com.valraren.tda.data.models.generic

import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty
import kotlinx.parcelize.Parcelize

/**
 * A call to action of the app's own models: where it leads (type and target) and how it is shown.
 */
@Parcelize
data class CallToAction(
    @JsonProperty("icon")
    val icon: String? = null,
    @JsonProperty("type")
    val type: String? = null,
    @JsonProperty("target")
    val target: String? = null,
    @JsonProperty("title")
    val title: String? = null,
    @JsonProperty("subTitle")
    val subTitle: String? = null,
    @JsonProperty("landscapeImageUrl")
    val landscapeImageUrl: String? = null,
    @JsonProperty("additionalInfo")
    val additionalInfo: List<AdditionalInfo>? = null
) : Parcelable
