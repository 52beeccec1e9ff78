package app.shared.main.screens.matches.profile.timeline;

/** What the timeline list asks of its tab: the events row's refresh button loads them again. */
public interface TimelineAdapterListener {
    void onRefresh();
}
