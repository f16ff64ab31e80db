/*
 * Sealed hierarchy of four value-compared identifier kinds, so a `when` over Identifier can be
 * exhaustive without an else branch.
 */
package app.hotelcheckin.identifier

sealed class Identifier {

    data class ExcursionTourGuideLanguageIdentifier(
        val languageCode: String
    ) : Identifier()

    data class MeltemexGroupSelectionIdentifier(
        val groupCode: String
    ) : Identifier()

    data class MeltemexTimeSlotIdentifier(
        val slotCode: String
    ) : Identifier()

    /**
     * Both fields default to null, so either, both or neither may be set.
     */
    data class ExcursionModalityIdentifier(
        val modalityDate: String? = null,
        val modalityCode: String? = null
    ) : Identifier()
}
