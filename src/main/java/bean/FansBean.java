/*
 * Holds one follower's profile and the follow-back state. The state is the only field with a
 * setter, so it alone can change after the bean is filled.
 */
package bean;

/**
 * A follower of the signed-in user; state 0 means not followed back.
 */
public class FansBean {

    private String username;
    private String describe;
    private String avatar_url;
    private int state;
    private String user_id;

    public String getUsername() {
        return username;
    }

    public String getDescribe() {
        return describe;
    }

    public String getAvatar_url() {
        return avatar_url;
    }

    public int getState() {
        return state;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setState(int state) {
        this.state = state;
    }
}
