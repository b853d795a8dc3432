/*
 * Read-only holder of one collected post: its images, title, time, comment and collect counts,
 * author, type and id. All fields are private with getters only.
 */
package bean;

import java.util.List;

/**
 * A post in the signed-in user's collection; type 0 is an article, 1 a picture set.
 */
public class CollectionBean {

    /**
     * Left null unless filled, so code reading the images must allow for null as well as an empty
     * list.
     */
    private List<ImgUrlBean> img_url;
    private String title;
    private String create_time;
    /**
     * Both counts are strings, so any numeric use needs parsing first.
     */
    private String count_comment;
    private String count_collect;
    private String username;
    private String avatar_url;
    private int type;
    private String id;

    public List<ImgUrlBean> getImg_url() {
        return img_url;
    }

    public String getTitle() {
        return title;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getCount_comment() {
        return count_comment;
    }

    public String getCount_collect() {
        return count_collect;
    }

    public String getUsername() {
        return username;
    }

    public String getAvatar_url() {
        return avatar_url;
    }

    public int getType() {
        return type;
    }

    public String getId() {
        return id;
    }
}
