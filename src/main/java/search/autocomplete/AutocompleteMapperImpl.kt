/*
 * Flattens an autocomplete places response into one list of UI models for the search screen's
 * places state. The map function branches on the response kind. For both popular places and query
 * results it emits, for each group, a category header followed by one detail row per item, with
 * the row's name set to a section label. The two helpers turn a group's type string into an
 * AutocompleteType, and that into a DestinationType. An unrecognised type string throws, so one
 * bad group makes the whole mapping fail.
 */
package search.autocomplete

import com.valraren.network.models.response.search.excursions.Autocomplete
import com.valraren.network.models.response.search.excursions.Item
import com.valraren.tda.components.search.excursion.mappers.AutocompleteType
import com.valraren.tda.components.search.excursion.uimodels.CategoryUiModel
import com.valraren.tda.components.search.excursion.uimodels.BasePlacesUiModel
import com.valraren.tda.components.search.excursion.uimodels.DestinationType
import com.valraren.tda.components.search.excursion.uimodels.DetailUiModel
import app.excursion.search.PlacesState

/**
 * Maps autocomplete responses into place UI states, each category title followed by its items.
 */
object AutocompleteMapperImpl : AutocompleteMapper {

    override fun map(
        searchQuery: String,
        response: PlacesState,
    ): app.search.state2.PlacesState = when (response) {

        is PlacesState.PopularPlaces -> {
            // Headers and rows go into one flat list in response order, so each group's header
            // comes directly before that group's rows.
            val list = mutableListOf<BasePlacesUiModel>()
            response.data.forEach { places ->
                val autocompleteType: AutocompleteType = toAutocompleteType(places.type)
                val title: CategoryUiModel = CategoryUiModel(places.typeTitle)
                val options: List<DetailUiModel> = places.items.map {
                    // Every row in a group gets the same destination type, derived from the
                    // group's type rather than from the item.
                    val type: DestinationType = toDestinationType(autocompleteType)
                    // The label depends only on the group type: countries and cities share
                    // popular_destination, venues get popular_attraction and excursions get
                    // hot_right_now. The when has no else branch, so a new AutocompleteType entry
                    // needs a label here before this compiles.
                    val sectionType = when (autocompleteType) {
                        AutocompleteType.COUNTRIES,
                        AutocompleteType.CITIES -> {
                            "popular_destination"
                        }

                        AutocompleteType.VENUES -> {
                            "popular_attraction"
                        }

                        AutocompleteType.EXCURSIONS -> {
                            "hot_right_now"
                        }
                    }
                    val key = it.id
                    val name = it.title
                    val countryName = it.hint
                    // The item's hint becomes the description, and no image is set on autocomplete
                    // rows.
                    DetailUiModel(
                        dataId = key,
                        destinationType = type,
                        name = sectionType,
                        title = name,
                        description = countryName,
                        imageUrl = null
                    )
                }
                // For example, a group with three items adds four entries: its header, then three
                // rows.
                list.addAll(listOf(title) + options)
            }
            app.search.state2.PlacesState.PopularPlaces(list)
        }

        is PlacesState.Places -> {
            // An empty result list maps to EmptyPlaces, not to Places with an empty list. A
            // non-empty list whose groups have no items still yields Places holding only headers.
            when (response.data.isEmpty()) {
                true -> {
                    app.search.state2.PlacesState.EmptyPlaces
                }

                false -> {
                    val list = mutableListOf<BasePlacesUiModel>()
                    response.data.forEach { it: Autocomplete ->
                        val autocompleteType: AutocompleteType = toAutocompleteType(it.type)
                        val title: CategoryUiModel = CategoryUiModel(it.typeTitle)
                        val result: List<DetailUiModel> = it.items.map { items: Item ->
                            val type: DestinationType = toDestinationType(autocompleteType)
                            // Query results use this single section label whatever the group type,
                            // unlike the popular branch.
                            val sectionType = "selected_location"
                            val name = items.title
                            val countryName = items.hint
                            DetailUiModel(
                                dataId = items.id,
                                destinationType = type,
                                name = sectionType,
                                title = name,
                                description = countryName,
                                imageUrl = null
                            )
                        }
                        list.addAll(listOf(title) + result)
                    }
                    app.search.state2.PlacesState.Places(list)
                }
            }
        }
    }

    /**
     * One-to-one conversion with no else branch, so every AutocompleteType entry must be listed.
     */
    fun toDestinationType(type: AutocompleteType) = when (type) {
        AutocompleteType.COUNTRIES -> DestinationType.COUNTRY
        AutocompleteType.CITIES -> DestinationType.CITY
        AutocompleteType.VENUES -> DestinationType.VENUE
        AutocompleteType.EXCURSIONS -> DestinationType.EXCURSION
    }

    /**
     * Compares the string with each entry name ignoring case, so both "cities" and "CITIES" give
     * CITIES. Any other string throws IllegalArgumentException, which propagates out of map.
     */
    fun toAutocompleteType(type: String): AutocompleteType = when {
        type.equals(AutocompleteType.CITIES.name, ignoreCase = true) ->
            AutocompleteType.CITIES

        type.equals(AutocompleteType.VENUES.name, ignoreCase = true) ->
            AutocompleteType.VENUES

        type.equals(AutocompleteType.EXCURSIONS.name, ignoreCase = true) ->
            AutocompleteType.EXCURSIONS

        type.equals(AutocompleteType.COUNTRIES.name, ignoreCase = true) ->
            AutocompleteType.COUNTRIES

        else -> {
            throw IllegalArgumentException("Invalid Autocomplete type.")
        }
    }

}
