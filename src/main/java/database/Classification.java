package database;

import com.j256.ormlite.d.a_2;
import com.j256.ormlite.field.d_2;

@a_2(a = "tb_classification")
public class Classification {

    @d_2(g = true)
    private int id;

    @d_2(a = "name")
    private String name;

    @d_2(a = "location")
    private int location;

    @d_2(a = "classify")
    private int classify;

    public Classification() {

    }

    /**
     * Leaves id unset. ClassificationManager.update copies the stored id in with setId before
     * writing, while save writes the object with id untouched.
     */
    public Classification(String name, int location, int classify) {
        this.name = name;
        this.location = location;
        this.classify = classify;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public int getClassify() {
        return classify;
    }

    @Override
    public String toString() {
        return "Classification{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", location=" + location +
                ", classify=" + classify +
                '}';
    }
}
