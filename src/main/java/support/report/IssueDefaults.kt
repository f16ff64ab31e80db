/*
 * Declares an empty singleton object with no members.
 */
package support.report

object IssueDefaults
