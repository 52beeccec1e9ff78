package app.football.client.screens.matches.matchprofile.timeline.goalcomment.comments.reply;

import com.garvotro.yallashoot.core.model.CommentObject;
import com.google.gson.reflect.TypeToken;

/**
 * The Gson type of a CommentObject, for the JSON a screen gets in its arguments.
 */
public class CommentTypeToken extends TypeToken<CommentObject> {
}
