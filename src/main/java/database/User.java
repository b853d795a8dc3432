package database;

import com.j256.ormlite.d.a_2;
import com.j256.ormlite.field.d_2;

/**
 * UserManager keys rows by mobile, not by user_id. Save, update and lookups all go through the
 * mobile column.
 */
@a_2(a = "tb_user")
public class User {

    @d_2(g = true)
    private int id;

    @d_2(a = "user_id")
    private String userId;

    @d_2(a = "avatar_url")
    private String avatarUrl;

    @d_2(a = "username")
    private String username;

    @d_2(a = "describe")
    private String describe;

    @d_2(a = "sex")
    private String sex;

    @d_2(a = "mobile")
    private String mobile;

    public User() {

    }

    /**
     * id is left unset. UserManager.update sets it from the stored row before writing.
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

    /**
     * Includes mobile and every other column, and UserManager logs these strings on each lookup.
     */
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
