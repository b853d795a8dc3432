/*
 * Read-only holder of a followed user's name, avatar URL, description and user id; with no setters
 * or constructor, its fields are filled only by reflection.
 */
package bean;

/**
 * A user the signed-in user follows.
 */
public class AttentionBean {

    private String username;
    private String avatar_url;
    private String describe;
    private String user_id;

    public String getUsername() {
        return username;
    }

    public String getAvatar_url() {
        return avatar_url;
    }

    public String getDescribe() {
        return describe;
    }

    public String getUser_id() {
        return user_id;
    }
}
