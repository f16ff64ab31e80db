/*
 * Wraps a DateUtils instance in a single holder value.
 */
package com.valraren.tda.components.fields.holders

import com.valraren.utils.date.DateUtils

class DateUtilsHolder(val dateUtils: DateUtils)
