/*
 * Abstract Room database whose single accessor hands out the token DAO.
 */
package com.selvovik.cortextv.database.tokenDB;

import androidx.room.RoomDatabase;

public abstract class TokenDB extends RoomDatabase {
    public abstract TokenDao tokenDao();
}
