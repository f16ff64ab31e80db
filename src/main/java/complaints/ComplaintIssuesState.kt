/*
 * Sealed states: Empty carries nothing, while Available and Full each carry a list of string
 * pairs.
 */
package complaints

sealed class ComplaintIssuesState {

    object Empty : ComplaintIssuesState()
    data class Available(val issues: List<Pair<String, String>>) : ComplaintIssuesState()
    data class Full(val issues: List<Pair<String, String>>) : ComplaintIssuesState()
}
