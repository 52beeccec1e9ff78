package com.garvotro.yallashoot.utility.eventBus;

/**
 * A reaction on a comment of the list: type 1 a like, 2 a dislike, 3 a reply; state true adds
 * it, false takes it back; id is the comment's position in the list.
 */
public class MessageCommentReactionObject {

    public boolean state;
    public int type;
    public int id;

    public MessageCommentReactionObject(boolean state, int type, int id) {
        this.state = state;
        this.type = type;
        this.id = id;
    }

    public boolean getState() {
        return state;
    }

    public int getType() {
        return type;
    }

    public int getId() {
        return id;
    }
}
