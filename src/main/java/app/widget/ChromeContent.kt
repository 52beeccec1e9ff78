/*
 * Renders one of two widget sections, chosen by the private kind that each secondary constructor
 * fixes. Kind 0 shows a ThemedButtonRow when branchId is set. Otherwise it shows a
 * ListItemRowContent whose click handler is either the value from G or a newly built
 * PageLinkAction. Kind 1 draws a WidgetHeader for a ListItem, then the primary field, else the
 * secondary one, else the page's emptyText. It shows unavailableText instead when fitsWithin
 * rejects the chosen field.
 */
package app.widget

class ChromeContent private constructor(
    val kind: Int,
    val modifier: ColorPalette,
    val branchId: String?,
    val title: Any?,
    val first: Any?,
    val second: Any?,
) : (Any, t.m_2, Int) -> Unit {

    /**
     * This is the kind 1 constructor. Only kinds 0 and 1 can exist because the primary constructor
     * is private, so the else branch always sees a ListItem and FieldViews.
     */
    constructor(
        modifier: ColorPalette,
        title: ListItem,
        first: FieldView?,
        second: FieldView?,
        branchId: String?,
    ) : this(1, modifier, branchId, title, first, second)

    /**
     * This is the kind 0 constructor. Its argument order differs from the field order, and title
     * and first are the strings later given to PageLinkAction.
     */
    constructor(
        branchId: String?,
        modifier: ColorPalette,
        second: H0.t_2?,
        title: String?,
        first: String?,
    ) : this(0, modifier, branchId, title, first, second)

    override fun invoke(chrome: Any, colorPalette: t.m_2, unusedScope: Int) {
        when (kind) {
            0 -> {
                colorPalette.Q(1545634853)
                val id = branchId
                val palette = modifier
                if (id != null) {
                    colorPalette.Q(-336418736)
                    ThemedButtonRow(palette, id, second as H0.t_2?, colorPalette, 0)
                    colorPalette.o(false)
                } else {
                    colorPalette.Q(-336221731)
                    colorPalette.o(false)
                    colorPalette.Q(-1746271574)
                    val key = title as String?
                    val changed = colorPalette.f(key) or colorPalette.f(palette)
                    val other = first as String?
                    val anyChanged = changed or colorPalette.f(other)
                    var value = colorPalette.G()
                    // A new PageLinkAction is built and passed to Y only when an f call returned
                    // true or G returned t.j_2.a. Otherwise the value from G is reused as the
                    // handler.
                    if (anyChanged || value === t.j_2.a) {
                        value = PageLinkAction(key, other, palette)
                        colorPalette.Y(value)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val onClick = value as (Any?) -> Any?
                    colorPalette.o(false)
                    ListItemRowContent(null, 0, onClick, colorPalette, 0, 3)
                }
                // This closes the Q(1545634853) opened at the start of kind 0. Each inner branch
                // closes its own Q first.
                colorPalette.o(false)
            }
            else -> {
                val page = title as ListItem
                val header = page.title
                val primary = first as FieldView?
                val secondary = second as FieldView?
                val link = if (primary != null) page.primaryLink else if (secondary != null) page.secondaryLink else null
                val hasPrimary = primary != null
                val subtitle = page.subtitle
                val palette = modifier
                WidgetHeader(palette, header, subtitle, link, hasPrimary, false, null, null, null, colorPalette, 0, 480)
                val id = branchId
                val unavailable = page.unavailableText
                if (primary != null) {
                    colorPalette.Q(-688406422)
                    // When fitsWithin returns false for the value read from H0.j_2.a, the
                    // unavailable message with ChromeAction(13) replaces the label and row.
                    if (!fitsWithin(F.b_2.a((colorPalette.i(H0.j_2.a) as F.b_2).a), primary, true, 0f)) {
                        colorPalette.Q(-688161429)
                        MessageRow(palette, unavailable, ChromeAction(13), colorPalette, 0, 0)
                        colorPalette.o(false)
                    } else {
                        colorPalette.Q(-688045520)
                        ThemedFieldLabel(palette, primary, null, colorPalette, 0, 4)
                        ListItemRow(palette, primary, page, id, colorPalette, 0)
                        colorPalette.o(false)
                    }
                    colorPalette.o(false)
                } else if (secondary != null) {
                    colorPalette.Q(-687854870)
                    if (!fitsWithin(F.b_2.a((colorPalette.i(H0.j_2.a) as F.b_2).a), secondary, true, 0f)) {
                        colorPalette.Q(-687609877)
                        MessageRow(palette, unavailable, ChromeAction(14), colorPalette, 0, 0)
                        colorPalette.o(false)
                    } else {
                        colorPalette.Q(-687493968)
                        ThemedFieldLabel(palette, secondary, null, colorPalette, 0, 4)
                        ListItemRow(palette, secondary, page, id, colorPalette, 0)
                        colorPalette.o(false)
                    }
                    colorPalette.o(false)
                } else {
                    colorPalette.Q(-1269097780)
                    val action = ChromeAction(15)
                    MessageRow(palette, page.emptyText, action, colorPalette, 0, 0)
                    colorPalette.o(false)
                }
            }
        }
    }
}
