/*
 * Runs Room reads and writes on the token table away from the main thread and hands results to
 * callbacks on the main looper. Writes report completion through DBTrigger, list reads through
 * DBTokenListFetch and single-row reads through DBTokenDataFetch. insertToken falls back to
 * updateToken when the insert throws, and uses getFormattedDate to decide on an early trigger.
 */
package com.selvovik.cortextv.database;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.selvovik.cortextv.database.tokenDB.TokenData;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Each call starts its own single-thread executor for the Room work, shut down so that its thread
 * ends with that work, and posts the callback back to the main thread.
 */
public class DBHelper {

    /**
     * Fires the trigger after a successful insert, or leaves firing to updateToken when the insert
     * throws, so one call ends in one posted callback plus the possible early one below.
     */
    public static void insertToken(Context context, TokenData token, DBTrigger trigger){
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());
        String currentDate = getFormattedDate("dd-MM-yyyy");
        // Any created date other than today's string, null included since String.equals returns
        // false for it, fires the trigger at once on the calling thread, before any database work.
        if(!currentDate.equals(token.getCreatedDate())){
            trigger.onTrigger();
        }
        executor.execute(()->{
            try{
                DatabaseClient.getInstance(context).getTokenDatabase()
                        .tokenDao().insert(token);
                handler.post(trigger::onTrigger);
            }catch (Exception e){
                // Insert failed (e.g. row already exists), so update it instead.
                updateToken(context, token, trigger);
            }
        });
        executor.shutdown();
    }

    /**
     * Posts the trigger on both success and failure, so a caller, including insertToken's fallback
     * path, gets one callback from here either way.
     */
    public static void updateToken(Context context, TokenData token, DBTrigger trigger){
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());
        executor.execute(()->{
            try{
                DatabaseClient.getInstance(context).getTokenDatabase()
                        .tokenDao().update(token);
                handler.post(trigger::onTrigger);
            }catch (Exception e){
                e.printStackTrace();
                // The trigger runs on the main thread here too, as on the success path.
                handler.post(trigger::onTrigger);
            }

        });
        executor.shutdown();
    }

    /**
     * Nothing here catches a DAO exception, so a failed delete ends the worker's task without
     * posting the trigger; the entity overload below behaves the same.
     */
    public static void deleteToken(Context context, int id, DBTrigger trigger){
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());
        executor.execute(()->{
            DatabaseClient.getInstance(context).getTokenDatabase()
                    .tokenDao().deleteById(id);
            handler.post(trigger::onTrigger);
        });
        executor.shutdown();
    }

    public static void deleteToken(Context context, TokenData token, DBTrigger trigger){
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());
        executor.execute(()->{
            DatabaseClient.getInstance(context).getTokenDatabase()
                    .tokenDao().delete(token);
            handler.post(trigger::onTrigger);
        });
        executor.shutdown();
    }

    /**
     * The query runs on the worker, but the copy into a fresh ArrayList happens on the main
     * thread, so the callback gets a modifiable, non-null list, empty when the DAO returns null or
     * nothing.
     */
    public static void getAllToken (Context context, DBTokenListFetch fetchAll){
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());
        executor.execute(()->{
            List<TokenData> tokens = DatabaseClient.getInstance(context).getTokenDatabase()
                    .tokenDao().getAll();
            handler.post(()->{
                List<TokenData> customToken = new ArrayList<>();
                if(tokens!=null)
                    customToken.addAll(tokens);
                fetchAll.onFetch(customToken);
            });
        });
        executor.shutdown();
    }

    /**
     * Same flow as getAllToken, filtered by the room name passed straight to the DAO.
     */
    public static void getTokenByRoom(Context context, String roomName, DBTokenListFetch fetchByRoom){
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());
        executor.execute(()->{
            List<TokenData> tokens = DatabaseClient.getInstance(context).getTokenDatabase()
                    .tokenDao().getTokenByRoom(roomName);
            handler.post(()->{
                List<TokenData> customToken = new ArrayList<>();
                if(tokens!=null)
                    customToken.addAll(tokens);
                fetchByRoom.onFetch(customToken);
            });
        });
        executor.shutdown();
    }

    public static void getToken(Context context, int Id, DBTokenDataFetch dataFetch){
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());
        executor.execute(()->{
            List<TokenData> tokens = DatabaseClient.getInstance(context).getTokenDatabase()
                    .tokenDao().getTokenById(Id);
            handler.post(()->{
                // Only the first row is used: for rows with ids [5, 5] the first is passed on, and
                // a null or empty result passes null, so the callback must handle null.
                TokenData token = (tokens != null && tokens.size() > 0) ? tokens.get(0) : null;
                dataFetch.onFetch(token);
            });
        });
        executor.shutdown();
    }

    /**
     * Clears the whole token table; with no catch, the trigger is posted only when deleteAll
     * returns.
     */
    public static void deleteAllToken(Context context, DBTrigger trigger){
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());
        executor.execute(()->{
            DatabaseClient.getInstance(context).getTokenDatabase()
                    .tokenDao().deleteAll();
            handler.post(trigger::onTrigger);
        });
        executor.shutdown();
    }

    /**
     * Formats the current time with the default locale; with "dd-MM-yyyy" the result is a
     * two-digit day, two-digit month and four-digit year joined by hyphens, the string insertToken
     * compares with a token's created date.
     */
    public static String getFormattedDate(String dateFormat){
        Calendar c = Calendar.getInstance();
        Date date= c.getTime();
        SimpleDateFormat df = new SimpleDateFormat(dateFormat, Locale.getDefault());
        return df.format(date);
    }

    public interface DBTrigger{
        void onTrigger();
    }

    public interface DBTokenListFetch{
        void onFetch(List<TokenData> tokens);
    }

    public interface DBTokenDataFetch{
        void onFetch(TokenData token);
    }
}
