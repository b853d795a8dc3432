/*
 * Read-only holder of one post by the signed-in user: images, title, time, comment, view and image
 * counts, type, id and author.
 */
package bean;

import java.util.List;

/**
 * A post of the signed-in user; type 0 is an article, 1 a picture set.
 */
public class DynamicBean {

    private List<ImgUrlBean> img_url;
    private String title;
    private String create_time;
    /**
     * All three counts are strings, so numeric use needs parsing.
     */
    private String count_comment;
    private String count_view;
    private String count_img;
    private int type;
    /**
     * The id is an int here while NewsBean and CollectionBean keep it as a String, so comparing
     * ids across them needs a conversion.
     */
    private int id;
    private String avatar_url;
    private String username;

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

    public String getCount_view() {
        return count_view;
    }

    public String getCount_img() {
        return count_img;
    }

    public int getType() {
        return type;
    }

    public int getId() {
        return id;
    }

    public String getAvatar_url() {
        return avatar_url;
    }

    public String getUsername() {
        return username;
    }
}
