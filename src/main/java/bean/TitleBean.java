package bean;

/**
 * A channel of the usedClassify list: the same id and name as ChannelBean.
 */
public class TitleBean extends ChannelBean {
}
