package app.widget

import J0.T_2
import N8.b_2

// Hands the widget body for the given time to the content provider; this call does not return.
internal suspend fun widgetRefreshCoroutine2(
    parentScope: T_2,
    dataSource: WidgetColors,
    prefs: WidgetMatchView,
    widgetContext: WidgetPayload,
    nowMillis: Long,
) = b_2.M {
    // The same nowMillis reaches the whole body, so one refresh renders against a single instant.
    WidgetBodyContent(
        widgetData = dataSource,
        theme = prefs,
        trans = widgetContext,
        nowMillis = nowMillis,
    )
}
