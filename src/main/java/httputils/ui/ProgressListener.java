package httputils.ui;

/**
 * Reports progress as transferred out of total, and then completion.
 */
public interface ProgressListener {

    /**
     * 进度变化
     *
     * @param transferred 已完成数量
     * @param total       总数量
     */
    public void onProgressChanged(int transferred, int total);

    /**
     * 完成
     */
    public void onComplete();

}
