package app.football.client.screens.leagues.orderdetails;

import com.garvotro.yallashoot.core.model.LeagueRoomObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * The Gson type of a standings table's league list, as its arguments keep it.
 */
public class LeagueListTypeToken extends TypeToken<ArrayList<LeagueRoomObject>> {

    public final Type type = getType();

    /** owner is the screen that reads the list. */
    public LeagueListTypeToken(Object owner) {
    }
}
