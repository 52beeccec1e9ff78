/*
 * Serves as a two-argument callback with two uses, chosen by the constructor. Kind 0 draws
 * ThemedSwitch with the stored palette and flag. Kind 1 is one step of a fold over coroutine
 * context elements, building an accumulated context.
 */
package app.widget

import androidx.compose.runtime.Composer
import ads_mobile_sdk.rs3
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref

/**
 * Kind 0 draws a themed switch; kind 1 folds a coroutine context, replacing rs3 elements with fresh copies.
 */
class DirectionOption : Function2<Any?, Any?, Any?> {
    val kind: Int
    val value: Any
    val enabled: Boolean

    constructor(value: ColorPalette, enabled: Boolean, ignored: Int) {
        kind = 0
        this.value = value
        this.enabled = enabled
    }

    constructor(value: Ref.ObjectRef<CoroutineContext>, enabled: Boolean) {
        kind = 1
        this.value = value
        this.enabled = enabled
    }

    override fun invoke(first: Any?, second: Any?): Any? {
        return when (kind) {
            0 -> {
                ThemedSwitch(value as ColorPalette, enabled, first as Composer, 1)
                Unit
            }
            else -> {
                val acc = first as CoroutineContext
                val element = second as CoroutineContext.Element
                // Elements that are not rs3 are added unchanged. With plus, a later element
                // replaces an earlier one that has the same key.
                if (element !is rs3) {
                    acc.plus(element)
                } else {
                    @Suppress("UNCHECKED_CAST")
                    val leftover = value as Ref.ObjectRef<CoroutineContext>
                    // If leftover lacks this key, the element is kept, or swapped for a new rs3
                    // when enabled. Otherwise the key is removed from leftover and a new rs3 is
                    // added, so leftover shrinks as matching elements are folded.
                    if (leftover.element[element.key] == null) {
                        var copy: rs3 = element
                        if (enabled) {
                            copy = rs3()
                        }
                        acc.plus(copy)
                    } else {
                        leftover.element = leftover.element.minusKey(element.key)
                        acc.plus(rs3())
                    }
                }
            }
        }
    }
}
