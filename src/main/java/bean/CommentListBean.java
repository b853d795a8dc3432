/*
 * Read-only holder of one comment and the replies shown under it. Each reply is a nested Reply
 * with its own author, avatar, time and content, and both types are filled only by reflection.
 */
package bean;

import java.util.List;

/**
 * A comment with its reply count and replies.
 */
public class CommentListBean {

    private String id;
    private String username;
    private String avatar_url;
    private String op_time;
    private String content;
    /**
     * Stored apart from the reply list, and nothing here keeps it equal to that list's size.
     */
    private int reply_count;
    /**
     * Null unless filled, so code reading the replies must allow for null.
     */
    private List<Reply> reply;

    public String getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getAvatar_url() {
        return avatar_url;
    }

    public String getOp_time() {
        return op_time;
    }

    public String getContent() {
        return content;
    }

    public int getReply_count() {
        return reply_count;
    }

    public List<Reply> getReply() {
        return reply;
    }

    /**
     * A reply to a comment.
     */
    public static class Reply {

        private String username;
        private String content;
        private String avatar_url;
        private String op_time;

        public String getUsername() {
            return username;
        }

        public String getContent() {
            return content;
        }

        public String getAvatar_url() {
            return avatar_url;
        }

        public String getOp_time() {
            return op_time;
        }
    }
}
