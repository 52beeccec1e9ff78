package app.widget

import androidx.compose.runtime.Composable
import androidx.glance.layout.ColumnScope

/**
 * Section card followed by its list of rows; [type] selects the today (0), live (1) or important (other) section.
 * The count label is shown only when there is enough space, rows are visible and [slot] is positive.
 */
class WidgetChromeContent2(val modifier: ColorPalette, val model: WidgetLabels, val badge: MatchListPlan, val slot: Int, val label: String, val items: ArrayList<Any>, val type: Int) : @Composable ColumnScope.() -> Unit {
  @Composable
  override fun invoke(scope: ColumnScope) {
    // Type 0 is today, 1 is live, and any other value is important.
    when (type) {
      0 -> {
        // The same count-label condition is repeated in every branch. A zero slot, no visible rows
        // or too little space hides the label.
        ThemedSectionCard(modifier, model.sectionToday, model.todayDateLabel, if (badge.hasEnoughSpace && badge.visibleCount > 0 && slot > 0) model.formatPlural(slot, label) else null, false, false, null, null, ComposableLambdaSwitch(12))
        showWidgetList(modifier, items, model, label, model.todayEmpty, true, null)
      }
      1 -> {
        // Only the live card gets a flag, set when the list has items.
        ThemedSectionCard(modifier, model.matchLive, model.todayDateLabel, if (badge.hasEnoughSpace && badge.visibleCount > 0 && slot > 0) model.formatPlural(slot, label) else null, items.isNotEmpty(), false, null, null, ComposableLambdaSwitch(9))
        // Only the live branch passes a trailing lambda to the list.
        showWidgetList(modifier, items, model, label, model.liveEmpty, true, ComposableLambdaSwitch(10))
      }
      else -> {
        ThemedSectionCard(modifier, model.sectionImportant, model.todayDateLabel, if (badge.hasEnoughSpace && badge.visibleCount > 0 && slot > 0) model.formatPlural(slot, label) else null, false, false, null, null, ComposableLambdaSwitch(11))
        showWidgetList(modifier, items, model, label, model.noImportant, true, null)
      }
    }
  }
}
