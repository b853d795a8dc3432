/*
 * ORMLite entity for the table tb_user, with six string columns (user_id, avatar_url, username,
 * describe, sex, mobile) under an integer id generated by the database. UserManager uses the
 * mobile column, not user_id, as the key that decides between insert and update.
 */
package database;

import com.j256.ormlite.table.DatabaseTable;
import com.j256.ormlite.field.DatabaseField;

@DatabaseTable(tableName = "tb_user")
public class User {

    /**
     * Filled in by the database on create; UserManager.update copies it onto a new User to
     * overwrite an existing row.
     */
    @DatabaseField(generatedId = true)
    private int id;

    @DatabaseField(columnName = "user_id")
    private String userId;

    @DatabaseField(columnName = "avatar_url")
    private String avatarUrl;

    @DatabaseField(columnName = "username")
    private String username;

    @DatabaseField(columnName = "describe")
    private String describe;

    @DatabaseField(columnName = "sex")
    private String sex;

    @DatabaseField(columnName = "mobile")
    private String mobile;

    /**
     * ORMLite uses this empty constructor to create User objects from query results.
     */
    public User() {

    }

    /**
     * Leaves id at 0; the database assigns the real id when the object is passed to dao.create.
     */
    public User(
            String userId,
            String avatarUrl,
            String username,
            String describe,
            String sex,
            String mobile
    ) {
        this.userId = userId;
        this.avatarUrl = avatarUrl;
        this.username = username;
        this.describe = describe;
        this.sex = sex;
        this.mobile = mobile;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getUsername() {
        return username;
    }

    public String getUserId() {
        return userId;
    }

    @Override
    public String toString() {
        return "User{" +
                "id=" + id +
                ", user_id='" + userId + '\'' +
                ", avatar_url='" + avatarUrl + '\'' +
                ", username='" + username + '\'' +
                ", describe='" + describe + '\'' +
                ", sex='" + sex + '\'' +
                ", mobile='" + mobile + '\'' +
                '}';
    }
}
