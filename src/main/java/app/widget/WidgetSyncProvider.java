package app.widget;

public final class WidgetSyncProvider extends GlanceWidgetProvider {

    public final WidgetSyncAction widget = new WidgetSyncAction();

    @Override
    public final J0.T_2 b() {
        // Always the single action created with this provider.
        return this.widget;
    }
}
