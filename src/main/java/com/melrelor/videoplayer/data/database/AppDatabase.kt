/*
 * Room database of VideoEntity rows, opened through a lazily built, lock-guarded singleton.
 */
package com.melrelor.videoplayer.data.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

@Database(
    entities = [VideoEntity::class],
    version = 2,
    exportSchema = false
)
@TypeConverters(VideoTypeConverter::class, SubtitleTypeConverter::class)
abstract class AppDatabase : RoomDatabase() {

    abstract fun getVideoDao(): VideoDao

    companion object {

        private var instance: AppDatabase? = null

        private val lock = Any()

        /**
         * Synchronizing on lock makes concurrent first calls build only one instance, and the
         * application context avoids holding an activity. A version change drops and recreates the
         * tables instead of migrating, and main-thread queries are allowed.
         */
        fun getInstance(context: Context): AppDatabase {

            synchronized(lock) {

                if (instance == null) {

                    instance = Room.databaseBuilder(
                        context.applicationContext,
                        AppDatabase::class.java, "PLAYER_DB"
                    )
                        .fallbackToDestructiveMigration()
                        .allowMainThreadQueries()
                        .build()
                }

                return instance!!
            }
        }
    }
}
