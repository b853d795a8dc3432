/*
 * Read-only pair of a system notice's int id and its text.
 */
package bean;

/**
 * A system notice.
 */
public class SystemMeBean {

    private int id;
    private String content;

    public int getId() {
        return id;
    }

    public String getContent() {
        return content;
    }
}
