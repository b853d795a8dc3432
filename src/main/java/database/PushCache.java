/*
 * ORMLite entity for the table tb_pushcache. One row holds a title and content, the account it
 * belongs to, a classification id and name, and a long time value, under an integer id generated
 * by the database. PushCacheManager uses current_time as the key that decides between insert and
 * update. Two records with the same time value therefore share one row.
 */
package database;

import com.j256.ormlite.table.DatabaseTable;
import com.j256.ormlite.field.DatabaseField;

@DatabaseTable(tableName = "tb_pushcache")
public class PushCache {

    /**
     * Set by the database on create; setId lets PushCacheManager.update target an existing row.
     */
    @DatabaseField(generatedId = true)
    private int id;

    @DatabaseField(columnName = "avatar_account")
    private String avatarAccount;

    @DatabaseField(columnName = "title")
    private String title;

    @DatabaseField(columnName = "content")
    private String content;

    @DatabaseField(columnName = "classify_id")
    private String classifyId;

    @DatabaseField(columnName = "classify_name")
    private String classifyName;

    /**
     * Matched exactly in PushCacheManager queries, so callers must pass the identical long value
     * to find the row again.
     */
    @DatabaseField(columnName = "current_time")
    private long currentTime;

    /**
     * ORMLite uses this no-argument constructor to rebuild rows from queries.
     */
    public PushCache() {

    }

    public PushCache(
            String avatarAccount,
            String title,
            String content,
            String classifyId,
            String classifyName,
            long currentTime
    ) {
        this.avatarAccount = avatarAccount;
        this.title = title;
        this.content = content;
        this.classifyId = classifyId;
        this.classifyName = classifyName;
        this.currentTime = currentTime;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getClassifyId() {
        return classifyId;
    }

    public String getClassifyName() {
        return classifyName;
    }

    public long getCurrentTime() {
        return currentTime;
    }

    @Override
    public String toString() {
        return "PushCache{" +
                "id=" + id +
                ", avatar_account='" + avatarAccount + '\'' +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", classify_id='" + classifyId + '\'' +
                ", classify_name='" + classifyName + '\'' +
                ", current_time='" + currentTime + '\'' +
                '}';
    }
}
