package database;

import com.j256.ormlite.d.a_2;
import com.j256.ormlite.field.d_2;

/**
 * One cached push message. PushCacheManager treats current_time as the row key for save, update,
 * lookup and delete.
 */
@a_2(a = "tb_pushcache")
public class PushCache {

    @d_2(g = true)
    private int id;

    @d_2(a = "avatar_account")
    private String avatarAccount;

    @d_2(a = "title")
    private String title;

    @d_2(a = "content")
    private String content;

    @d_2(a = "classify_id")
    private String classifyId;

    @d_2(a = "classify_name")
    private String classifyName;

    /**
     * Two messages with the same value end up in one row, because PushCacheManager.save updates
     * instead of inserting.
     */
    @d_2(a = "current_time")
    private long currentTime;

    public PushCache() {

    }

    /**
     * id stays unset here. PushCacheManager.update copies in the stored id before writing.
     */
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

    /**
     * current_time is printed in quotes like the string fields, though it is a long.
     */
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
