package app.functions

/**
 * Four-argument combiner, as Single.zip of four sources takes it; zip calls apply, which hands
 * the values on to combine in the same order.
 */
interface ListCombiner<T1, T2, T3, T4, R> : io.reactivex.functions.Function4<T1, T2, T3, T4, R> {
    fun combine(p1: T1, p2: T2, p3: T3, p4: T4): R

    // RxJava passes non-null values and rejects a null result, as it does for any combiner.
    override fun apply(t1: T1 & Any, t2: T2 & Any, t3: T3 & Any, t4: T4 & Any): R & Any =
        combine(t1, t2, t3, t4) ?: throw NullPointerException("The combiner returned a null value")
}
