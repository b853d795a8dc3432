/*
 * Gives name-keyed access to tb_classification through the shared DatabaseHelper's DAO. save is an
 * upsert: it counts rows with the name, then creates a row when there are none and otherwise calls
 * update, which overwrites the first matching row. delete removes only the first row with that
 * name. Every method catches SQLException and prints it, then returns a default (0 for the count,
 * null for queryAll) instead of throwing.
 */
package database;

import android.content.Context;
import android.util.Log;

import java.sql.SQLException;
import java.util.List;

public class ClassificationManager {
    private DatabaseHelper helper;

    public ClassificationManager(Context context) {
        helper = DatabaseHelper.getInstance(context);
    }

    /**
     * Returns the number of rows whose name equals the argument exactly, or 0 when none match or
     * the query fails.
     */
    public int countByName(String name) {
        int total = 0;
        try {
            com.j256.ormlite.dao.Dao<Classification, Integer> dao = helper.getClassificationDao();
            List<Classification> classifications = dao.queryBuilder()
                    .where()
                    .eq("name", name)
                    .query();
            Log.e("TAG", classifications.toString());
            if (classifications.size() > 0) {
                total = classifications.size();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return total;
    }

    public List<Classification> queryAll() {
        List<Classification> result = null;
        try {
            com.j256.ormlite.dao.Dao<Classification, Integer> dao = helper.getClassificationDao();
            // Stays null if the DAO or the query throws, so callers must handle null as well as an
            // empty list.
            result = dao.queryForAll();
            Log.e("TAG", result.toString());
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return result;
    }

    public void save(String name, int location, int classify) {
        // Rows stay one per name only because of this check; the name column is not declared
        // unique. For example, save("a",1,2) then save("a",3,4) leaves one row with location 3 and
        // classify 4.
        if (countByName(name) == 0) {
            Classification classification = new Classification(name, location, classify);
            try {
                com.j256.ormlite.dao.Dao<Classification, Integer> dao = helper.getClassificationDao();
                dao.create(classification);
                Log.e("TAG", "插入成功");
                return;
            } catch (SQLException e) {
                e.printStackTrace();
            }
        } else {
            update(name, location, classify);
            Log.e("TAG", "插入失败:更新成功");
            return;
        }
    }

    public void delete(String name) {
        try {
            com.j256.ormlite.dao.Dao<Classification, Integer> dao = helper.getClassificationDao();
            List<Classification> classifications = dao.queryBuilder()
                    .where()
                    .eq("name", name)
                    .query();

            if (classifications.size() > 0) {
                // Only the first match is deleted; any other rows with the same name remain.
                int id = classifications.get(0).getId();
                dao.deleteById(id);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void update(String name, int location, int classify) {
        try {
            com.j256.ormlite.dao.Dao<Classification, Integer> dao = helper.getClassificationDao();
            List<Classification> classifications = dao.queryBuilder()
                    .where()
                    .eq("name", name)
                    .query();

            if (classifications.size() > 0) {
                // A fresh object carrying the found row's id makes dao.update overwrite every
                // column of that row; the name is unchanged because it was the search key.
                Classification classification = new Classification(name, location, classify);
                classification.setId(classifications.get(0).getId());
                dao.update(classification);
                return;
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
