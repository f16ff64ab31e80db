/*
 * Gathers many small RxJava callbacks into one class, and its integer variant picks what apply
 * does, so one instance can serve as a Function, BiFunction, list combiner, value mapper, tab
 * strategy or Predicate. The companion object holds one shared instance per variant, and callers
 * pass those constants into reactive chains. The two-argument apply pairs values for later steps,
 * and several of its pairs have the token-and-TimsNotificationStatusEntity shapes that
 * NotificationMapper casts its input to. The one-argument apply either reshapes its value or
 * returns a fixed fallback, often wrapped in Single.just. isSame, onConfigureTab, combine and test
 * ignore the variant.
 */
package notification

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.valraren.database.tables.bookingsummary.UserCentricBookingEntity
import com.valraren.network.models.response.booking.messages.MessagesOnlineResponse
import com.valraren.network.models.response.booking.summary.BookingSummariesResponse
import com.valraren.network.models.response.search.configuration.SearchConfigurationResponse
import com.valraren.network.models.response.search.configuration.SearchType
import com.valraren.tda.components.meltemex.repository.MeltemexConfigModel
import com.valraren.tda.components.onboarding.OnBoardingDialogFragment
import com.valraren.tda.components.search.excursion.uimodels.DestinationType
import com.valraren.tda.data.storage.provider.tables.messageonline.MessageOnlineEntity
import com.valraren.tda.data.storage.provider.tables.meltemex.MeltemexConfigurationCurrentSelectionEntity
import com.valraren.tda.data.storage.provider.tables.meltemex.MeltemexConfigurationExperienceEntity
import com.valraren.tda.data.storage.provider.tables.search.excursions.ExcursionSearchFormEntity
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.RecentlyViewedHolidayDetailEntity
import com.valraren.tda.data.storage.provider.tables.tims.TimsNotificationStatusEntity
import app.search.holiday.SeasonSelectorWrapper
import booking.identifier.EmptyBookingIdentifier
import booking.repository.BookingSummariesResponseAndEntity
import io.reactivex.functions.Predicate
import app.functions.ListCombiner
import com.valraren.tda.data.storage.provider.tables.meltemex.MeltemexConfigurationGroupEntity
import com.valraren.tda.data.storage.provider.tables.meltemex.MeltemexConfigurationInterfaceElementsEntity
import functions.ValueMapper
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function

// variant selects which of the operations below this instance performs
class NotificationFunctions(private val variant: Int) : Function<Any, Any>, BiFunction<Any, Any, Any>, ListCombiner<Any, Any, Any, Any, Any>, ValueMapper, TabLayoutMediator.TabConfigurationStrategy, Predicate<Any> {
    /**
     * Compares the two values with equals after casting both to
     * MeltemexConfigurationCurrentSelectionEntity, and any other type throws ClassCastException
     * whatever the variant.
     */
    override fun isSame(old: Any, new: Any): Boolean =
        old as MeltemexConfigurationCurrentSelectionEntity == new as MeltemexConfigurationCurrentSelectionEntity

