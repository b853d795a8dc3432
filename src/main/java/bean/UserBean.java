/*
 * Holds one user's profile and account fields as eleven plain strings, with a getter and setter
 * for each and a toString that prints them all. Nothing is validated or converted: dates, times,
 * sex and login type stay as whatever text the caller sets, and any field never set stays null.
 */
package bean;

public class UserBean {

    private String id;
    private String username;
    private String avatar_url;
    private String describe;
    private String email;
    private String mobile;
    private String sex;
    /**
     * Birthday and the time fields below are plain text, so the bean enforces no format, and
     * comparing them as strings gives date order only if every writer uses one sortable format.
     */
    private String birthday;
    private String create_time;
    private String login_type;
    private String last_login_time;

    public String getAvatar_url() {
        return avatar_url;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getDescribe() {
        return describe;
    }

    public String getEmail() {
        return email;
    }

    public String getId() {
        return id;
    }

    public String getLast_login_time() {
        return last_login_time;
    }

    public String getLogin_type() {
        return login_type;
    }

    public String getMobile() {
        return mobile;
    }

    public String getSex() {
        return sex;
    }

    public String getUsername() {
        return username;
    }

    public void setAvatar_url(String avatar_url) {
        this.avatar_url = avatar_url;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLast_login_time(String last_login_time) {
        this.last_login_time = last_login_time;
    }

    public void setLogin_type(String login_type) {
        this.login_type = login_type;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    @Override
    public String toString() {
        // Builds one line naming every field in declaration order, each in single quotes; a null
        // field prints as 'null', for example id='null', so an unset value and the literal text
        // null look alike.
        return "UserBean{" +
                "id='" + id + '\'' +
                ", username='" + username + '\'' +
                ", avatar_url='" + avatar_url + '\'' +
                ", describe='" + describe + '\'' +
                ", email='" + email + '\'' +
                ", mobile='" + mobile + '\'' +
                ", sex='" + sex + '\'' +
                ", birthday='" + birthday + '\'' +
                ", create_time='" + create_time + '\'' +
                ", login_type='" + login_type + '\'' +
                ", last_login_time='" + last_login_time + '\'' +
                '}';
    }

}
