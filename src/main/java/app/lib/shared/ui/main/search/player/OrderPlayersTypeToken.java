package app.lib.shared.ui.main.search.player;

import com.garvotro.yallashoot.core.model.OrderPlayersDetailsObject;
import com.google.gson.reflect.TypeToken;

/**
 * Gson's type of one OrderPlayersDetailsObject, to read back a player handed over as JSON. The
 * owner is the object that asks; the type does not depend on it.
 */
public class OrderPlayersTypeToken extends TypeToken<OrderPlayersDetailsObject> {

    public OrderPlayersTypeToken(Object owner) {
        super();
    }
}
