package bean;

/**
 * A city of the city list (type 1), or the letter header above its cities (type 0, the letter in
 * shortname).
 */
public class CityBean {

    private String id;
    private String shortname;
    private int type = 1;

    public CityBean() {
    }

    public CityBean(String shortname, int type) {
        this.shortname = shortname;
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public String getShortname() {
        return shortname;
    }

    public int getType() {
        return type;
    }

    /**
     * True for the header of the given letter.
     */
    public boolean eqLabel(String label) {
        return type == 0 && shortname.equals(label);
    }

    @Override
    public String toString() {
        return "CityBean{" +
                "id='" + id + '\'' +
                ", shortname='" + shortname + '\'' +
                ", type=" + type +
                '}';
    }
}
