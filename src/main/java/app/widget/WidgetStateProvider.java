package app.widget;

/**
 * Exposes its state as a public final field, so every caller shares the one instance built with
 * the provider.
 */
public final class WidgetStateProvider extends GlanceWidgetProvider {
    public final WidgetRenderAction state = new WidgetRenderAction();

    @Override // app.widget.GlanceWidgetProvider
    public final J0.T_2 getStateDefinition() {
        // Hands back that single instance on every call, never a new one.
        return this.state;
    }
}
