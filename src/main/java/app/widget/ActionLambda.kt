/*
 * Packs five unrelated two-argument callbacks into one function object. The constructor's kind
 * chooses the branch in invoke, and payload supplies the captured value, which that branch casts
 * to its own type. Kind 0 draws a left-chevron icon in Compose and kind 1 reacts to a
 * SharedPreferences change. Kinds 2 and 3 search a CharSequence from a start index and return an
 * (index, length) pair or null, and kind 4 folds over coroutine context elements. Any other kind
 * records an applied change set under a lock, then resumes a waiting continuation. Every branch
 * casts both arguments unchecked, so wrong argument types for a kind fail with ClassCastException.
 */
package app.widget

import android.content.SharedPreferences
import androidx.compose.runtime.Composer

/**
 * Two-argument callback whose behaviour is selected by [kind]; [payload] holds the
 * captured value each kind works on.
 */
class ActionLambda(
    private val payload: Any,
    private val kind: Int,
) : (Any?, Any?) -> Any? {
    /**
     * Every branch returns from inside the when: Unit for kinds 0, 1 and the last one, a Pair or
     * null for kinds 2 and 3, and an Int for kind 4.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = first as Composer
                val changed = second as Int
                // When the low two bits of changed equal 0b10 and the composer is skipping, the
                // whole group is skipped; otherwise the icon content is emitted with a value
                // derived from payload.
                if ((changed and 0b11) == 0b10 && composer.skipping) composer.skipToGroupEnd()
                else G3.g_2.a(
                    H0.a_2(R.drawable.ic_chevron_left),
                    null,
                    android.support.v4.media.session.b_2.j0(18),
                    1,
                    H0.f_2(H0.u_2(payload as T0.a_2)),
                    composer,
                    32816,
                    0,
                )
                return Unit
            }
            1 -> {
                val prefs = first as SharedPreferences
                // The key is nullable, so a null key simply falls through. Only the
                // callback-dispatcher handle key triggers a re-read, and when no value is stored,
                // -1 is written into the nested field.
                val key = second as String?
                if (key == "dev.fluttercommunity.workmanager.CALLBACK_DISPATCHER_HANDLE_KEY") {
                    val s = payload as A0.s_2
                    ((s.c as B.j_2).b as V6.f_2).c = prefs.getLong(
                        "dev.fluttercommunity.workmanager.CALLBACK_DISPATCHER_HANDLE_KEY",
                        -1L,
                    )
                }
                return Unit
            }
            2 -> {
                val data = first as CharSequence
                val startIndex = second as Int
                val other = payload as CharArray
                val index = h8.j_2.L0(data, other, startIndex, false)
                // A hit always has length 1 because a single character from the payload array
                // matched.
                return if (index < 0) null else Pair(index, 1)
            }
            3 -> {
                // Finds the first of the given strings at or after startIndex: (index, length).
                val data = first as CharSequence
                val startIndex = second as Int
                val strings = payload as List<String>
                // With a single candidate the one-string search is used directly, and the match
                // length is that string's own length.
                if (strings.size == 1) {
                    val string = strings.single()
                    val index = h8.j_2.K0(data, string, startIndex, false, 4)
                    return if (index < 0) null else Pair(index, string.length)
                }
                // A negative start index is clamped to 0 before scanning, so -5 behaves like 0.
                val first = startIndex.coerceAtLeast(0)
                val progression = e8.f_2(first, data.length, 1)
                val isString = data is String
                val first2 = progression.c
                val last = progression.b
                // The scan runs only if first2 and last allow at least one step from first in
                // first2's direction; otherwise no index is tried and null is returned.
                if ((first2 > 0 && first <= last) || (first2 < 0 && last <= first)) {
                    var index = first
                    while (true) {
                        // At each index the candidates are tried in list order and the first
                        // accepted one wins, so an earlier list entry takes priority over a later
                        // one that matches at the same index.
                        val match = strings.firstOrNull { string ->
                            if (isString) h8.q_2.w0(
                                false,
                                0,
                                string,
                                index,
                                data as String,
                                string.length,
                            )
                            else h8.j_2.R0(string, 0, data, index, string.length, false)
                        }
                        if (match != null) return Pair(index, match.length)
                        // Comparing with last before stepping makes the loop stop exactly at the
                        // last index instead of stepping past it.
                        if (index == last) break
                        index += first2
                    }
                }
                return null
            }
            4 -> {
                // Counts context elements and checks that emissions come from the collecting coroutine.
                val acc = first as Int
                val element = second as O7.g_2
                val key = element.getKey()
                // shiftPrev is the element stored under the same key in payload's u map, and each
                // incoming element is compared against it.
                val shiftPrev = (payload as o8.y_2).u.get(key)
                if (key === k8.z_2.b) {
                    val foreachPrev = shiftPrev as k8.i0_2?
                    val current: k8.i0_2? = element as k8.i0_2
                    var actual = current
                    // Climbs parents only through p8.s_2 elements and stops early at foreachPrev
                    // or null, so actual ends either at foreachPrev or at the first ancestor that
                    // is not a p8.s_2.
                    while (actual != null && actual !== foreachPrev && actual is p8.s_2) {
                        actual = actual.getParent()
                    }
                    if (actual !== foreachPrev) {
                        error(
                            "Flow invariant is violated:\n" +
                                "\t\tEmission from another coroutine is detected.\n" +
                                "\t\tChild of $actual, expected child of $foreachPrev.\n" +
                                "\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n" +
                                "\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'",
                        )
                    }
                    // When nothing is stored under this key the count stays the same; otherwise it
                    // grows by 1.
                    return if (foreachPrev == null) acc else acc + 1
                }
                // Any other element must be the identical instance stored under its key; a
                // mismatch yields Int.MIN_VALUE instead of an increment.
                return if (element !== shiftPrev) Int.MIN_VALUE else acc + 1
            }
            else -> {
                // Records applied changes and wakes the waiting continuation, if any.
                val snapshot = first as Set<*>
                val parentManager = payload as t.a0_2
                var continuation: k8.l_2?
                synchronized(parentManager.c) {
                    if ((parentManager.t_3.f() as t.V) >= t.V.Idle) {
                        val platformValue = parentManager.h
                        if (snapshot is v.d_2) {
                            val set = snapshot.a
                            val elements = set.b
                            val metadata = set.a
                            val lastIndex = metadata.size - 2
                            if (lastIndex >= 0) {
                                var i = 0
                                while (true) {
                                    var slot = metadata[i]
                                    // Skip groups whose slots are all empty or deleted.
                                    if (((slot.inv() shl 7) and slot and -9187201950435737472L) != -9187201950435737472L) {
                                        // Groups hold 8 slots, except the last, which holds 7. For
                                        // i below lastIndex the expression is 8 - 0. For i equal
                                        // to lastIndex it is 8 - 1, because (0).inv() is -1 and
                                        // its sign bit shifted right by 31 gives 1.
                                        val bitCount = 8 - ((i - lastIndex).inv() ushr 31)
                                        for (j in 0 until bitCount) {
                                            // Only slots whose low byte is below 128 are read. The
                                            // slot is shifted right 8 bits per step to bring the
                                            // next slot's byte down.
                                            if ((slot and 0xffL) < 128L) {
                                                // Slot j of group i maps to element (i shl 3) + j;
                                                // for example, group 2 slot 3 reads elements[19].
                                                val value = elements[(i shl 3) + j]
                                                // Values of type t.j0_2 are passed on only when bit
                                                // 0 of a.get() is set; values of any other type are
                                                // always passed.
                                                if (value !is t.j0_2 || (value.a.get() and 1) != 0) {
                                                    platformValue.a(value)
                                                }
                                            }
                                            slot = slot shr 8
                                        }
                                        // Only the last group has fewer than 8 slots, so the scan
                                        // ends there.
                                        if (bitCount != 8) break
                                    }
                                    if (i == lastIndex) break
                                    i++
                                }
                            }
                        } else {
                            // Any other Set is walked directly with the same filter.
                            snapshot.forEach {
                                if (it !is t.j0_2 || (it.a.get() and 1) != 0) platformValue.a(it)
                            }
                        }
                        continuation = parentManager.f()
                    } else {
                        continuation = null
                    }
                }
                // The continuation is resumed after the lock is released, so the resumed code does
                // not run while parentManager.c is held.
                val c = continuation
                if (c != null) {
                    val shift = Unit
                    c.resumeWith(Result.success(shift))
                }
                return Unit
            }
        }
    }
}
