package tasks

import io.reactivex.functions.Action

/**
 * A unit of work run by Completable.fromAction / CompletableFromAction.
 */
typealias Task = Action
