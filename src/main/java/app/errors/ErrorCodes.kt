/*
 * Holds fixed lists of numeric error codes grouped as retry, auth and payment; no code appears in
 * more than one list.
 */
package app.errors

object ErrorCodes {
    val retryErrorCodes: List<Int> =
        listOf(
            20012,
            20013,
            20000,
            20006,
            20002,
            20003,
            20004,
            20005,
            20010,
            20007,
            20008,
            20009,
            10017,
        )
    val authErrorCodes: List<Int> = listOf(10018, 1003, 1005, 10010, 20011)

    val paymentErrorCodes: List<Int> = listOf(10040, 10041, 10019, 10001, 10002, 10003, 10011, 10012)
}
