package app.widget;

import J0.T_2;

public final class WidgetWorkerProvider
extends GlanceWidgetProvider {
    /**
     * Created once per provider, so every b() call returns this same worker.
     */
    public final WidgetRefreshWorker2 worker = new WidgetRefreshWorker2();

    @Override
    public final T_2 b() {
        return this.worker;
    }
}
