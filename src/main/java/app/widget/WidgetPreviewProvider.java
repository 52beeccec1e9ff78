package app.widget;

import J0.T_2;

public final class WidgetPreviewProvider
extends GlanceWidgetProvider {
    /**
     * Created once per provider, so every b() call returns this same worker.
     */
    public final WidgetPreviewWorker worker = new WidgetPreviewWorker();

    @Override
    public final T_2 b() {
        return this.worker;
    }
}
