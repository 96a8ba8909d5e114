// Stand-in for Google Play services' Task API (not served here): a task that is already finished.
package com.google.android.gms.tasks

import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit

class Task<T> internal constructor(internal val result: T?, internal val failure: Exception?)

object Tasks {
    @JvmStatic
    fun <T> forResult(result: T): Task<T> = Task(result, null)

    @JvmStatic
    fun <T> forException(failure: Exception): Task<T> = Task(null, failure)

    /** The task's result; a failed task throws its failure wrapped in an ExecutionException. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun <T> await(task: Task<T>, timeout: Long, unit: TimeUnit): T {
        task.failure?.let { throw ExecutionException(it) }
        @Suppress("UNCHECKED_CAST")
        return task.result as T
    }
}
