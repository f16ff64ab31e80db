/*
 * Abstract base exposing DateUtils internally; its tracker parameter is accepted but never stored.
 */
package com.valraren.tda.components.auth.interactors

import app.syvitor.SyviTorTracker
import com.valraren.utils.date.DateUtils

abstract class DateHelperInteractor(syviTorTracker: SyviTorTracker,
                                    internal val dateHelper: DateUtils)
