/*
 * Read-only holder of one feed item with its images, counts, author, distance and ids. The type
 * and mark ints choose how a row is drawn; everything else is display data, and all fields are
 * filled only by reflection.
 */
package bean;

import java.util.List;

/**
 * A feed item: type 0 is an article, any other a picture set; mark picks an article's row layout
 * (0 text only, 1-2 one image, 3 or more three).
 */
public class NewsBean {

    private int type;
    private int mark;
    private List<ImgUrlBean> img_url;
    private String count_view;
    private String create_time;
    private String count_img;
    private String count_comment;
    private String avatar_url;
    private String title;
    /**
     * Like the counts, distance is a string, shown as given and parsed for any numeric use.
     */
    private String distance;
    private String username;
    /**
     * The item's own id and, below, its author's id, both strings.
     */
    private String id;
    private String user_id;

    public int getType() {
        return type;
    }

    public int getMark() {
        return mark;
    }

    public List<ImgUrlBean> getImg_url() {
        return img_url;
    }

    public String getCount_view() {
        return count_view;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getCount_img() {
        return count_img;
    }

    public String getCount_comment() {
        return count_comment;
    }

    public String getAvatar_url() {
        return avatar_url;
    }

    public String getTitle() {
        return title;
    }

    public String getDistance() {
        return distance;
    }

    public String getUsername() {
        return username;
    }

    public String getId() {
        return id;
    }

    public String getUser_id() {
        return user_id;
    }
}
