// SuspendLambda is internal to the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.meldatro.apps.onepagenote.ui.main.note

import android.os.Bundle
import androidx.fragment.app.setFragmentResult
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import constants.BundleKeys
import logging.AnalyticsLogger

/**
 * Runs as one step with no suspension: marks the fragment, sends a fragment result, then
 * navigates.
 */
class SaveNoteSuspendLambda(
    private val fragment: NoteInputFragment,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion),
    Function2<CoroutineScope, Continuation<Any?>, Any?> {

    var label = 0

    private var scope: Any? = null

    override fun create(value: Any?, completion: Continuation<*>): Continuation<kotlin.Unit> {
        // The scope given to create is kept so the new instance can read it in invokeSuspend.
        return SaveNoteSuspendLambda(fragment, completion as Continuation<Any?>).apply {
            scope = value
        }
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Any?>): Any? {
        return (create(p1, p2) as SaveNoteSuspendLambda).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        COROUTINE_SUSPENDED
        return when (label) {
            0 -> {
                result.getOrThrow()
                val scope = this.scope as CoroutineScope
                AnalyticsLogger.logEvent("save")
                fragment.setUnsavedState(1)
                val bundle = Bundle().apply {
                    putInt(BundleKeys.RESULT, -1)
                }
                // With note info this is an edit: the note goes into the bundle and both edit keys
                // get it; otherwise only REQUEST_NOTE_INPUT gets the bundle, holding just the int.
                fragment.getNoteInfo()?.let { noteData ->
                    bundle.putParcelable(BundleKeys.NOTE_INFO, noteData)
                    fragment.setFragmentResult("REQUEST_NOTE_EDIT", bundle)
                    fragment.setFragmentResult("REQUEST_NOTE_VIEWER_EDIT", bundle)
                    logging.Blog.log("REQUEST_NOTE_EDIT.")
                } ?: run {
                    fragment.setFragmentResult("REQUEST_NOTE_INPUT", bundle)
                    logging.Blog.log("REQUEST_NOTE_INPUT.")
                }
                androidx.navigation.fragment.NavHostFragment.findNavController(fragment).popBackStack()
                Unit
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }
}
