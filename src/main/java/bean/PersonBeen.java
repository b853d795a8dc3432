/*
 * Read-only holder of the signed-in user's profile: contact and personal fields, four unread
 * notice counts, and counts of collections, posts, follows and fans.
 */
package bean;

/**
 * The signed-in user's profile with counts and unread notice counts.
 */
public class PersonBeen {

    private String avatar_url;
    private String describe;
    /**
     * Mobile and birthday are raw strings; no format is enforced here.
     */
    private String mobile;
    private String username;
    private String sex;
    private String birthday;
    private String user_id;
    /**
     * The unread, collect and trends counts are ints, while follow_count and fans_count below are
     * strings, so the two groups need different handling for arithmetic.
     */
    private int unread_collect;
    private int unread_comment;
    private int unread_follow;
    private int unread_system;
    private int collect_count;
    private int trends_count;
    private String follow_count;
    private String fans_count;

    public String getAvatar_url() {
        return avatar_url;
    }

    public String getDescribe() {
        return describe;
    }

    public String getMobile() {
        return mobile;
    }

    public String getUsername() {
        return username;
    }

    public String getSex() {
        return sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getUser_id() {
        return user_id;
    }

    public int getUnread_collect() {
        return unread_collect;
    }

    public int getUnread_comment() {
        return unread_comment;
    }

    public int getUnread_follow() {
        return unread_follow;
    }

    public int getUnread_system() {
        return unread_system;
    }

    public int getCollect_count() {
        return collect_count;
    }

    public int getTrends_count() {
        return trends_count;
    }

    public String getFollow_count() {
        return follow_count;
    }

    public String getFans_count() {
        return fans_count;
    }
}
