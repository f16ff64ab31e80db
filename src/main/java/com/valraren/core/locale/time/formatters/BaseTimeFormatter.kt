/*
 * Gives subclasses a DateUtils fetched from DateServiceLocator on first use and reused afterwards.
 */
package com.valraren.core.locale.time.formatters

import com.valraren.utils.date.DateServiceLocator
import com.valraren.utils.date.DateUtils

abstract class BaseTimeFormatter {
    val dateUtils: DateUtils by lazy { DateServiceLocator.getDateService() }
}
