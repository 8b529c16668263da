// Stand-in for Google Play services' Task: a finished call, holding its result or its failure.
package com.google.android.gms.tasks

class Task<T>(private val result: T?, private val failure: Exception?) {
    /** The result, or the failure thrown as [type] (any other failure wrapped). */
    fun <X : Throwable> getResult(type: Class<X>): T? {
        // The real Task wraps other failures in RuntimeExecutionException.
        if (failure != null) throw if (type.isInstance(failure)) type.cast(failure)!! else RuntimeException(failure)
        return result
    }
}
