/*
 * Maps time-range predicates to formatters for "updated" labels, and builds transfer repositories
 * and mappers from service locators. The map is built once when the object is first accessed and
 * is shared by every caller, while each provide function creates new instances on every call.
 */
package app.locale3

import app.network.client2.ApiProvider
import app.time.predicates.BetweenOneAndTwoHours
import app.time.predicates.BetweenOneAndTwoMinutes
import app.time.predicates.BetweenTwoHoursAndDay
import app.time.predicates.BetweenTwoMinutesAndHour
import app.time.predicates.DatePredicate
import app.time.predicates.IsInFuture
import app.time.predicates.OlderThanSixDays
import app.time.predicates.WithinLastMinute
import app.time.predicates.WithinLastWeek
import com.valraren.core.locale.time.formatters.CountFormatter
import com.valraren.core.locale.time.formatters.EmptyFormatter
import com.valraren.core.locale.time.formatters.HoursFormatter
import com.valraren.core.locale.time.formatters.MessagesTimestampFormatter
import com.valraren.core.locale.time.formatters.MinutesFormatter
import com.valraren.core.locale.time.formatters.TimeFormatter
import com.valraren.tda.R
import com.valraren.tda.TdaApplication
import com.valraren.tda.components.transfer.mapper.TransferInfoMapper
import com.valraren.tda.components.transfer.repository.TransferInfoRepository
import com.valraren.tda.components.transfer.repository.TransferInfoRepositoryImpl
import com.valraren.tda.core.country.CountryModule
import com.valraren.tda.core.di.resources.ResourceHolder
import com.valraren.tda.data.network.NetworkCacheProvider
import com.valraren.utils.date.DateServiceLocator
import app.remoteconfig.RemoteConfigModule
import locale.time.relative.HourAgoFormatter
import locale.time.relative.MinuteAgoFormatter
import locale.time.relative.YesterdayFormatter

object TransferFormatters {

    /**
     * mapOf keeps insertion order, so a caller that iterates this map visits the predicates in the
     * order listed, from within the last minute through older than six days; the pattern \\[x\\]
     * matches the literal text [x] when used as a regex.
     */
    val updatedFormatters: Map<DatePredicate, TimeFormatter> = mapOf(
        WithinLastMinute to EmptyFormatter(R.string.updated_just_now),
        BetweenOneAndTwoMinutes to MinuteAgoFormatter,
        BetweenTwoMinutesAndHour to MinutesFormatter(R.string.updated_minutes_ago, "\\[x\\]"),
        BetweenOneAndTwoHours to HourAgoFormatter,
        BetweenTwoHoursAndDay to HoursFormatter(R.string.updated_hours_ago, "\\[x\\]"),
        IsInFuture to YesterdayFormatter,
        WithinLastWeek to CountFormatter(R.string.updated_days_ago),
        OlderThanSixDays to MessagesTimestampFormatter(R.string.item_updated)
    )

    /**
     * Needs TdaApplication.instance for the network cache manager, and calls
     * RemoteConfigModule.createStore() on every call, just as provideTransferMapper does.
     */
    fun provideTransferRepository(): TransferInfoRepository = TransferInfoRepositoryImpl(
        ApiProvider.getApi(),
        CountryModule.getCountryProvider(),
        TdaApplication.roomDatabase.transferDao(),
        DateServiceLocator.getDateService(),
        NetworkCacheProvider.getInstance(TdaApplication.instance).cacheManager,
        RemoteConfigModule.createStore()
    )

    /**
     * Builds a new mapper from the string provider, the date service and a remote config store
     * created for this call.
     */
    fun provideTransferMapper(): TransferInfoMapper = TransferInfoMapper(
        ResourceHolder.getStringProvider(),
        DateServiceLocator.getDateService(),
        RemoteConfigModule.createStore()
    )
}
