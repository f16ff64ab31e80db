package app.checklist3

import androidx.arch.core.util.Function

class ChecklistListFunction<I, O>: Function<I, O> {
    override fun apply(input: I): O {
        // Input that is not a List fails this cast with ClassCastException before the throw.
        input as List<*>
        // No mapping is available for the list, so every call fails.
        throw NullPointerException()
    }
}
