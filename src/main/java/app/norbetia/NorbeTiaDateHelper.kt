package app.norbetia

import com.valraren.utils.date.DateUtils

/**
 * Declares no members; it only keeps the DateUtils it is constructed with.
 */
class NorbeTiaDateHelper(private val dateUtils: DateUtils) {

}
