package app.football.client.screens.players.playerprofile;

import com.garvotro.yallashoot.core.model.OrderPlayersDetailsObject;
import com.google.gson.reflect.TypeToken;

/**
 * The Gson type of an OrderPlayersDetailsObject, for the JSON a screen gets in its arguments.
 */
public class PlayerTypeToken extends TypeToken<OrderPlayersDetailsObject> {
}
