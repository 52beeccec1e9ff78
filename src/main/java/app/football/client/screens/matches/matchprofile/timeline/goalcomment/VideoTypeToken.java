package app.football.client.screens.matches.matchprofile.timeline.goalcomment;

import com.garvotro.yallashoot.core.model.VideoObject;
import com.google.gson.reflect.TypeToken;

/**
 * The Gson type of a VideoObject, for the JSON a screen gets in its arguments.
 */
public class VideoTypeToken extends TypeToken<VideoObject> {
}
