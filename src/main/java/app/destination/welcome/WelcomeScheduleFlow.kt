/*
 * Turns a stream of destination records into a stream of welcome schedules, emitting null for any
 * destination that has no welcome section. collect wraps the downstream collector in a private
 * collector that uses the repository's mapper. Each upstream value is mapped on the collecting
 * coroutine and emitted as exactly one output, in upstream order.
 */
package app.destination.welcome

import app.welcome.TuiWelcome
import com.valraren.database.tables.destinations.content.DestinationEntity
import com.valraren.utils.date.TuiDateFormat
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow<[TuiWelcome]> that maps [DestinationEntity] to [TuiWelcome]
 */
class WelcomeScheduleFlow(
    private val upstream: Flow<DestinationEntity>,
    private val repository: TuiWelcomeRepository,
) : Flow<TuiWelcome?> {

    override suspend fun collect(collector: FlowCollector<TuiWelcome?>) {
        // Each call to collect starts a new collection of upstream with a fresh collector.
        upstream.collect(
            WelcomeScheduleCollector(
                downstream = collector,
                repository = repository
            )
        )
    }

    /**
     * Maps every emitted [DestinationEntity] to its [TuiWelcome] and passes it on to [downstream].
     */
    private class WelcomeScheduleCollector(
        private val downstream: FlowCollector<TuiWelcome?>,
        private val repository: TuiWelcomeRepository,
    ) : FlowCollector<DestinationEntity> {

        /**
         * If tabs.welcome, additionalSection or tuiWelcome is null, the let block is skipped and
         * null is still emitted downstream.
         */
        override suspend fun emit(value: DestinationEntity) {
            val tuiWelcome = value.tabs
                .welcome?.additionalSection?.tuiWelcome?.let {
                    val mapper = repository.mapper
                    val title = it.title
                    val description = it.description
                    // Entries whose date key can't be parsed are skipped
                    val schedule = it.schedule.orEmpty().entries
                        .mapNotNull { (date, day) ->
                            mapper.dateUtils.parseDateOrNull(date, TuiDateFormat.FORMAT_DATE)?.let { parsed -> parsed to day }
                        }
                        .associate { (date, day) ->
                            date to day.times.map { time ->
                                TuiWelcome.Time(mapper.parseTimeSlot(time.startTime), time.location)
                            }
                        }
                    // A null schedule gives an empty map, and if two keys parse to the same date,
                    // associate keeps the times of the later entry.
                    TuiWelcome(title, description, schedule)
                }
            downstream.emit(tuiWelcome)
        }
    }
}
