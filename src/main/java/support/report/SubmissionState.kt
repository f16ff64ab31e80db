/*
 * Sealed set of issue-submission states. Loading carries a flag. Success carries a fixed message
 * resource, and Error carries fixed title and subtitle resources. Success and Error are plain
 * classes whose hand-written equals compares only those resource ids, so any two instances of
 * either one are equal. Their toString prints the ids as raw integers.
 */
package support.report

import androidx.annotation.StringRes
import com.valraren.tda.R

sealed class SubmissionState {

    data class SubmissionLoading(val isLoading: Boolean) : SubmissionState() {
        override fun toString(): String {
            return "Loading(isLoading=$isLoading)"
        }
    }

    class SubmissionSuccess : SubmissionState() {
        @StringRes
        val messageRes: Int = R.string.app_info_submission_success

        override fun toString(): String {
            return "Success(message=$messageRes)"
        }

        /**
         * Equal resource ids mean equal objects, and every instance has the same ids.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SubmissionSuccess) return false

            if (messageRes != other.messageRes) return false

            return true
        }

        override fun hashCode(): Int {
            // The resource id serves as the hash, so equal instances share it.
            return messageRes
        }
    }

    class SubmissionError : SubmissionState() {
        @StringRes
        val titleRes: Int = R.string.app_info_submission_error_title

        @StringRes
        val subtitleRes: Int = R.string.app_info_submission_error_subtitle

        override fun toString(): String {
            return "Error(title=$titleRes, subtitle=$subtitleRes)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SubmissionError) return false

            if (titleRes != other.titleRes) return false
            if (subtitleRes != other.subtitleRes) return false

            return true
        }

        override fun hashCode(): Int {
            // Combines both ids with the usual 31 multiplier, matching the fields equals compares.
            var result = titleRes
            result = 31 * result + subtitleRes
            return result
        }
    }
}
