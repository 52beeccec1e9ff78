/*
 * Renders one lazy-list item as a centered SpacerHelper box. Its top padding is horizontalPadding,
 * its bottom padding is verticalPadding, and the given content is wrapped by SectionContentLambda
 * inside it. The call sits within one replaceable group on the composer passed as the second
 * argument, while the first and third arguments are only cast.
 */
package app.widget

import app.compose.ComposableLambdaImpl
import app.compose.ComposableLambdas
import app.compose.Composer
import app.compose.ContentAlignment
import app.compose.LazyItemScope
import app.compose.Modifier
import app.proxy.SpacerHelper

class SpacedItemLambda(
    private val horizontalPadding: Float,
    private val verticalPadding: Float,
    private val content: ComposableLambdaImpl,
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(p0: Any?, p1: Any?, p2: Any?): Any? {
        val item = p0 as LazyItemScope
        val composer = p1 as Composer
        p2 as Int
        composer.startReplaceableGroup(968282958)
        SpacerHelper.show(
            Modifier.padding(top = horizontalPadding, bottom = verticalPadding),
            ContentAlignment.Center,
            ComposableLambdas.create(composer, -840301904, SectionContentLambda(content, 1)),
            composer,
            384,
            0,
        )
        composer.endReplaceableGroup()
        return Unit
    }
}
