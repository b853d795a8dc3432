/*
 * Gives time-keyed access to tb_pushcache through the shared DatabaseHelper. save is an upsert on
 * the current_time value: countByTime decides whether to create a row or call update. update
 * overwrites the first row with that time using all passed values, the account included. Reads
 * fetch all rows for an account or the first row for a time, and delete removes the first row with
 * a given time. Each method catches and prints SQLException, then returns 0, null or nothing.
 */
package database;

import android.content.Context;
import android.util.Log;

import java.sql.SQLException;
import java.util.List;

public class PushCacheManager {
    private DatabaseHelper helper;

    public PushCacheManager(Context context) {
        helper = DatabaseHelper.getInstance(context);
    }

    /**
     * Counts rows whose current_time equals the argument exactly; it also returns 0 when the query
     * fails.
     */
    public int countByTime(long current_time) {
        int total = 0;
        try {
            com.j256.ormlite.dao.Dao<PushCache, Integer> dao = helper.getPushCacheDao();
            List<PushCache> pushCaches = dao.queryBuilder()
                    .where()
                    .eq("current_time", current_time)
                    .query();
            Log.e("TAG", pushCaches.toString());
            if (pushCaches.size() > 0) {
                total = pushCaches.size();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return total;
    }

    /**
     * Returns null, never an empty list, both when the account has no rows and when the query
     * fails, so callers must check for null before iterating.
     */
    public List<PushCache> queryByAccount(String avatar_account) {
        try {
            com.j256.ormlite.dao.Dao<PushCache, Integer> dao = helper.getPushCacheDao();
            List<PushCache> pushCaches = dao.queryBuilder()
                    .where()
                    .eq("avatar_account", avatar_account)
                    .query();
            Log.e("TAG", pushCaches.toString());
            if (pushCaches.size() > 0) {
                return pushCaches;
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    public void save(
            String avatarAccount,
            String title,
            String content,
            String classifyId,
            String classifyName,
            long current_time
    ) {
        // For example, calling save(acc,"t","c","1","n",1000) twice first creates a row, then
        // finds one match and rewrites it. The table ends up with one row per distinct time value.
        if (countByTime(current_time) == 0) {
            PushCache pushCache = new PushCache(avatarAccount, title, content, classifyId, classifyName, current_time);
            try {
                com.j256.ormlite.dao.Dao<PushCache, Integer> dao = helper.getPushCacheDao();
                dao.create(pushCache);
                Log.e("TAG", "插入成功");
                return;
            } catch (SQLException e) {
                e.printStackTrace();
            }
        } else {
            // A later record with the same time value replaces the earlier one, even when the
            // account differs.
            update(avatarAccount, title, content, classifyId, classifyName, current_time);
            Log.e("TAG", "插入失败:更新成功");
            return;
        }
    }

    /**
     * The query has no ordering, so with several matches "first" is whichever row the database
     * returns first. It returns null on no match or failure.
     */
    public PushCache queryFirstByTime(long current_time) {
        try {
            com.j256.ormlite.dao.Dao<PushCache, Integer> dao = helper.getPushCacheDao();
            List<PushCache> pushCaches = dao.queryBuilder()
                    .where()
                    .eq("current_time", current_time)
                    .query();
            Log.e("TAG", pushCaches.toString());
            if (pushCaches.size() > 0) {
                return pushCaches.get(0);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    public void update(
            String avatarAccount,
            String title,
            String content,
            String classifyId,
            String classifyName,
            long current_time
    ) {
        try {
            com.j256.ormlite.dao.Dao<PushCache, Integer> dao = helper.getPushCacheDao();
            List<PushCache> pushCaches = dao.queryBuilder()
                    .where()
                    .eq("current_time", current_time)
                    .query();

            // When no row has this time, nothing is written; update never inserts.
            if (pushCaches.size() > 0) {
                // Every field comes from the arguments and the id from the found row, so
                // dao.update replaces all columns of that row.
                PushCache pushCache = new PushCache(
                        avatarAccount,
                        title,
                        content,
                        classifyId,
                        classifyName,
                        current_time);
                pushCache.setId(pushCaches.get(0).getId());
                dao.update(pushCache);
                return;
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void delete(long current_time) {
        try {
            com.j256.ormlite.dao.Dao<PushCache, Integer> dao = helper.getPushCacheDao();
            List<PushCache> pushCaches = dao.queryBuilder()
                    .where()
                    .eq("current_time", current_time)
                    .query();

            if (pushCaches.size() > 0) {
                // Only one row is deleted, even when several share the time value.
                int id = pushCaches.get(0).getId();
                dao.deleteById(id);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
