/*
 * Orders refund policies by their until date, earliest first.
 */
package formatting

import com.valraren.network.models.response.excursions.order.RefundPolicy

class RefundPolicyUntilDateComparator<T> : Comparator<RefundPolicy> {
    /**
     * compareValues ranks null before any non-null value, so a policy with no until date sorts
     * first.
     */
    override fun compare(a: RefundPolicy, b: RefundPolicy): Int =
        compareValues(a.untilDate, b.untilDate)
}
