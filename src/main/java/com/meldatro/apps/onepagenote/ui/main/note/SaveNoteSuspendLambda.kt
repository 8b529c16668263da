// SuspendLambda is internal to the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.meldatro.apps.onepagenote.ui.main.note

import android.os.Bundle
import androidx.fragment.app.setFragmentResult
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import e2.a_2
import q2.b_2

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
                b_2.a.a("save")
                fragment.setUnsavedState(1)
                val bundle = Bundle().apply {
                    putInt(a_2.a.e(), -1)
                }
                // With note info this is an edit: the note goes into the bundle and both edit keys
                // get it; otherwise only REQUEST_NOTE_INPUT gets the bundle, holding just the int.
                fragment.getNoteInfo()?.let { noteData ->
                    bundle.putParcelable(a_2.a.b(), noteData)
                    fragment.setFragmentResult("REQUEST_NOTE_EDIT", bundle)
                    fragment.setFragmentResult("REQUEST_NOTE_VIEWER_EDIT", bundle)
                    d9.a_2.a.a("REQUEST_NOTE_EDIT.")
                } ?: run {
                    fragment.setFragmentResult("REQUEST_NOTE_INPUT", bundle)
                    d9.a_2.a.a("REQUEST_NOTE_INPUT.")
                }
                androidx.navigation.fragment.a_2.a(fragment).Z()
                Unit
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }
}
