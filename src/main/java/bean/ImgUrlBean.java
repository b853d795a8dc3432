package bean;

/**
 * One image of a post's img_url list.
 */
public class ImgUrlBean {

    private String url;

    public String getUrl() {
        return url;
    }
}
