/*
 * Wires the chat feature by hand, with no caching: each provide call builds new instances.
 * provideChatTimeUseCase assembles the booking chat interactor from the repository and message
 * mapper built below. The mapper formats timestamps with RelativeTimeFormatter, which takes the
 * formatters table, keyed by how long ago a message was sent, plus a fixed timestamp format as
 * defaultTimeFormatter. The repository reads both of its DAOs from the application's Room
 * database.
 */
package app.chat.time

import annotations.ApiAnnotation
import app.time.predicates.BetweenOneAndTwoHours
import app.time.predicates.BetweenTwoAndTwelveHours
import app.time.predicates.BetweenTwoMinutesAndHour
import app.time.predicates.DatePredicate
import app.time.predicates.IsInFuture
import app.time.predicates.OlderThanHalfDay
import app.time.predicates.WithinLastMinute
import app.timeformat.RelativeTimeFormatter
import app.booking.types.GuideOnlineType
import app.chat2.BookingChatInteractor
import app.di2.RepositoryModule
import app.messages.MessageOnlineRepository
import app.network.client2.ApiProvider
import appcontext.TimeProvider
import com.valraren.core.locale.time.formatters.EmptyFormatter
import com.valraren.core.locale.time.formatters.HoursFormatter
import com.valraren.core.locale.time.formatters.MinutesAgoFormatter
import com.valraren.core.locale.time.formatters.MinutesFormatter
import com.valraren.core.locale.time.formatters.TimeFormatter
import com.valraren.core.locale.time.formatters.TodayAtFormatter
import com.valraren.core.locale.time.formatters.YesterdayAtFormatter
import com.valraren.tda.R
import com.valraren.tda.TdaApplication
import com.valraren.tda.core.di.resources.ResourceHolder
import com.valraren.tda.data.auth.BookingProviderFactory
import com.valraren.tda.data.storage.provider.room.TdaRoomDatabase_Impl
import com.valraren.utils.date.DateServiceLocator
import com.valraren.utils.date.TuiDateFormat
import messages.ui.ChatMessagesMapper
import messages.ui.EmptyStateBuilder

object ChatTimeProviders {

    /**
     * Created once with the object; provideChatRepository builds its own TimeProvider for
     * syncState instead of reusing this one.
     */
    val timeFormatterHelper: TimeProvider = TimeProvider()

    // Formatter used for a message timestamp, chosen by how long ago it was sent
    val formatters: Map<DatePredicate, TimeFormatter> = hashMapOf(
        WithinLastMinute to EmptyFormatter(R.string.common_just_now),
        BetweenTwoMinutesAndHour to MinutesFormatter(
            R.string.guide_online_minutes_ago,
            "\\[minutes\\]"
        ),
        BetweenOneAndTwoHours to MinutesAgoFormatter(),
        BetweenTwoAndTwelveHours to HoursFormatter(
            R.string.guide_online_hours_ago,
            "\\[hours\\]"
        ),
        OlderThanHalfDay to TodayAtFormatter(),
        IsInFuture to YesterdayAtFormatter()
    )

    /**
     * JvmStatic lets Java code call ChatTimeProviders.provideChatRepository() directly instead of
     * going through INSTANCE.
     */
    @JvmStatic
    @ApiAnnotation
    fun provideChatRepository(): MessageOnlineRepository {
        // Binds TdaApplication's object or companion instance so that roomDatabase can be read
        // from it.
        val app = TdaApplication
        // roomDatabase is cast to TdaRoomDatabase_Impl for each DAO; a database of any other type
        // throws ClassCastException here. Each call returns a new repository.
        return MessageOnlineRepository(
            api = ApiProvider.api,
            messageOnlineDao =
                (app.roomDatabase as TdaRoomDatabase_Impl).messageOnlineDao(),
            gardaDao =
                (app.roomDatabase as TdaRoomDatabase_Impl).gardaDao(),
            json = GuideOnlineType(),
            syncState = TimeProvider()
        )
    }

    /**
     * Returns a new mapper per call; the same ResourceHolder.stringProvider serves both the
     * relative formatter and the mapper.
     */
    fun provideChatTimeFormatter(): ChatMessagesMapper {
        return ChatMessagesMapper(
            dateFormatter = RelativeTimeFormatter(
                dateService = DateServiceLocator.getDateService(),
                stringProvider = ResourceHolder.stringProvider,
                rules = formatters,
                defaultTimeFormatter = TuiDateFormat.FORMAT_TDA_CHAT_MESSAGES_TIMESTAMP
            ),
            stringProvider = ResourceHolder.stringProvider
        )
    }

    /**
     * Each call gets its own repository, message mapper and booking provider, because
     * provideChatRepository, provideChatTimeFormatter and the factory each build new ones.
     */
    fun provideChatTimeUseCase(): BookingChatInteractor {
        return BookingChatInteractor(
            accountRepository = RepositoryModule.provideAccountService(),
            chatRepository = provideChatRepository(),
            messageMapper = provideChatTimeFormatter(),
            guideStatusMapper = EmptyStateBuilder(ResourceHolder.stringProvider),
            dateUtils = DateServiceLocator.getDateService(),
            bookingIdentifierRepository = BookingProviderFactory.createBookingProvider()
        )
    }
}
