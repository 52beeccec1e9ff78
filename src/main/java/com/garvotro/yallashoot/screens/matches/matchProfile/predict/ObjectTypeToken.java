package com.garvotro.yallashoot.screens.matches.matchProfile.predict;

import com.garvotro.yallashoot.core.model.MatchObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/** The Gson type of the match the user space tab gets as JSON ({@link MatchObject}). */
public class ObjectTypeToken extends TypeToken<MatchObject> {

    public final Type type;

    public ObjectTypeToken(MatchPredictions2Fragment fragment) {
        this.type = getType();
    }
}
