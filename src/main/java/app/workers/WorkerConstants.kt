/*
 * Declares an empty class with no fields or methods.
 */
package app.workers

class WorkerConstants
