/*
 * Decides whether a received configuration package differs from the current one in any subsection
 * other than the one the request was for. For each request type, extractValues finds the matching
 * section and subsection and lists their item identifiers, sorted case-insensitively, so the
 * comparison ignores item order.
 */
package app.holidays.config

import com.valraren.tda.components.jalbelia.helpers.BraneRixSubsectionComparator
import com.valraren.tda.components.jalbelia.helpers.BraneRixSubsectionComparator.RequestType
import com.valraren.tda.components.jalbelia.models.ConfigurationPackage
import com.valraren.tda.components.jalbelia.models.Section
import java.util.Locale

class SubsectionComparator : BraneRixSubsectionComparator {

    override fun isApplicable(wrapper: PostRequestTypeWrapper, cp: ConfigurationPackage): Boolean {

        // Extract the needed values from both the incoming and the current packages
        // and compare them for every request type other than the wrapper's one.

        return RequestType.values().any {
            // The wrapper's own request type is skipped, so a change only in that subsection
            // returns false.
            if (it != wrapper.requestType) {
                extractValues(cp.sections, it) !=
                    extractValues(wrapper.response.sections, it)
            } else {
                false
            }
        }
    }

    fun extractValues(sections: List<Section>, requestType: RequestType): List<List<String?>> {
        val section = sections.firstOrNull {
            it.key.equals(requestType.sectionKey, ignoreCase = true)
        } ?: return emptyList()
        val subSection = section.subsections?.firstOrNull {
            it.key == requestType.subSectionKey
        } ?: return emptyList()

        return listOf(
            when (subSection.key) {
                "Flights" -> subSection.flights?.map { it.flightId }
                "Board" -> subSection.boards?.map { it.code }
                "Room" -> subSection.rooms?.map { it.id }
                "Seats" -> subSection.seats?.map { it.code }
                "Luggage" -> subSection.luggage?.map { it.code }
                else -> emptyList()
            }.orEmpty().sortedWith(LowercaseComparator())
        )
    }

    private class LowercaseComparator : Comparator<String?> {
        override fun compare(first: String?, second: String?): Int {
            val firstLowercase = first!!.lowercase(Locale.getDefault())
            val secondLowercase = second!!.lowercase(Locale.getDefault())
            return firstLowercase.compareTo(secondLowercase)
        }
    }
}
