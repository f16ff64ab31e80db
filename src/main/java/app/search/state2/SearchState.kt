/*
 * Describes search screen states. There is an initial state, two loading indicators that each
 * carry a flag, and failure states. The failure states that carry a retry or reset callback
 * override equality so that only their class counts.
 */
package app.search.state2

sealed class SearchState {

    /**
     * Initial state
     */
    object InitialState : SearchState()

    /**
     * Progress-bar and bottom-bar loading are separate states, so each can switch on or off on its
     * own.
     */
    sealed class LoadingState : SearchState() {
        data class ProgressBar(val isLoading: Boolean) : LoadingState()
        /**
         * Without an argument, BottomBar means not loading.
         */
        data class BottomBar(val isLoading: Boolean = false) : LoadingState()
    }

    sealed class ResultsFailureState : SearchState() {

        object IdleResultsState : ResultsFailureState()

        /** Search error */
        data class ErrorWithRetry(val retry: () -> Unit) : ResultsFailureState() {
            // The retry callback is ignored for equality
            override fun equals(other: Any?): Boolean {
                // Any two ErrorWithRetry instances are equal, so swapping in a new callback does
                // not count as a change for equality-based comparisons.
                if (this === other) return true
                if (other !is ErrorWithRetry) return false
                return true
            }

            /**
             * Every instance hashes alike, which keeps hashCode consistent with the class-only
             * equals.
             */
            override fun hashCode(): Int = javaClass.hashCode()
        }

        /** Pagination Error */
        data class PaginationError(val retry: () -> Unit) : ResultsFailureState() {
            // The retry callback is ignored for equality
            override fun equals(other: Any?): Boolean {
                // Any two PaginationError values compare equal whatever their retry lambdas hold.
                if (this === other) return true
                if (other !is PaginationError) return false
                return true
            }

            /**
             * The class-based hash matches the class-only equality above.
             */
            override fun hashCode(): Int = javaClass.hashCode()
        }

        /** No results state */
        object NoResultsState : ResultsFailureState()

        /** No results with filters applied */
        data class NoResultsWithAppliedFilters(val resetFilters: () -> Unit) : ResultsFailureState() {
            // The reset callback is ignored for equality
            override fun equals(other: Any?): Boolean {
                // Any two of these states are equal, so a new reset callback alone does not make a
                // different state.
                if (this === other) return true
                if (other !is NoResultsWithAppliedFilters) return false
                return true
            }

            /**
             * Hashing by class keeps equal instances hashing alike.
             */
            override fun hashCode(): Int = javaClass.hashCode()
        }
    }
}
