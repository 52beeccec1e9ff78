/*
 * Pairs a transfer with optional player and team images for display.
 */
package app.widget

import androidx.glance.ImageProvider

data class WidgetTransferView(val transfer: WidgetTransfer, val playerImage: ImageProvider?, val teamOutImage: ImageProvider?, val teamInImage: ImageProvider?)
