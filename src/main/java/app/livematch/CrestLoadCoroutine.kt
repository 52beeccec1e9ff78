package app.livematch

import com.garvotro.yallashoot.LiveMatchActivityNotifier

/** Quiet-tick crest reload via [LiveMatchActivityNotifier.loadCrestBundle]. */
internal suspend fun crestLoadCoroutine(
    notifier: LiveMatchActivityNotifier,
    homeCrestUrl: String?,
    awayCrestUrl: String?,
    shadeCrestUrl: String?,
): CrestBundle? = notifier.loadCrestBundle(homeCrestUrl, awayCrestUrl, shadeCrestUrl)
