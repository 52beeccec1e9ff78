package com.garvotro.yallashoot.core.database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

/**
 * The app's local store of teams and leagues ("yallashoot_local"). Screens read it on the main
 * thread, as the video player's store allows too.
 */
@Database(entities = {TeamEntity.class, LeagueEntity.class}, version = 1, exportSchema = false)
public abstract class LocalDatabase extends RoomDatabase {

    private static volatile LocalDatabase instance;

    public abstract TeamListDao teamListDao();

    public abstract LeagueDao leagueDao();

    public static LocalDatabase getInstance(Context context) {
        synchronized (LocalDatabase.class) {
            if (instance == null) {
                instance = Room.databaseBuilder(context.getApplicationContext(), LocalDatabase.class, "yallashoot_local")
                        .fallbackToDestructiveMigration()
                        .allowMainThreadQueries()
                        .build();
            }
            return instance;
        }
    }
}
