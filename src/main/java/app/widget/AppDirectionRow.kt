/*
 * Adds a fixed sequence of items to an ItemListBuilder, and which sequence depends only on which
 * constructor built the object. In mode 0, three items made by A.d_2 from ContentLambda alternate
 * with scheduleKey and rankingKey, giving five adds. In any other mode, two ContentLambda items
 * come before and after one AppDirectionLambda item. All three fields are set at construction and
 * only read by invoke.
 */
package app.widget

// Adds the row's items to the builder; each mode adds its own set.
class AppDirectionRow private constructor(
    @JvmField val mode: Int,
    @JvmField val state: DirectionState,
    @JvmField val config: ColorPalette,
) : Y7.c_2 {

    /**
     * Taking config before state selects mode 0, so swapping the two arguments changes which set
     * of items is built.
     */
    constructor(config: ColorPalette, state: DirectionState) : this(0, state, config)

    /**
     * Taking state before config selects mode 1.
     */
    constructor(state: DirectionState, config: ColorPalette) : this(1, state, config)

    override fun invoke(scope: Any?): Any {
        // The unchecked cast throws ClassCastException if the scope is anything other than an
        // ItemListBuilder.
        val builder = scope as ItemListBuilder
        when (mode) {
            0 -> {
                builder.addItem(
                    A.d_2(
                        -1937295568,
                        true,
                        ContentLambda(config, state, 0),
                    ),
                )
                // The two keys are added as they are between the built items, so the order of the
                // addItem calls is the order in which the items are added.
                builder.addItem(scheduleKey)
                builder.addItem(
                    A.d_2(
                        -391050584,
                        true,
                        ContentLambda(config, state, 1),
                    ),
                )
                builder.addItem(rankingKey)
                builder.addItem(
                    A.d_2(
                        -566172886,
                        true,
                        ContentLambda(config, state, 2),
                    ),
                )
            }
            else -> {
                builder.addItem(
                    A.d_2(
                        1206457612,
                        true,
                        ContentLambda(state, config, 3),
                    ),
                )
                builder.addItem(
                    A.d_2(
                        -1733650557,
                        true,
                        AppDirectionLambda(3, config),
                    ),
                )
                builder.addItem(
                    A.d_2(
                        1786221188,
                        true,
                        ContentLambda(state, config, 4),
                    ),
                )
            }
        }
        return Unit
    }
}
