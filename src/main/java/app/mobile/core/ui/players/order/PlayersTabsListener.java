package app.mobile.core.ui.players.order;

import com.garvotro.yallashoot.core.tabs.TabsController;

import timber.log.Timber;

/**
 * Told when the top scorers / top assists tabs of OrderPlayersDetailsFragment are built. It
 * holds no state, so one instance serves every screen.
 */
public final class PlayersTabsListener implements TabsController.OnSetupListener {

    public static final PlayersTabsListener INSTANCE = new PlayersTabsListener();

    private PlayersTabsListener() {
    }

    @Override
    public void onSetup() {
        Timber.d("PlayersTabsListener: top scorers / assists tabs ready");
    }
}
