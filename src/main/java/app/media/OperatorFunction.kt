/*
 * Implements several two-argument fold and callback steps in one invokable class, and `$id`
 * selects the step. Cases 0, 1, 3, 4, 5 and 10 fold over coroutine context elements. They count
 * elements, join their text, count or find ThreadContextElement instances, update thread state, or
 * pass a Boolean through unchanged. Case 2 merges one element into an accumulated context, and
 * cases 11 and above add the element with plus. Cases 6 to 9 take a Composer and call a render
 * function with updateChangedFlags(1); the Int argument is only cast. Each call casts its
 * arguments to the types its case expects, so a wrong type throws ClassCastException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.media

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.page.PageContent
import app.ui.render
import app.ui.SheetUtils
import kotlin.coroutines.CombinedContext
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.ThreadContextElement
import kotlinx.coroutines.internal.ThreadState

class OperatorFunction(private val `$id`: Int) : (Any?, Any?) -> Any? {

    /**
     * The first argument is ignored.
     */
    constructor(unused: Int, id: Int) : this(id)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val r: Any? = when (this.`$id`) {
            0 -> {
                val count = p1 as Int
                p2 as CoroutineContext.Element
                // A counting step: starting from 0, the result is the number of elements folded.
                count + 1
            }
            1 -> {
                val s = p1 as String
                val element = p2 as CoroutineContext.Element
                // Joins elements with ", ". The first element, seen while the accumulator is
                // empty, is added without a separator.
                if (s.isEmpty()) element.toString() else "$s, $element"
            }
            2 -> {
                val acc = p1 as CoroutineContext
                val element = p2 as CoroutineContext.Element
                // Any element with the same key is removed first, so the new element replaces it
                // rather than duplicating it.
                val removed = acc.minusKey(element.key)
                if (removed === EmptyCoroutineContext) {
                    element
                } else {
                    // Keep the continuation interceptor as the outermost element.
                    val interceptor = removed[ContinuationInterceptor]
                    if (interceptor == null) {
                        CombinedContext(removed, element)
                    } else {
                        val left = removed.minusKey(ContinuationInterceptor)
                        if (left === EmptyCoroutineContext) {
                            // With only the interceptor left, the result is the new element
                            // followed by the interceptor.
                            CombinedContext(element, interceptor)
                        } else {
                            CombinedContext(CombinedContext(left, element), interceptor)
                        }
                    }
                }
            }
            3 -> {
                val element = p2 as CoroutineContext.Element
                if (element is ThreadContextElement<*>) {
                    // An accumulator of 0 becomes the first ThreadContextElement itself. Later
                    // matches treat that non-Int as 1, so folding three such elements from 0 gives
                    // element, 2, then 3. Other elements leave the accumulator unchanged.
                    val count = (p1 as? Int) ?: 1
                    if (count == 0) element else count + 1
                } else {
                    p1
                }
            }
            4 -> {
                val found = p1 as ThreadContextElement<*>?
                val element = p2 as CoroutineContext.Element
                // Keeps the first ThreadContextElement found and ignores later ones.
                found ?: (element as? ThreadContextElement<*>)
            }
            5 -> {
                val state = p1 as ThreadState
                val element = p2 as CoroutineContext.Element
                if (element is ThreadContextElement<*>) {
                    // The value updateThreadContext returns is kept alongside its element.
                    val value = element.updateThreadContext(state.context)
                    // ThreadState's slots are private: its append stores them and advances i.
                    state.append(element, value)
                }
                state
            }
            6 -> {
                val composer = p1 as Composer
                p2 as Int
                // Cases 6 to 9 differ only in the render function they call, each with
                // updateChangedFlags(1) as the changed mask.
                PageContent.render(composer, updateChangedFlags(1))
                Unit
            }
            7 -> {
                val composer = p1 as Composer
                p2 as Int
                SheetUtils.renderPrimary(composer, updateChangedFlags(1))
                Unit
            }
            8 -> {
                val composer = p1 as Composer
                p2 as Int
                SheetUtils.renderSecondary(composer, updateChangedFlags(1))
                Unit
            }
            9 -> {
                val composer = p1 as Composer
                p2 as Int
                render(composer, updateChangedFlags(1))
                Unit
            }
            10 -> {
                val result = p1 as Boolean
                p2 as CoroutineContext.Element
                // Returns the Boolean accumulator unchanged.
                result
            }
            11 -> (p1 as CoroutineContext).plus(p2 as CoroutineContext.Element)
            else -> (p1 as CoroutineContext).plus(p2 as CoroutineContext.Element)
        }
        return r
    }
}
