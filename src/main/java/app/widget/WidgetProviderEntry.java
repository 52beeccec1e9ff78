package app.widget;

public final class WidgetProviderEntry extends GlanceWidgetProvider {
    /**
     * Each entry holds one provider instance, and b() always returns that same one.
     */
    public final WidgetProvider provider = new WidgetProvider();

    @Override
    public final J0.T_2 b() {
        return provider;
    }
}
