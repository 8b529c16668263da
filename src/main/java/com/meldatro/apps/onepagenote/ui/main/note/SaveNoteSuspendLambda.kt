// SuspendLambda is internal to the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.meldatro.apps.onepagenote.ui.main.note

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.setFragmentResult
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import constants.BundleKeys
import logging.AnalyticsLogger
import logging.Blog

/**
 * A suspend function value that records a save, publishes the note as a fragment result and pops
 * the fragment's back stack, all in one synchronous step.
 */
class SaveNoteSuspendLambda(
    private val fragment: NoteInputFragment,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion),
    Function2<CoroutineScope, Continuation<Any?>, Any?> {

    /**
     * Nothing here changes label, so only state 0 runs the body and any other value throws.
     */
    var label = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<kotlin.Unit> {
        // The new instance keeps the same fragment, and the scope argument is ignored.
        return SaveNoteSuspendLambda(fragment, completion as Continuation<Any?>)
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Any?>): Any? {
        // Starts a fresh instance with a successful Unit result, so the body runs straight through
        // and returns Unit without suspending.
        return (create(p1, p2) as SaveNoteSuspendLambda).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        return when (label) {
            0 -> {
                // Rethrows a failed result before any side effect happens.
                result.getOrThrow()
                AnalyticsLogger.logEvent("save")
                fragment.setUnsavedState(1)
                val bundle = Bundle().apply {
                    putInt(BundleKeys.RESULT, Activity.RESULT_OK)
                }
                // With note info, the same bundle (RESULT_OK plus the note) goes to both edit
                // request keys; without it, only the result code goes to the input request key.
                fragment.getNoteInfo()?.let { noteData ->
                    bundle.putParcelable(BundleKeys.NOTE_INFO, noteData)
                    fragment.setFragmentResult("REQUEST_NOTE_EDIT", bundle)
                    fragment.setFragmentResult("REQUEST_NOTE_VIEWER_EDIT", bundle)
                    Blog.log("REQUEST_NOTE_EDIT.")
                } ?: run {
                    fragment.setFragmentResult("REQUEST_NOTE_INPUT", bundle)
                    Blog.log("REQUEST_NOTE_INPUT.")
                }
                // Runs after either branch has set its result, so navigation leaves the fragment
                // only once the results are published.
                androidx.navigation.fragment.NavHostFragment.findNavController(fragment).popBackStack()
                Unit
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }
}
