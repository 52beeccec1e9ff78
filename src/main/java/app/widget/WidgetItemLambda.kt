/*
 * Implements several composable item bodies in one class, picked by index. host and value change
 * type per index, so each branch casts them and throws ClassCastException if the caller passes the
 * wrong kinds. The branches draw a refresh message card, a 6-wide side bar, a badge label, a match
 * row or a row of icons; any other index releases a LockState.
 */
package app.widget

import app.compose.ColorValues
import app.compose.ColumnScope
import app.compose.Composer
import app.compose.FixedColor
import app.compose.ImageBackground
import app.compose.ImageResource
import app.compose.LazyItemScope
import app.compose.Modifier
import app.compose.SpacerKt
import app.proxy.SpacerHelper
import app.sync.LockState
import app.sync.LockWaiter
import kotlin.coroutines.CoroutineContext

class WidgetItemLambda(
    private val index: Int,
    private val host: Any?,
    private val value: Any?,
) : (Any?, Any?, Any?) -> Any? {

    /**
     * Builds the icon-row variant, index 4 with the list as value; note that the argument order
     * here is value then host.
     */
    constructor(value: List<*>, host: ColorPalette) : this(4, host, value)

    override fun invoke(p0: Any?, p1: Any?, p2: Any?): Any? {
        when (index) {
            0 -> {
                val col = p0 as ColumnScope
                val composer = p1 as Composer
                p2 as Int
                val state = value as WidgetData
                // A non-blank openAppToRefresh label wins; otherwise the text is chosen by locale,
                // with English for any locale other than es, fr or ar.
                val text = state.labels.openAppToRefresh.takeUnless { it.isBlank() }
                    ?: when (state.locale) {
                        "es" -> "Abre la app para actualizar el contenido"
                        "fr" -> "Ouvrez l’application pour actualiser le contenu"
                        "ar" -> "افتح التطبيق لتحديث المحتوى"
                        else -> "Open the app to refresh content"
                    }
                ThemeComponentsKt.ThemedMessageCard(host as ColorPalette, text, WidgetLambdas(27), composer, 0, 0)
            }

            1 -> {
                val item = p0 as LazyItemScope
                val composer = p1 as Composer
                p2 as Int
                // An image resource in host takes priority over the ARGB color in value; with
                // neither, only an empty 6-wide spacer keeps the row's width.
                val imageRes = host as Int?
                if (imageRes != null) {
                    composer.startReplaceableGroup(1676022727)
                    SpacerHelper.show(
                        Modifier.width(6.0f).height(64.0f).then(ImageBackground(ImageResource(imageRes))),
                        null,
                        WidgetUtilsKt.imageBarContent,
                        composer,
                        384,
                        2,
                    )
                    composer.endReplaceableGroup()
                } else {
                    // value is read as an ARGB int and converted through ColorValues.fromArgb for
                    // a fixed background.
                    val color = value as Int?
                    if (color != null) {
                        composer.startReplaceableGroup(1676422503)
                        SpacerHelper.show(
                            Modifier.width(6.0f).height(64.0f).background(FixedColor(ColorValues.fromArgb(color))),
                            null,
                            WidgetUtilsKt.colorBarContent,
                            composer,
                            384,
                            2,
                        )
                        composer.endReplaceableGroup()
                    } else {
                        composer.startReplaceableGroup(1676800734)
                        SpacerKt.Spacer(0, Modifier.width(6.0f), composer)
                        composer.endReplaceableGroup()
                    }
                }
            }

            2 -> {
                val row = p0 as LazyItemScope
                val composer = p1 as Composer
                p2 as Int
                val matchWidget = value as MatchInfo
                // The team name is preferred, then the score, where a blank score or "0" counts as
                // missing: teamName "" with score "0" gives "", while score "2" gives "2".
                val value = matchWidget.teamName
                    .takeUnless { it.isBlank() }
                    ?: matchWidget.score
                        ?.takeUnless { it.isBlank() }
                        ?.takeUnless { it == "0" }
                    ?: ""
                WidgetUtilsKt.showMinuteBadge(host as ColorPalette, value, composer, 0)
            }

            3 -> {
                val list = p0 as LazyItemScope
                val composer = p1 as Composer
                p2 as Int
                WidgetUtilsKt.showMatchRow(host as ColorPalette, value as FieldView, composer, 0)
            }

            4 -> {
                val row = p0 as LazyItemScope
                val composer = p1 as Composer
                p2 as Int
                // Each number is truncated by toInt before being shown as an icon, so 3.7 becomes
                // 3.
                for (page in value as List<Number>) {
                    WidgetUtilsKt.showIcon(host as ColorPalette, page.toInt(), composer, 0)
                }
            }

            else -> {
                // These casts only check that the arguments have the expected types; their values
                // are not used.
                p0 as Throwable
                p1 as Unit
                p2 as CoroutineContext
                // Clears the owner and releases the lock.
                val updater = LockState.ownerUpdater
                value as LockWaiter
                val lock = host as LockState
                updater.set(lock, null)
                lock.release(null)
            }
        }
        return Unit
    }
}
