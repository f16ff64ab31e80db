package functions;

import io.reactivex.functions.Action;

/**
 * An Rx action for the app's callbacks: implementations run one step, usually chosen by a number
 * given at construction.
 */
public interface Task extends Action {
}
