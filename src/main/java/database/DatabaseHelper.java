/*
 * Shared ORMLite open helper for the SQLite file sqlite_cbc.db at schema version 1. It creates the
 * tb_classification, tb_user and tb_pushcache tables on first open. getInstance hands out a single
 * instance, and each of the three DAO getters creates its DAO on first call and caches it in a
 * field. The manager classes reach the database only through these getters.
 */
package database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

    private static DatabaseHelper instance;
    private com.j256.ormlite.dao.Dao<Classification, Integer> classificationDao;
    private com.j256.ormlite.dao.Dao<User, Integer> userDao;
    private com.j256.ormlite.dao.Dao<PushCache, Integer> pushCacheDao;

    /**
     * The first Context passed creates the instance; later calls return that same instance,
     * whatever Context they pass.
     */
    public static synchronized DatabaseHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (DatabaseHelper.class) {
                if (instance == null) {
                    instance = new DatabaseHelper(context);
                }
            }
        }
        return instance;
    }

    private DatabaseHelper(Context context){
        // Raising this version number makes SQLiteOpenHelper call onUpgrade on an existing
        // database file.
        super(context, "sqlite_cbc.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase database, com.j256.ormlite.support.ConnectionSource connectionSource) {
        try {
            TableUtils.createTable(connectionSource, Classification.class);
            TableUtils.createTable(connectionSource, User.class);
            TableUtils.createTable(connectionSource, PushCache.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, com.j256.ormlite.support.ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            // Every table is dropped on any version change, so all stored rows are lost. Passing
            // true ignores errors for tables that do not exist.
            TableUtils.dropTable(connectionSource, Classification.class, true);
            TableUtils.dropTable(connectionSource, User.class, true);
            TableUtils.dropTable(connectionSource, PushCache.class, true);
            // Recreating through onCreate keeps the schema identical on both the install path and
            // the upgrade path.
            onCreate(database, connectionSource);
        } catch (SQLException e){
            e.printStackTrace();
        }
    }

    public com.j256.ormlite.dao.Dao<Classification, Integer> getClassificationDao() throws SQLException {
        if (classificationDao == null) {
            classificationDao = getDao(Classification.class);
        }
        return classificationDao;
    }

    public com.j256.ormlite.dao.Dao<User, Integer> getUserDao() throws SQLException {
        if (userDao == null) {
            userDao = getDao(User.class);
        }
        return userDao;
    }

    public com.j256.ormlite.dao.Dao<PushCache, Integer> getPushCacheDao() throws SQLException {
        if (pushCacheDao == null) {
            pushCacheDao = getDao(PushCache.class);
        }
        return pushCacheDao;
    }

    @Override
    public void close() {
        super.close();

        // classificationDao and userDao are cleared, so their getters fetch new DAOs from getDao
        // after close.
        classificationDao = null;
        userDao = null;
    }
}
