/*
 * A yes-or-no test on a pair of dates, timeThen and timeNow.
 */
package app.time.predicates

import java.util.Date

interface DatePredicate {
    fun test(timeThen: Date, timeNow: Date): Boolean
}
