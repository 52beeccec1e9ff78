/*
 * Activity overloads wrap a WindowBoundsHelper rectangle in a BoundsHolder and take density from
 * the caller-supplied DensityCompatHelper, so the helper passed in decides the density. The
 * Context overload ignores its helper argument and reads bounds and density from
 * WindowManager.currentWindowMetrics.
 */
package app.window

import android.app.Activity
import android.content.Context
import android.view.WindowManager
import app.bounds.BoundsHolder
import app.metrics.DensityBoundsPair

/**
 * Computes window bounds and density for an activity or context. Activity bounds come from
 * [WindowBoundsHelper]; context bounds and density come from the platform [WindowManager].
 */
class WindowMetricsHelper : DensityCompatHelper, WindowMetricsSource {

    override fun computeCurrentWindowMetrics(
        activity: Activity,
        densityCompatHelper: DensityCompatHelper
    ): DensityBoundsPair {
        val rect = WindowBoundsHelper.getInstance().currentWindowBounds(activity)
        val bounds = BoundsHolder(rect)
        // Density comes from the passed helper, not from this class's own density method.
        val density = densityCompatHelper.density(activity)
        return DensityBoundsPair(bounds, density)
    }

    override fun computeCurrentWindowMetrics(
        context: Context,
        densityCompatHelper: DensityCompatHelper
    ): DensityBoundsPair {
        val windowManager = context.getSystemService(WindowManager::class.java)
        // currentWindowMetrics is read separately for bounds and for density, each read asking
        // WindowManager again.
        val bounds = windowManager.currentWindowMetrics.bounds
        val density = windowManager.currentWindowMetrics.density
        return DensityBoundsPair(density, bounds)
    }

    override fun density(context: Context): Float =
        context.getSystemService(WindowManager::class.java).currentWindowMetrics.density

    override fun computeMaximumWindowMetrics(
        activity: Activity,
        densityCompatHelper: DensityCompatHelper
    ): DensityBoundsPair {
        val rect = WindowBoundsHelper.getInstance().maximumWindowBounds(activity)
        val bounds = BoundsHolder(rect)
        val density = densityCompatHelper.density(activity)
        return DensityBoundsPair(bounds, density)
    }

    companion object {
        @JvmField
        val densityHelper = WindowMetricsHelper()

        @JvmField
        val metricsSource = WindowMetricsHelper()
    }
}
