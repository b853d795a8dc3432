/*
 * Read-only holder of a picture set's detail: title, images, the reader's collect, praise and
 * follow flags, three counts, author, time and share page link.
 */
package bean;

import java.util.List;

/**
 * A picture set's detail with the reader's collect, praise and follow states (0 = off).
 */
public class PictureBean {

    private String title;
    /**
     * Null unless filled, so code reading the images must allow for null and an empty list.
     */
    private List<ImgUrlBean> img_url;
    private int collect_state;
    private int praise_state;
    private int count_praise;
    private int follow_state;
    private int count_follow;
    private int count_comment;
    private String username;
    private String create_time;
    private String user_id;
    /**
     * Only the web share link is kept here, not the share_url that ArticalBean also has.
     */
    private String shareweb_url;

    public String getTitle() {
        return title;
    }

    public List<ImgUrlBean> getImg_url() {
        return img_url;
    }

    public int getCollect_state() {
        return collect_state;
    }

    public int getPraise_state() {
        return praise_state;
    }

    public int getCount_praise() {
        return count_praise;
    }

    public int getFollow_state() {
        return follow_state;
    }

    public int getCount_follow() {
        return count_follow;
    }

    public int getCount_comment() {
        return count_comment;
    }

    public String getUsername() {
        return username;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getShareweb_url() {
        return shareweb_url;
    }
}
