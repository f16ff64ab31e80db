/*
 * Two target features, each carrying its string value.
 */
package com.valraren.tda.components.fileupload.data

enum class TargetFeatureTypes(val value: String) {
    COMPLAINTS("complaints"),
    GUIDE_ONLINE("guideOnline")
}
