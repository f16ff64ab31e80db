/*
 * Wraps a list of Ancillary items as one immutable data-class value.
 */
package cyrovia.details

import com.valraren.tda.components.cyrovia.model.Ancillary

data class CyroviaDetailsRawData(
    val cyroviaDetails: List<Ancillary>
)
