/*
 * Read-only holder of an article's detail: title, time, two share links, author, the reader's
 * three state flags and three counts. Every field is private with only a getter and there is no
 * constructor, so values can only arrive by reflection, for example from a JSON mapper.
 */
package bean;

/**
 * An article's detail with the reader's collect, praise and follow states (0 = off).
 */
public class ArticalBean {

    private String title;
    private String create_time;
    private String share_url;
    private String shareweb_url;
    private String username;
    private String user_id;
    private int collect_state;
    private int praise_state;
    private int follow_state;
    /**
     * These counts are ints, unlike the String counts of the post beans, so they can be used in
     * arithmetic without parsing.
     */
    private int count_praise;
    private int count_follow;
    private int count_comment;

    public String getTitle() {
        return title;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getShare_url() {
        return share_url;
    }

    public String getShareweb_url() {
        return shareweb_url;
    }

    public String getUsername() {
        return username;
    }

    public String getUser_id() {
        return user_id;
    }

    public int getCollect_state() {
        return collect_state;
    }

    public int getPraise_state() {
        return praise_state;
    }

    public int getFollow_state() {
        return follow_state;
    }

    public int getCount_praise() {
        return count_praise;
    }

    public int getCount_follow() {
        return count_follow;
    }

    public int getCount_comment() {
        return count_comment;
    }

    @Override
    public String toString() {
        // The share links and the three state flags are left out, so a logged bean shows only
        // title, time, author and counts.
        return "ArticalBean{" +
                "title='" + title + '\'' +
                ", create_time='" + create_time + '\'' +
                ", username='" + username + '\'' +
                ", user_id='" + user_id + '\'' +
                ", count_comment=" + count_comment +
                ", count_praise=" + count_praise +
                ", count_follow=" + count_follow +
                '}';
    }
}
