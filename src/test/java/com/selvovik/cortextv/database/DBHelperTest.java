/*
 * Exercises DBHelper's asynchronous token store from end to end. Each DBHelper call takes a
 * callback, and await blocks until that callback fires before the test goes on, so inserts,
 * updates, lookups and deletes run in a fixed order against one database. The row helper builds
 * every token, varying only the ID, room and time.
 */
package com.selvovik.cortextv.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.selvovik.cortextv.AppTest;
import com.selvovik.cortextv.database.tokenDB.TokenData;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

public class DBHelperTest extends AppTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private static TokenData row(int id, String roomNo, long time) {
        return new TokenData(id, roomNo, "A" + id, "Dr. A", time, "c1", 1, "Cardiology", 7,
                DBHelper.getFormattedDate("dd-MM-yyyy"));
    }

    /**
     * Hands the call a DBTrigger that bumps a counter, then waits until the counter moves. The
     * one-element array lets the lambda change it.
     */
    private void await(java.util.function.Consumer<DBHelper.DBTrigger> call) throws Exception {
        int[] calls = {0};
        call.accept(() -> calls[0]++);
        waitFor(() -> calls[0] > 0);
    }

    private List<TokenData> all() throws Exception {
        List<TokenData> rows = new ArrayList<>();
        await(done -> DBHelper.getAllToken(context, tokens -> {
            rows.addAll(tokens);
            done.onTrigger();
        }));
        return rows;
    }

    @Test
    public void storesUpdatesReadsAndDeletesTokens() throws Exception {
        await(done -> DBHelper.insertToken(context, row(1, "2", 200), done));
        await(done -> DBHelper.insertToken(context, row(2, "3", 100), done));
        // Row 2 (time 100) must come back before row 1 (time 200), and each all() call runs a
        // fresh query.
        assertEquals(List.of(2, 1), List.of(all().get(0).getID(), all().get(1).getID()));

        // An insert of an existing ID updates that row.
        await(done -> DBHelper.insertToken(context, row(1, "9", 300), done));
        TokenData[] found = new TokenData[1];
        await(done -> DBHelper.getToken(context, 1, token -> {
            found[0] = token;
            done.onTrigger();
        }));
        assertEquals("9", found[0].getRoomNo());
        // There are still two rows, so the second insert of ID 1 changed that row rather than
        // adding one.
        assertEquals(2, all().size());

        List<TokenData> inRoom = new ArrayList<>();
        await(done -> DBHelper.getTokenByRoom(context, "3", tokens -> {
            inRoom.addAll(tokens);
            done.onTrigger();
        }));
        // ID 1 has moved to room 9, so room 3 holds only ID 2.
        assertEquals(2, inRoom.get(0).getID());

        await(done -> DBHelper.deleteToken(context, 2, done));
        await(done -> DBHelper.getToken(context, 2, token -> {
            found[0] = token;
            done.onTrigger();
        }));
        // found still holds ID 1's row from before, so this passes only if the callback is handed
        // null for the deleted ID.
        assertNull(found[0]);
        await(done -> DBHelper.deleteAllToken(context, done));
        assertEquals(0, all().size());
    }
}
