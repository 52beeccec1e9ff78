package app.widget

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.garvotro.yallashoot.R

class TitleSubtitleContent(
    private val spacing: Float,
    private val theme: WidgetColors,
    private val style: H0.t_2,
    private val title: String,
    private val subtitle: String,
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
    with(scope) {
        // The subtitle is passed as the description and is also drawn below.
        theme.showTeamName(
            text = title,
            style = style,
            initialSizeSp = 39,
            isBorder = false,
            description = subtitle
        )
        // The subtitle weight is bold only when the page background is the bg_transparent
        // drawable, and roman otherwise.
        Spacer(Modifier.height(2.dp))
        // The subtitle is drawn here, cut to 14 characters on one line.
        drawStyledText(
            text = subtitle.truncate(14),
            style =
                WidgetTextStyle(
                    color = theme.onSurface4Argb,
                    sizeSp = 12f,
                    fontWeight = if (theme.pageBackgroundRes == R.drawable.bg_transparent) WidgetFontWeight.BOLD else WidgetFontWeight.ROMAN,
                    radius = S0.b_2(3),
                ),
            maxLines = 1,
            modifier = F.a_2(spacing),
        )
    }
    }
}