    /**
     * Delegates each tab to OnBoardingDialogFragment.onTabConfigured, and position is not used, so
     * every tab gets the same call.
     */
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) = OnBoardingDialogFragment.onTabConfigured(tab)

    /**
     * The variant alone chooses the output shape, and the casts then throw ClassCastException if
     * the arguments have other types. List element types are not checked here because of erasure.
     */
    override fun apply(value: Any, value2: Any): Any = when (variant) {
        // Variants 1 and 2 give Pair(token string, status list), which is the input shape
        // NotificationMapper variants 0 to 2 read.
        1, 2 -> {
            val pair = value as String
            val timsEntities = value2 as List<TimsNotificationStatusEntity>
            Pair(pair, timsEntities)
        }
        // Variants 3 and 4 give Pair(token string, single status), which is the input shape
        // NotificationMapper variant 3 and its else branch read.
        3, 4 -> {
            val pair = value as String
            val entity = value2 as TimsNotificationStatusEntity
            Pair(pair, entity)
        }
        // Keeps both lists in argument order, and no element types are checked.
        16 -> Pair(
            value as List<*>,
            value2 as List<*>
        )
        // Wraps the response and the entity together so that one-argument variant 19 can later
        // read addBookingResponse from the result.
        18 -> BookingSummariesResponseAndEntity(
            value as BookingSummariesResponse,
            value2 as UserCentricBookingEntity
        )
        // Variants 23 and 26 put the SeasonSelectorWrapper first, while 24, 27 and any other
        // variant put the SearchConfigurationResponse first, so callers must pass arguments in the
        // order their variant expects.
        23, 26 -> Pair(value as SeasonSelectorWrapper, value2 as SearchConfigurationResponse)
        24 -> Pair(value as SearchConfigurationResponse, value2 as SeasonSelectorWrapper)
        else -> Pair(value as SearchConfigurationResponse, value2 as SeasonSelectorWrapper)
    }

    /**
     * Most variants ignore value and return a fixed fallback, and only 0, 9, 13, 19, 20, 22 and 25
     * read it. Variants with no branch, such as 7, 8, 10, 11 and 29, fall to the final Single of
     * an empty list.
     */
    override fun apply(value: Any): Any? = when (variant) {
        // Keeps the token and only the statuses whose isRegistered is true. For example, three
        // statuses with one registered give a pair holding just that one.
        0 -> {
            val pair = value as Pair<String, List<TimsNotificationStatusEntity>>
            Pair(
                pair.first,
                pair.second.filter { entity -> entity.isRegistered }
            )
        }
        // Variants 12, 14 and 17 return a plain new ExcursionSearchFormEntity, an empty list or
        // EmptyBookingIdentifier whatever the input.
        12 -> ExcursionSearchFormEntity()
        14 -> emptyList<Any>()
        17 -> EmptyBookingIdentifier
        // Reads the field from a value built by two-argument variant 18.
        19 -> (value as BookingSummariesResponseAndEntity).addBookingResponse
        // Variant 20 returns true for a non-empty list, while 21 always returns false.
        20 -> (value as List<*>).isNotEmpty()
        21 -> false
        // Returns the first configuration with SearchType.HOLIDAYS, or null when none matches or
        // the list is empty. Variant 25 does the same for FLIGHTS.
        22 -> (value as List<SearchConfigurationResponse>).firstOrNull { it.searchType == SearchType.HOLIDAYS }
        25 -> (value as List<SearchConfigurationResponse>).firstOrNull { it.searchType == SearchType.FLIGHTS }
        // Takes at most five elements of the pair's second list: eight items give the first five,
        // three give all three, and an empty list stays empty.
        13 -> (value as Pair<*, List<*>>).second.take(5)
        // Variants 5, 6, 28 and 15 return a Single of a new entity, response or empty list, unlike
        // 12, 14 and 17, which return the plain value.
        5 -> Single.just(MessageOnlineEntity())
        6 -> Single.just(MessagesOnlineResponse())
        28 -> Single.just(emptyList<Any>())
        15 -> Single.just(RecentlyViewedHolidayDetailEntity())
        // Returns the experience's availableDates as they are, not wrapped in a Single.
        9 -> (value as MeltemexConfigurationExperienceEntity).availableDates
        else -> Single.just(emptyList<Any>())
    }

    /**
     * Builds a MeltemexConfigModel from four sources in the fixed order current selection, groups,
     * experience details, interface elements. The list casts are unchecked, so wrong element types
     * surface only when the lists are read.
     */
    @Suppress("UNCHECKED_CAST")
    override fun combine(
        currentSelection: Any,
        groups: Any,
        experienceDetails: Any,
        interfaceElements: Any
    ): Any =
        MeltemexConfigModel(
            currentSelection as MeltemexConfigurationCurrentSelectionEntity,
            groups as List<MeltemexConfigurationGroupEntity>,
            experienceDetails as MeltemexConfigurationExperienceEntity,
            interfaceElements as List<MeltemexConfigurationInterfaceElementsEntity>
        )

    /**
     * Passes only excursion search forms whose type is
     * DestinationType.HOLIDAY_DESTINATION_LOCATION, and the variant plays no part.
     */
    override fun test(t: Any): Boolean = (t as ExcursionSearchFormEntity).type == DestinationType.HOLIDAY_DESTINATION_LOCATION

    /**
     * Each constant is one shared instance created with the companion. Its number is the variant
     * the branches above switch on, and variants that share a branch behave alike.
     */
    companion object {
        val filterUnread = NotificationFunctions(0)
        val pairTokenList = NotificationFunctions(1)
        val pairTokenListOrEmpty = NotificationFunctions(2)
        val pairTokenNotification = NotificationFunctions(3)
        val pairTokenStatus = NotificationFunctions(4)
        val errorToEmptyExperience = NotificationFunctions(5)
        val errorToEmptyMessages = NotificationFunctions(6)
        val errorFallbackEmpty= NotificationFunctions(7)
        val errorToEmptyList = NotificationFunctions(8)
        val extractExperienceDetails = NotificationFunctions(9)
        val emptyListOnError = NotificationFunctions(10)
        val ignoredFallback = NotificationFunctions(11)
        val errorToEmptyExcursion = NotificationFunctions(12)
        val firstFiveItems = NotificationFunctions(13)
        val errorToEmptyListAlt = NotificationFunctions(14)
        val errorToEmptyRecentlyViewed = NotificationFunctions(15)
        val pairRecentlyViewedShortlists = NotificationFunctions(16)
        val ignoreAssociateResult = NotificationFunctions(17)
        val pairBookingSummary = NotificationFunctions(18)
        val extractBookingSummary = NotificationFunctions(19)
        val isNotEmptyPredicate = NotificationFunctions(20)
        val errorToFalse = NotificationFunctions(21)
        val findJalbeLia = NotificationFunctions(22)
        val pairSeasonWrapperConfig = NotificationFunctions(23)
        val pairConfigSeasonWrapper = NotificationFunctions(24)
        val findFlightsConfiguration = NotificationFunctions(25)
        val pairSeasonWrapperConfigAlt = NotificationFunctions(26)
        val pairDefault = NotificationFunctions(27)
        val errorToEmptyResponse = NotificationFunctions(28)
        val errorToEmptyListDefault = NotificationFunctions(29)
    }
}
