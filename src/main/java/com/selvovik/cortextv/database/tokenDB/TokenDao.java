/*
 * Data access contract for TokenData rows: single-row writes keyed by ID, bulk deletion, and list
 * lookups by ID, by room or over all rows.
 */
package com.selvovik.cortextv.database.tokenDB;

import java.util.List;

public interface TokenDao {

    void insert(TokenData tokenData);

    void delete(TokenData tokenData);

    void update(TokenData tokenData);

    void deleteById(int id);

    void deleteAll();

    List<TokenData> getAll();

    List<TokenData> getTokenById(int id);

    List<TokenData> getTokenByRoom(String roomno);

}
