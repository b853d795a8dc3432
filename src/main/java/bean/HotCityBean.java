/*
 * Read-only pair of a hot city's id and short name, both strings.
 */
package bean;

/**
 * A hot city.
 */
public class HotCityBean {

    private String id;
    private String shortname;

    public String getId() {
        return id;
    }

    public String getShortname() {
        return shortname;
    }
}
