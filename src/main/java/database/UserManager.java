/*
 * Gives mobile-keyed access to tb_user through the shared DatabaseHelper. save creates a row when
 * countByMobile finds no user with that number and otherwise calls update, which overwrites the
 * first matching row with all passed values, the user id included. getAvatarByMobile and
 * queryByMobile read the first match. SQLException is caught and printed everywhere, and each
 * method then returns its default: 0, an empty string, null or nothing.
 */
package database;

import android.content.Context;
import android.util.Log;

import java.sql.SQLException;
import java.util.List;

public class UserManager {
    private DatabaseHelper helper;

    public UserManager(Context context) {
        helper = DatabaseHelper.getInstance(context);
    }

    /**
     * Counts rows whose mobile equals the argument exactly; it returns 0 when none match or the
     * query fails.
     */
    public int countByMobile(String mobile) {
        int total = 0;
        try {
            com.j256.ormlite.dao.Dao<User, Integer> dao = helper.getUserDao();
            List<User> users = dao.queryBuilder()
                    .where()
                    .eq("mobile", mobile)
                    .query();
            Log.e("TAG", users.toString());
            if (users.size() > 0) {
                total = users.size();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return total;
    }

    public void save(
            String userId,
            String avatarUrl,
            String username,
            String describe,
            String sex,
            String mobile
    ) {
        // For example, save("u1",…,"138") followed by save("u2",…,"138") leaves one row for mobile
        // 138, now holding user id u2.
        if (countByMobile(mobile) == 0) {
            User user = new User(userId, avatarUrl, username, describe, sex, mobile);
            try {
                com.j256.ormlite.dao.Dao<User, Integer> dao = helper.getUserDao();
                dao.create(user);
                Log.e("TAG", "插入成功");
                return;
            } catch (SQLException e) {
                e.printStackTrace();
            }
        } else {
            update(userId, avatarUrl, username, describe, sex, mobile);
            Log.e("TAG", "插入失败:更新成功");
            return;
        }
    }

    /**
     * Returns an empty string, not null, when nothing matches or the query fails; on a match it
     * returns whatever avatarUrl holds, which may be null.
     */
    public String getAvatarByMobile(String mobile) {
        try {
            com.j256.ormlite.dao.Dao<User, Integer> dao = helper.getUserDao();
            List<User> users = dao.queryBuilder()
                    .where()
                    .eq("mobile", mobile)
                    .query();
            Log.e("TAG", users.toString());
            if (users.size() > 0) {
                return users.get(0).getAvatarUrl();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return "";
    }

    public void update(
            String userId,
            String avatarUrl,
            String username,
            String describe,
            String sex,
            String mobile
    ) {
        try {
            com.j256.ormlite.dao.Dao<User, Integer> dao = helper.getUserDao();
            List<User> users = dao.queryBuilder()
                    .where()
                    .eq("mobile", mobile)
                    .query();

            // With no matching mobile nothing is written; update never inserts.
            if (users.size() > 0) {
                // A new User carrying the found id replaces every column of that row, so null
                // arguments overwrite stored values.
                User user = new User(userId, avatarUrl, username, describe, sex, mobile);
                user.setId(users.get(0).getId());
                dao.update(user);
                return;
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the first user with this mobile, or null when none match or the query fails.
     */
    public User queryByMobile(String mobile) {
        try {
            com.j256.ormlite.dao.Dao<User, Integer> dao = helper.getUserDao();
            List<User> users = dao.queryBuilder()
                    .where()
                    .eq("mobile", mobile)
                    .query();
            Log.e("TAG", users.toString());
            if (users.size() > 0) {
                return users.get(0);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }
}
