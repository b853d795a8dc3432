/*
 * Plain mutable holder for one class record's id, name and pid, each read and written through its
 * own getter and setter.
 */
package bean;

/**
 * One class of the allClassify list.
 */
public class AllClassBean {

    private int id;
    private String name;
    private int pid;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getPid() {
        return pid;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }
}
