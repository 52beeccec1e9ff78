/*
 * Adds a fixed sequence of entries to a direction-row scope. The constructor that was used sets
 * `kind` and decides what `data` holds: a String for kind 0, a CompetitionRankingEntry for kind 1.
 * `invoke` casts `data` back according to `kind`, and each constructor sets the two together so
 * they stay consistent. The entries appear in the order of the `add` calls.
 */
package app.widget

class DirectionRowContent3 : (AppDirectionRowScope) -> Unit {

    /**
     * Only the constructors set this, and it selects both the branch and the cast applied to
     * `data`.
     */
    val kind: Int
    val viewModel: WidgetColors
    /**
     * The field is typed Any so that one field can hold either a String or an entry.
     */
    val data: Any
    val style: H0.t_2
    val spacing: Float

    constructor(viewModel: WidgetColors, data: String, style: H0.t_2, spacing: Float) {
        kind = 0
        this.viewModel = viewModel
        this.data = data
        this.style = style
        this.spacing = spacing
    }

    constructor(
        data: CompetitionRankingEntry,
        viewModel: WidgetColors,
        style: H0.t_2,
        spacing: Float,
    ) {
        kind = 1
        this.data = data
        this.viewModel = viewModel
        this.style = style
        this.spacing = spacing
    }

    override fun invoke(p1: AppDirectionRowScope) {
        when (kind) {
            0 -> {
                val text = data as String
                p1.add(A.d_2(1210039969, true, RowContent(2, style, viewModel, text)))
                p1.add(labelRowSpacer)
                // RowValueContent gets 0 here and 1 in the ranking branch, so the same class
                // serves both the text form and the entry form.
                p1.add(A.d_2(1143007257, true, RowValueContent(text, viewModel, spacing, 0)))
                p1.add(labelRowDivider)
                p1.add(labelRowEnd)
            }

            else -> {
                val entry = data as CompetitionRankingEntry
                // RankingRowContent is added twice, with 0 here and with 1 as the last entry, so
                // it opens and closes the ranking row.
                p1.add(A.d_2(-1233402270, true, RankingRowContent(entry, viewModel, 0)))
                p1.add(rankingRowSpacer)
                p1.add(A.d_2(-475857958, true, RankingCellContent(style, entry, viewModel, 3)))
                p1.add(rankingRowGap)
                p1.add(A.d_2(1997349852, true, RowValueContent(entry, viewModel, spacing, 1)))
                p1.add(rankingRowDivider)
                p1.add(rankingRowEnd)
                p1.add(A.d_2(-735289377, true, RankingRowContent(entry, viewModel, 1)))
            }
        }
    }
}
