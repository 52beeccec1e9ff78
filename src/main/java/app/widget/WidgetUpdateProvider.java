package app.widget;

public final class WidgetUpdateProvider extends GlanceWidgetProvider {

    public final WidgetUpdateAction widget = new WidgetUpdateAction();

    @Override
    public final J0.T_2 b() {
        // Returns the same instance on every call, created once per provider.
        return this.widget;
    }
}
