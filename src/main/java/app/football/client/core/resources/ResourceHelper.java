package app.football.client.core.resources;

import android.content.Context;

import androidx.core.content.ContextCompat;

import javax.inject.Inject;

/**
 * The app's resources for classes that hold no Context of their own.
 */
public class ResourceHelper {

    private final Context context;

    @Inject
    public ResourceHelper(Context context) {
        this.context = context;
    }

    public String getString(int id) {
        return context.getString(id);
    }

    public int getColor(int id) {
        return ContextCompat.getColor(context, id);
    }
}
