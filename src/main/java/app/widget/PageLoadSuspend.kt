package app.widget

import android.content.Context
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * kind picks the flow: 0 and 1 load pages for primaryList or secondaryList, and any other value
 * loads the two entry views. label tracks the resume point within that flow.
 */
class PageLoadSuspend(
    val kind: Int,
    continuation: O7.d_2?,
    val context: Context,
) : Q7.i(3, continuation), (J0.T_2, WidgetData, O7.d_2) -> Any? {
    var colors: ColorPalette? = null
    var value: Any? = null
    var other: Any? = null
    var label: Int = 0
    var scope: J0.T_2? = null
    var data: WidgetData? = null

    /**
     * Each call runs a new instance of the same kind with scope and data set, and returns whatever
     * invokeSuspend returns.
     */
    override fun invoke(self: J0.T_2, state: WidgetData, completion: O7.d_2): Any? {
        return when (kind) {
            0 -> {
                val coroutine = PageLoadSuspend(0, completion, context)
                coroutine.scope = self
                coroutine.data = state
                coroutine.invokeSuspend(Unit)
            }
            1 -> {
                val coroutine = PageLoadSuspend(1, completion, context)
                coroutine.scope = self
                coroutine.data = state
                coroutine.invokeSuspend(Unit)
            }
            else -> {
                val coroutine = PageLoadSuspend(2, completion, context)
                coroutine.scope = self
                coroutine.data = state
                coroutine.invokeSuspend(Unit)
            }
        }
    }

    override fun invokeSuspend(paramObject: Any?): Any? {
        val done = Unit
        when (kind) {
            0 -> {
                val self = scope
                val state = data
                val anchor = COROUTINE_SUSPENDED
                val step = label
                val all: Any?
                val markers: List<*>
                val palette: ColorPalette?
                val loaded: Any?
                val settings: WidgetData?
                if (step != 0) {
                    if (step != 1) {
                        if (step != 2) {
                            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        }
                        R1.w_2.f0(paramObject)
                        return done
                    }
                    markers = other as List<*>
                    all = value as List<*>
                    palette = colors
                    R1.w_2.f0(paramObject)
                    settings = state
                    loaded = paramObject
                } else {
                    R1.w_2.f0(paramObject)
                    // invoke always sets data, so state is non-null on the first step.
                    val resolved = paletteFor(context, state!!.themeKey)
                    all = state.primaryList
                    markers = L7.p_2.Q0(all as Iterable<*>, 4)
                    // Everything needed after the load is stored before the call, because a resume
                    // at label 1 rebuilds markers, all and palette from these fields.
                    this.scope = self
                    this.data = state
                    this.colors = resolved
                    this.value = all
                    this.other = markers
                    this.label = 1
                    palette = resolved
                    settings = state
                    loaded = k8.E_2.j(PageLoaderHelper(markers, context, resolved, state, null), this)
                    if (loaded === anchor) {
                        return anchor
                    }
                }
                val pages = loaded as List<*>
                val active = ArrayList<Any?>()
                // Only active markers go to runTicker; next still gets the full list and every
                // loaded page. Each marker must be a TextHolder or the cast fails.
                for (entry in markers) {
                    if (isActive(entry as TextHolder)) {
                        active.add(entry)
                    }
                }
                val next = PageLoaderCoroutine(self, palette, pages, context, settings, all as List<*>, null)
                // Fields are cleared before the last suspension, since label 2 only finishes and
                // needs none of them.
                this.scope = null
                this.data = null
                this.colors = null
                this.value = null
                this.other = null
                this.label = 2
                if (runTicker(settings, active, next, this) !== anchor) {
                    return done
                }
                return anchor
            }
            // Same steps as kind 0, but using secondaryList and ListPageCoroutine.
            1 -> {
                val self = scope
                val state = data
                val anchor = COROUTINE_SUSPENDED
                val step = label
                val all: Any?
                val markers: List<*>
                val palette: ColorPalette?
                val loaded: Any?
                val settings: WidgetData?
                if (step != 0) {
                    if (step != 1) {
                        if (step != 2) {
                            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        }
                        R1.w_2.f0(paramObject)
                        return done
                    }
                    markers = other as List<*>
                    all = value as List<*>
                    palette = colors
                    R1.w_2.f0(paramObject)
                    settings = state
                    loaded = paramObject
                } else {
                    R1.w_2.f0(paramObject)
                    val resolved = paletteFor(context, state!!.themeKey)
                    all = state.secondaryList
                    markers = L7.p_2.Q0(all as Iterable<*>, 4)
                    this.scope = self
                    this.data = state
                    this.colors = resolved
                    this.value = all
                    this.other = markers
                    this.label = 1
                    palette = resolved
                    settings = state
                    loaded = k8.E_2.j(PageLoaderHelper(markers, context, resolved, state, null), this)
                    if (loaded === anchor) {
                        return anchor
                    }
                }
                val pages = loaded as List<*>
                val active = ArrayList<Any?>()
                for (entry in markers) {
                    if (isActive(entry as TextHolder)) {
                        active.add(entry)
                    }
                }
                val next = ListPageCoroutine(self, palette, pages, context, settings, all as List<*>, null)
                this.scope = null
                this.data = null
                this.colors = null
                this.value = null
                this.other = null
                this.label = 2
                if (runTicker(settings, active, next, this) !== anchor) {
                    return done
                }
                return anchor
            }
            else -> {
                val self = scope
                val state = data
                val anchor = COROUTINE_SUSPENDED
                val step = label
                var layout: TextHolder?
                val firstView: FieldView?
                val palette: ColorPalette?
                val secondResult: Any?
                if (step == 2) {
                    firstView = other as FieldView?
                    layout = value as TextHolder?
                    palette = colors
                    R1.w_2.f0(paramObject)
                    secondResult = paramObject
                } else {
                    val firstResult: Any?
                    if (step != 0) {
                        if (step != 1) {
                            if (step != 3) {
                                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                            }
                            R1.w_2.f0(paramObject)
                            return done
                        }
                        layout = value as TextHolder?
                        palette = colors
                        R1.w_2.f0(paramObject)
                        firstResult = paramObject
                    } else {
                        R1.w_2.f0(paramObject)
                        palette = paletteFor(context, state!!.themeKey)
                        val picks = entryFilterOf(state)
                        layout = state.primaryEntry
                        // An active entry that doesn't match the filter is skipped.
                        if (layout == null || isActive(layout) && !matches(layout, picks)) {
                            layout = null
                        }
                        this.scope = self
                        this.data = state
                        this.colors = palette
                        this.value = layout
                        this.label = 1
                        firstResult = loadFieldView(layout, context, palette, state, this)
                        if (firstResult === anchor) {
                            return anchor
                        }
                    }
                    firstView = firstResult as FieldView?
                    val second = state!!.secondaryEntry
                    this.scope = self
                    this.data = state
                    this.colors = palette
                    // layout and firstView are saved so a resume at label 2 can restore both.
                    this.value = layout
                    this.other = firstView
                    this.label = 2
                    secondResult = loadFieldView(second, context, palette, state, this)
                    if (secondResult === anchor) {
                        return anchor
                    }
                }
                val secondView = secondResult as FieldView?
                if (layout == null || !isActive(layout)) {
                    layout = null
                }
                // visible holds just the layout when it survived, otherwise L7.x_2.a.
                val visible = if (layout != null) v4.v_2.C(layout) else L7.x_2.a
                val next = EntryPageCoroutine(self, palette, firstView, context, secondView, state, null)
                this.scope = null
                this.data = null
                this.colors = null
                this.value = null
                this.other = null
                this.label = 3
                if (runTicker(state, visible, next, this) !== anchor) {
                    return done
                }
                return anchor
            }
        }
    }
}
