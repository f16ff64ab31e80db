/*
 * Shows how long ago transfer data was last updated, with an optional refresh link. The
 * data-driven overload builds the formatter and date service and passes them to the core overload.
 * The core overload recomputes the label in a coroutine and keeps the text and the matched date
 * predicate in remembered state. LastUpdate renders that state.
 */
package com.valraren.tda.components.transfer.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LastBaseline
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.valraren.tda.R
import com.valraren.tda.components.transfer.models.LastUpdated
import com.valraren.tda.components.transfer.models.TransferInfoScreenState
import com.valraren.tda.core.di.resources.ResourceHolder
import com.valraren.tda.ui.buttons.LinkCta
import com.valraren.tda.ui.theme.TuiTheme
import com.valraren.tda.ui.theme.TuiThemeAccessors
import com.valraren.tda.ui.theme.primitives.TuiTypeBodyTwo
import com.valraren.utils.date.DateServiceLocator
import com.valraren.utils.date.DateUtils
import com.valraren.utils.date.TuiDateFormat
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.time.predicates.DatePredicate
import app.time.predicates.WithinLastMinute
import app.locale3.TransferFormatters
import app.timeformat.RelativeTimeFormatter

/**
 * Both children align on their last text baseline, so the link lines up with the label's final
 * line when the label wraps.
 */
@Composable
internal fun LastUpdate(
    modifier: Modifier,
    text: String,
    predicate: DatePredicate,
    ctaText: String,
    onClick: () -> Unit,
    state: TransferInfoScreenState
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // A weight with fill false lets the label shrink to leave room for the link, without
        // stretching across the row when it is short.
        TuiTypeBodyTwo(
            modifier = Modifier
                .weight(weight = 1f, fill = false)
                .alignBy(LastBaseline)
                .padding(
                    start = 0.dp,
                    top = dimensionResource(id = R.dimen.dimen_16),
                    end = 0.dp,
                    bottom = dimensionResource(id = R.dimen.dimen_16)
                ),
            textAlign = TextAlign.Start,
            text = text,
            color = TuiThemeAccessors.colors.textColor
        )
        // The link appears only when both hold: the last matched predicate is not
        // WithinLastMinute, and showRefreshCta is true.
        if (!(predicate is WithinLastMinute) && state.showRefreshCta) {
            LinkCta(
                modifier = Modifier.alignBy(LastBaseline),
                text = ctaText,
                onClick = onClick
            )
        }
    }
}

@Composable
fun TransferLastUpdate(
    modifier: Modifier,
    timeElapsedUtils: RelativeTimeFormatter,
    dateUtils: DateUtils,
    ctaText: String,
    timestamp: Long,
    state: TransferInfoScreenState,
    onClick: () -> Unit = {}
) {
    // The label is blank until the first loop pass writes it, and starting the predicate at
    // WithinLastMinute keeps the link hidden until a rule has matched.
    val textState = remember { mutableStateOf("") }
    val predicateState = remember { mutableStateOf<DatePredicate>(WithinLastMinute) }
    // Keyed on timestamp, so a new timestamp cancels the running loop and starts another that
    // recomputes at once. The remembered text and predicate carry over rather than reset.
    LaunchedEffect(timestamp) {
        launch {
            // Refreshes the elapsed-time label once a minute while the effect is active.
            while (isActive) {
                val dateThen = dateUtils.fromMillis(timestamp)
                val dateThis = dateUtils.getCurrentDate()
                // Takes the first rule, in the map's iteration order, whose predicate accepts the
                // pair, so rule order decides which format wins when several match.
                val rule = timeElapsedUtils.rules.entries.firstOrNull {
                    it.key.test(dateThen, dateThis)
                }
                val text = if (rule != null) {
                    timeElapsedUtils.formatByRule(
                        rule = rule.value,
                        dateThen = dateThen,
                        dateNow = dateThis
                    )
                } else {
                    // With no matching rule, the absolute date is formatted with the default
                    // pattern, and a null result becomes an empty label.
                    timeElapsedUtils.dateService.formatWithPattern(
                        date = dateThen,
                        format = timeElapsedUtils.defaultTimeFormatter
                    ).orEmpty()
                }
                // On the fallback path the predicate keeps its previous value, so the link's
                // visibility stays as it was.
                if (null != rule) {
                    predicateState.value = rule.key
                }
                textState.value = text
                // The delay is where the loop suspends, so leaving composition or a changed
                // timestamp ends the loop here.
                delay(60_000L)
            }
        }
    }
    LastUpdate(
        modifier = modifier,
        text = textState.value,
        predicate = predicateState.value,
        ctaText = ctaText,
        onClick = onClick,
        state = state
    )
}

/**
 * A new formatter is built on every recomposition, but the effect restarts only on a timestamp
 * change, so a running loop keeps the instances it started with.
 */
@Composable
fun TransferLastUpdate(
    modifier: Modifier,
    lastUpdated: LastUpdated,
    state: TransferInfoScreenState
) {
    val timeElapsedUtils = RelativeTimeFormatter(
        dateService = DateServiceLocator.getDateService(),
        stringProvider = ResourceHolder.getStringProvider(),
        rules = TransferFormatters.updatedFormatters,
        defaultTimeFormatter = TuiDateFormat.FORMAT_TUI_DATE_PICKER
    )
    TransferLastUpdate(
        modifier = modifier,
        timeElapsedUtils = timeElapsedUtils,
        dateUtils = DateServiceLocator.getDateService(),
        ctaText = lastUpdated.ctaText,
        timestamp = lastUpdated.timestamp,
        state = state,
        onClick = lastUpdated.onClick
    )
}

/**
 * Uses fixed sample values, and timestamp 0L is the epoch start, so the label describes a very old
 * update.
 */
@Composable
fun TransferLastUpdatePreview() {
    val timeElapsedUtils = RelativeTimeFormatter(
        dateService = DateServiceLocator.getDateService(),
        stringProvider = ResourceHolder.getStringProvider(),
        rules = TransferFormatters.updatedFormatters,
        defaultTimeFormatter = TuiDateFormat.FORMAT_TUI_DATE_PICKER
    )
    val dateUtils = DateServiceLocator.getDateService()
    TuiTheme {
        TransferLastUpdate(
            modifier = Modifier,
            timeElapsedUtils = timeElapsedUtils,
            dateUtils = dateUtils,
            ctaText = "Cta Text",
            timestamp = 0L,
            state = TransferInfoScreenState(),
            onClick = {}
        )
    }
}
