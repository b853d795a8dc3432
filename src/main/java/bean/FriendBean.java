package bean;

/**
 * A contact (type 1), or the letter header above its contacts (type 0, the letter in username).
 */
public class FriendBean {

    private String username;
    private String describe;
    private String avatar_url;
    private String user_id;
    private int type = 1;

    public FriendBean() {
    }

    public FriendBean(String username, int type) {
        this.username = username;
        this.type = type;
    }

    public String getUsername() {
        return username;
    }

    public String getDescribe() {
        return describe;
    }

    public String getAvatar_url() {
        return avatar_url;
    }

    public String getUser_id() {
        return user_id;
    }

    public int getType() {
        return type;
    }

    /**
     * True for the header of the given letter.
     */
    public boolean eqLabel(String label) {
        return type == 0 && username.equals(label);
    }
}
