package bean;

/**
 * A channel of the usedClassify list.
 */
public class TitleBean {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
