package bean;

/**
 * A notice of a comment on a post of the signed-in user (object_type 0 article, 1 picture set).
 */
public class MyDiscussBean {

    private int id;
    private String title;
    private int object_type;
    private String object_id;
    private String user_name;
    private String logo_url;
    private String count_follow;
    private ReplyBean reply;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getObject_type() {
        return object_type;
    }

    public String getObject_id() {
        return object_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getLogo_url() {
        return logo_url;
    }

    public String getCount_follow() {
        return count_follow;
    }

    public ReplyBean getReply() {
        return reply;
    }
}
