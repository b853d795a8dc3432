package bean;

/**
 * A channel: its classify id and name.
 */
public class ChannelBean {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The channel name, which the channel grid collects through getItem(i).toString().
     */
    @Override
    public String toString() {
        return name;
    }
}
