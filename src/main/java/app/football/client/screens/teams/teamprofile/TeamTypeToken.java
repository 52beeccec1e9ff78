package app.football.client.screens.teams.teamprofile;

import com.garvotro.yallashoot.core.model.TeamObject;
import com.google.gson.reflect.TypeToken;

/**
 * The Gson type of a TeamObject, for the JSON a screen gets in its arguments.
 */
public class TeamTypeToken extends TypeToken<TeamObject> {
}
