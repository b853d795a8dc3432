/*
 * Read-only holder of a follow notice: the notice id, the follower's name, sex, avatar and user
 * id, and the creation time.
 */
package bean;

/**
 * A new-follower notice; is_read "0" is unread.
 */
public class MyAttentionBean {

    private int id;
    private String username;
    private String create_time;
    private String sex;
    private String avatar_url;
    /**
     * A string, so test it with equals against "0", not as a number.
     */
    private String is_read;
    private String user_id;

    public int getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getSex() {
        return sex;
    }

    public String getAvatar_url() {
        return avatar_url;
    }

    public String getIs_read() {
        return is_read;
    }

    public String getUser_id() {
        return user_id;
    }
}
