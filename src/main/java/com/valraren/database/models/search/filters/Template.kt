/*
 * Describes how a filter is presented: a TemplateType plus selected and unselected icon strings
 * and a logo.
 */
package com.valraren.database.models.search.filters

import com.fasterxml.jackson.annotation.JsonProperty

data class Template(@JsonProperty("type")  val type : TemplateType?,
                    @JsonProperty("iconSelected") val iconSelected : String?,
                    @JsonProperty("iconUnselected") val iconUnselected : String?,
                    @JsonProperty("logo") val logo : String?) {

    /**
     * Jackson maps these constants by name, so renaming one changes the JSON it accepts.
     */
    enum class TemplateType {
        CHECKBOX, RADIO, SLIDER, SWITCH, RATING, CALENDAR, MULTI_SELECTION_HALF;
    }

}
