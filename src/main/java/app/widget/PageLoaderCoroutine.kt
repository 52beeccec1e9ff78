/*
 * Implements a two-argument suspend lambda that takes a Long. invoke copies the instance through
 * create with that value, then runs invokeSuspend on the copy. That builds a WidgetContentRenderer
 * from the value and the captured colors, settings, context, items and pages, and passes it to
 * N8.b_2.M. label is 0 before that call and 1 after it.
 */
package app.widget

import android.content.Context
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class PageLoaderCoroutine(
    val repository: J0.T_2?,
    val colors: ColorPalette?,
    val items: List<*>?,
    val context: Context,
    val settings: WidgetData?,
    val pages: List<*>?,
    continuation: O7.d_2?,
) : Q7.i(2, continuation), (Long, O7.d_2) -> Any? {
    var label: Int = 0
    var timestamp: Long = 0L

    override fun create(value: Any?, completion: O7.d_2): O7.d_2 {
        val coroutine = PageLoaderCoroutine(repository, colors, items, context, settings, pages, completion)
        // create receives the Long boxed as Any?, so it is unboxed through Number.
        coroutine.timestamp = (value as Number).toLong()
        return coroutine
    }

    override fun invoke(value: Long, completion: O7.d_2): Any? {
        (this.create(value, completion) as PageLoaderCoroutine).invokeSuspend(Unit)
        return COROUTINE_SUSPENDED
    }

    override fun invokeSuspend(paramObject: Any?): Any? {
        val seconds = this.timestamp
        val suspended = COROUTINE_SUSPENDED

        when (this.label) {
            0 -> {}
            1 -> {
                // The content call never returns normally, so a resume is an error.
                R1.w_2.f0(paramObject)
                throw F0.s_2(0, 0)
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        R1.w_2.f0(paramObject)
        val renderer = WidgetContentRenderer(0, seconds, colors, settings, context, items, pages)
        val content = A.d_2(1356918861, true, renderer)
        this.timestamp = seconds
        // label becomes 1 before M is called, so any later resume lands in the case that throws.
        this.label = 1
        N8.b_2.M(content, this)
        return suspended
    }
}
