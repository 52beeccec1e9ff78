package app.client.common.core.viewmodels;

import android.content.Context;
import android.os.AsyncTask;

import com.bumptech.glide.Glide;

import javax.inject.Inject;

/**
 * The images cached for the signed-in user (the picture shown in the menu keeps its address when
 * it changes): cleared when the user signs in or edits his account, so the new one is loaded.
 */
public class UserDataCache {

    private final Context context;

    @Inject
    public UserDataCache(Context context) {
        this.context = context;
    }

    /** Clears Glide's memory cache at once (main thread) and its disk cache in the background. */
    public void clearData() {
        final Glide glide = Glide.get(context);
        glide.clearMemory();
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                glide.clearDiskCache();
            }
        });
    }
}
