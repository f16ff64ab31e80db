/*
 * Data class holding a report's name, email and text; each defaults to empty.
 */
package support.report

data class ReportIssue(
    val name: String = "",
    val email: String = "",
    val text: String = "",
)
