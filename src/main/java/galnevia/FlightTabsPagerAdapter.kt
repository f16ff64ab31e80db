/*
 * ViewPager2 adapter that builds one FlightsSingleTabFragment per tab container and passes each
 * page its data through an arguments Bundle. The bundle carries the container's first page of
 * flights, page count, results per page, ISO date, the selected card and the currency.
 * selectedCard can be reassigned; only fragments created afterwards receive the new value, because
 * earlier bundles keep the card they were built with.
 */
package galnevia

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.elsaza.BraneRixFlightOptionsTabContainer
import com.valraren.tda.components.jalbelia.flights.fragments.FlightsSingleTabFragment
import com.valraren.tda.components.jalbelia.uimodels.BaseJalbeLiaSectionCardUiModel
import com.valraren.tda.data.models.generic.Currency
import com.valraren.utils.SymbolPosition

class FlightTabsPagerAdapter(
    fragment: Fragment,
    private val tabContainers: List<BraneRixFlightOptionsTabContainer>,
    internal var selectedCard: BaseJalbeLiaSectionCardUiModel?,
    private var currencySymbol: String,
    private var currencyPosition: String
) : FragmentStateAdapter(fragment) {

    /**
     * One page per tab container; the list never changes after construction.
     */
    override fun getItemCount(): Int = tabContainers.size

    override fun createFragment(position: Int): Fragment {
        val listOfFlightsForFirstPage = tabContainers[position].listOfFlights
        val tabContainer = tabContainers[position].tab
        val fragment = FlightsSingleTabFragment()
        val bundle = Bundle()
        // The list is copied into an ArrayList because putParcelableArrayList accepts only that
        // type.
        bundle.putParcelableArrayList("LIST_OF_FLIGTHS_FOR_FIRST_PAGE", ArrayList(listOfFlightsForFirstPage))
        bundle.putInt("NUM_OF_PAGES", tabContainer.numberOfPages)
        bundle.putInt("NUM_OF_RESULTS_PER_PAGE", tabContainer.resultsPerPage)
        bundle.putString("ISO_DATE_FOR_TAB", tabContainer.isoDate)
        // A null selectedCard is stored as null.
        bundle.putParcelable("SELECTED_ITEM", selectedCard)
        // A fresh Currency is built for every page, parsing the position string with
        // SymbolPosition.from.
        bundle.putParcelable(
            "CURRENCY",
            Currency(
                symbol = currencySymbol,
                position = SymbolPosition.from(currencyPosition)
            )
        )
        fragment.arguments = bundle
        return fragment
    }
}
