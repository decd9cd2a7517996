package com.selvovik.cortextv.database;

import android.content.Context;

import androidx.room.Room;

import com.selvovik.cortextv.database.tokenDB.TokenDB;

/**
 * Holds the one TokenDB of the process, built on first use over the application context.
 */
public class DatabaseClient {

    private static DatabaseClient instance;

    private final TokenDB tokenDatabase;

    private DatabaseClient(Context context) {
        tokenDatabase = Room.databaseBuilder(context, TokenDB.class, "TokenDB").build();
    }

    /**
     * Synchronized so two threads arriving on first use cannot build two databases.
     */
    public static synchronized DatabaseClient getInstance(Context context) {
        if (instance == null) {
            // Only the application context is kept, so the process-wide instance never holds an
            // activity alive.
            instance = new DatabaseClient(context.getApplicationContext());
        }
        return instance;
    }

    public TokenDB getTokenDatabase() {
        return tokenDatabase;
    }
}
