package database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.b_2;
import com.j256.ormlite.d.e_2;

import java.sql.SQLException;

public class DatabaseHelper extends b_2 {

    /**
     * One helper per process. Every manager shares it, and with it the cached DAO fields below.
     */
    private static DatabaseHelper instance;
    private com.j256.ormlite.dao.i<Classification, Integer> classificationDao;
    private com.j256.ormlite.dao.i<User, Integer> userDao;
    private com.j256.ormlite.dao.i<PushCache, Integer> pushCacheDao;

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
        super(context, "sqlite_cbc.db", null, 1);
    }

    /**
     * Sets up all three entity classes. A new entity must be added here and in the version-change
     * override.
     */
    @Override
    public void a(SQLiteDatabase database, com.j256.ormlite.c.d_2 connectionSource) {
        try {
            e_2.a(connectionSource, Classification.class);
            e_2.a(connectionSource, User.class);
            e_2.a(connectionSource, PushCache.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void a(SQLiteDatabase database, com.j256.ormlite.c.d_2 connectionSource, int oldVersion, int newVersion) {
        try {
            e_2.a(connectionSource, Classification.class, true);
            e_2.a(connectionSource, User.class, true);
            e_2.a(connectionSource, PushCache.class, true);
            a(database, connectionSource);
        } catch (SQLException e){
            e.printStackTrace();
        }
    }

    /**
     * Fetched on first use and reused until close() clears it.
     */
    public com.j256.ormlite.dao.i<Classification, Integer> getClassificationDao() throws SQLException {
        if (classificationDao == null) {
            classificationDao = a(Classification.class);
        }
        return classificationDao;
    }

    public com.j256.ormlite.dao.i<User, Integer> getUserDao() throws SQLException {
        if (userDao == null) {
            userDao = a(User.class);
        }
        return userDao;
    }

    /**
     * Fetched on first use and then reused.
     */
    public com.j256.ormlite.dao.i<PushCache, Integer> getPushCacheDao() throws SQLException {
        if (pushCacheDao == null) {
            pushCacheDao = a(PushCache.class);
        }
        return pushCacheDao;
    }

    /**
     * Only classificationDao and userDao are cleared, so those two getters fetch again after
     * close.
     */
    @Override
    public void close() {
        super.close();

        classificationDao = null;
        userDao = null;
    }
}
