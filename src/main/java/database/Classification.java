/*
 * ORMLite entity for the table tb_classification. It holds a name and two int values, location and
 * classify, under an integer id generated by the database. ClassificationManager uses name as the
 * lookup key.
 */
package database;

import com.j256.ormlite.table.DatabaseTable;
import com.j256.ormlite.field.DatabaseField;

@DatabaseTable(tableName = "tb_classification")
public class Classification {

    /**
     * Assigned by the database on create; ClassificationManager copies it onto a new object to
     * update an existing row.
     */
    @DatabaseField(generatedId = true)
    private int id;

    @DatabaseField(columnName = "name")
    private String name;

    @DatabaseField(columnName = "location")
    private int location;

    @DatabaseField(columnName = "classify")
    private int classify;

    /**
     * ORMLite uses this no-argument constructor to build objects from query rows.
     */
    public Classification() {

    }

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
