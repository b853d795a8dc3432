package bean;

/**
 * A notice of a comment on a post of the signed-in user (object_type 0 article, 1 picture set);
 * it has the fields of a collect notice.
 */
public class MyDiscussBean extends MyCollectionBean {
}
