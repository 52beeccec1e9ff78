/*
 * Renders one column entry for a FieldView in one of two forms, chosen by the private branchId
 * that each secondary constructor fixes. Form 0 takes a TextHolder. A placeholder view gets
 * PlaceholderField; otherwise the holder's type picks a FieldSection layout with its own spacing
 * and inner content, and a footer row may follow. Form 1 takes a nullable string row and shows a
 * ThemedFieldLabel, only when compact, before a ListItemRow. Every Q call on the composer is
 * matched by an o(false) in the same branch, even where nothing else is called between them.
 */
package app.widget

class ColumnItemContent private constructor(
    val branchId: Int,
    val compact: Boolean,
    val modifier: FieldView,
    val item: ColorPalette,
    val label: String?,
    val pageInfo: ListItem?,
    val row: Any?,
) : (O0.i, t.m_2, Int) -> Unit {

    /**
     * In form 0, row must be a TextHolder because invoke casts it back. The second constructor
     * stores a nullable string instead.
     */
    constructor(
        modifier: FieldView,
        item: ColorPalette,
        row: TextHolder,
        label: String?,
        compact: Boolean,
        pageInfo: ListItem?,
    ) : this(0, compact, modifier, item, label, pageInfo, row)

    constructor(
        compact: Boolean,
        item: ColorPalette,
        modifier: FieldView,
        label: String?,
        pageInfo: ListItem?,
        row: String?,
    ) : this(1, compact, modifier, item, label, pageInfo, row)

    override fun invoke(columnItem: O0.i, composer: t.m_2, bits: Int) {
        when (branchId) {
            0 -> {
                val view = modifier
                val placeholder = view.isPlaceholder()
                val palette = item
                val holder = row as TextHolder
                val page = pageInfo
                // A placeholder skips every type-based layout, but the footer block below still
                // runs for it.
                if (placeholder) {
                    composer.Q(-2042030955)
                    PlaceholderField(palette, view, composer, 0)
                    composer.o(false)
                } else {
                    val kind = holder.type
                    val text = label
                    // Type 0 and types 12, 14 and 15 pass the same 6f, 0f, 0f and false to
                    // FieldSection. They differ only in the inner content, HolderContent variant 0
                    // versus ActionContent.
                    if (kind == 0) {
                        composer.Q(-2042028754)
                        FieldSection(
                            palette, view, text, 6f, 0f, 0f, false,
                            A.e_2.b(composer, 1609111925, HolderContent(0, palette, holder)),
                            composer, 12585984, 112,
                        )
                        composer.o(false)
                    } else if (kind == 14 || kind == 15 || kind == 12) {
                        // These kinds share the action layout.
                        composer.Q(-2042022567)
                        FieldSection(
                            palette, view, text, 6f, 0f, 0f, false,
                            A.e_2.b(composer, 1785440182, ActionContent(palette, holder, page)),
                            composer, 12585984, 112,
                        )
                        composer.o(false)
                    } else {
                        val isKindFour = kind == 4
                        val compactLayout = compact
                        // Type 4 spacing depends only on compact: 4f and 0f when compact, else 10f
                        // and 10f, with HolderContent variant 1.
                        if (isKindFour) {
                            composer.Q(-2042010460)
                            val top = if (compactLayout) 4f else 10f
                            val bottom = if (compactLayout) 0f else 10f
                            FieldSection(
                                palette, view, text, 0f, top, bottom, compactLayout,
                                A.e_2.b(composer, 1961768439, HolderContent(1, palette, holder)),
                                composer, 12582912, 8,
                            )
                            composer.o(false)
                        } else {
                            // The other types also weigh secondaryText. Not compact with no
                            // secondary gives 10f then 10f, and not compact with a secondary gives
                            // 4f then 4f. Compact gives 4f then 0f either way.
                            composer.Q(1122740981)
                            val secondary = view.secondaryText()
                            FieldSection(
                                palette, view, text, 0f,
                                if (!compactLayout && secondary == null) 10f else 4f,
                                if (compactLayout) 0f else if (secondary != null) 4f else 10f,
                                compactLayout,
                                A.e_2.b(composer, 620021717, TextContent(palette, holder, secondary, 1)),
                                composer, 12582912, 8,
                            )
                            composer.o(false)
                        }
                    }
                }
                // This runs after every layout above, placeholder included. Nothing but the Q and
                // o(false) pair runs when footer is null.
                val footer = holder.footer
                if (footer == null) {
                    composer.Q(1123829018)
                    composer.o(false)
                } else {
                    composer.Q(1123829019)
                    // A footer row appears only when isActive(holder) is true or the type is 4;
                    // for example, an inactive type-4 holder still gets one.
                    if (!isActive(holder) && holder.type != 4) {
                        composer.Q(453308988)
                        composer.o(false)
                    } else {
                        composer.Q(453015883)
                        // Placeholder views get an extra p5.u0_2.a call with a 2f value before
                        // FooterRow. For other views the Q and o(false) pair has nothing between
                        // them.
                        if (view.isPlaceholder()) {
                            composer.Q(453146889)
                            p5.u0_2.a(0, android.support.v4.media.session.b_2.Q(H0.n_2.a, 2f), composer)
                            composer.o(false)
                        } else {
                            composer.Q(453226652)
                            composer.o(false)
                        }
                        FooterRow(palette, footer, page, composer, 0)
                        composer.o(false)
                    }
                    composer.o(false)
                }
            }
            else -> {
                // Form 1 shows the label only when compact, but the ListItemRow below is drawn
                // either way.
                if (compact) {
                    composer.Q(-1822241106)
                    ThemedFieldLabel(item, modifier, label, composer, 0, 0)
                    composer.o(false)
                } else {
                    composer.Q(-1822156538)
                    composer.o(false)
                }
                ListItemRow(item, modifier, pageInfo, row as String?, composer, 0)
            }
        }
    }
}
