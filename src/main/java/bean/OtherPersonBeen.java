/*
 * Read-only holder of another user's page: profile fields, follow and fan counts as strings, the
 * reader's follow state, and the list of posts made of the nested Object type. All fields are
 * private with getters only.
 */
package bean;

import java.util.List;

/**
 * Another user's page: profile, counts, follow state (0 = not followed) and posts.
 */
public class OtherPersonBeen {

    private String id;
    private String username;
    private String avatar_url;
    private String describe;
    private String follow_count;
    private String fans_count;
    /**
     * An int flag, while the two counts above it are strings.
     */
    private int follow_state;
    /**
     * Inside this class the simple name Object means the nested class, not java.lang.Object,
     * because the member type shadows it; code outside writes OtherPersonBeen.Object.
     */
    private List<Object> object;

    public String getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getAvatar_url() {
        return avatar_url;
    }

    public String getDescribe() {
        return describe;
    }

    public String getFollow_count() {
        return follow_count;
    }

    public String getFans_count() {
        return fans_count;
    }

    public int getFollow_state() {
        return follow_state;
    }

    public List<Object> getObject() {
        return object;
    }

    /**
     * One post on the page; type 0 is an article, 1 a picture set; mark picks an article's row layout.
     */
    public static class Object {

        /**
         * Holds the same fields as NewsBean except count_view, distance and user_id.
         */
        private List<ImgUrlBean> img_url;
        private String title;
        private String create_time;
        private String count_comment;
        private String count_img;
        private int type;
        private int mark;
        private String id;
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

        public String getCount_img() {
            return count_img;
        }

        public int getType() {
            return type;
        }

        public int getMark() {
            return mark;
        }

        public String getId() {
            return id;
        }

        public String getAvatar_url() {
            return avatar_url;
        }

        public String getUsername() {
            return username;
        }
    }
}
