/*
 * Carries one page of excursion search results: paging and stay metadata, the excursion list,
 * optional filters and an error status. Every nested type defaults all its fields except Review2,
 * which must be fully given.
 */
package app.excursion.model

import com.valraren.database.models.search.filters.FiltersDb
import com.valraren.tda.data.models.generic.Image
import com.valraren.tda.data.models.generic.PriceDetails

/**
 * errorStatus is the only var, so it can be changed after construction; it starts at 0, and
 * filters stays null when none are supplied.
 */
data class ExcursionResults(
    val excursionsMetaData: ExcursionsMetaData2 = ExcursionsMetaData2(),
    val excursions: List<Excursion2> = emptyList(),
    val filters: FiltersDb? = null,
    var errorStatus: Int = 0
) {
    /**
     * The excursions list prints each item through Excursion2's own override.
     */
    override fun toString(): String {
        return "ExcursionResults(excursionsMetaData=$excursionsMetaData, excursions=${excursions}, filters=$filters, errorStatus=$errorStatus)"
    }

    data class Excursion2(
        val id: String = "",
        val image: Image = Image(),
        val title: String? = null,
        val priceDetails: PriceDetails = PriceDetails(),
        val availability: List<String> = emptyList(),
        val transferIncluded: Boolean = false,
        val isBrandCollection: Boolean = false,
        val review: Review2? = null
    ) {
        /**
         * Prints under the name Excursion rather than Excursion2, for example Excursion(id=,
         * image=..., title=null, ...).
         */
        override fun toString(): String {
            return "Excursion(id=$id, image=$image, title=$title, priceDetails=$priceDetails, availability=$availability, transferIncluded=$transferIncluded, isBrandCollection=$isBrandCollection, review=$review)"
        }
    }

    /**
     * Paging counters default to 0, while dates, hotel fields and recommended stay null when
     * absent.
     */
    data class ExcursionsMetaData2(
        val numberOfResultsPerPage: Int = 0,
        val totalNumberOfResults: Int = 0,
        val pageNumber: Int = 0,
        val numberOfPages: Int = 0,
        val fromDate: String? = null,
        val toDate: String? = null,
        val hotelId: String? = null,
        val hotelName: String? = null,
        val recommended: Boolean? = null
    ) {
        /**
         * Labels itself ExcursionsMetaData, without the 2 suffix.
         */
        override fun toString(): String {
            return "ExcursionsMetaData(numberOfResultsPerPage=$numberOfResultsPerPage, totalNumberOfResults=$totalNumberOfResults, pageNumber=$pageNumber, numberOfPages=$numberOfPages, fromDate=$fromDate, toDate=$toDate, hotelId=$hotelId, hotelName=$hotelName, recommended=$recommended)"
        }
    }

    /**
     * Has no defaults, unlike its sibling types, so reviewsNumber and reviewsAvg must always be
     * passed; reviewsInfo may be null.
     */
    data class Review2(
        val reviewsNumber: Int,
        val reviewsAvg: Float,
        val reviewsInfo: String?
    ) {
        override fun toString(): String {
            return "Review(reviewsNumber=$reviewsNumber, reviewsAvg=$reviewsAvg, reviewsInfo=$reviewsInfo)"
        }
    }
}
