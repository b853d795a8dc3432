/*
 * Runs on the thread that UpdateChecker.checkUpdate starts. It fetches update info, stores it on
 * the checker, and signals updateHandler only when info was obtained. A failed fetch therefore
 * produces neither a dialog nor a toast, even for a manual check.
 */
package app.update;

class UpdateInfoTask implements Runnable {

    final UpdateChecker checker;

    UpdateInfoTask(UpdateChecker updateChecker) {
        this.checker = updateChecker;
    }

    @Override
    public void run() {
        // 请求更新接口，实现获取更新信息的类
        try {
            UpdateInfoFetcher fetcher = new UpdateInfoFetcher(this.checker.context); // 使用内置接口获取
            this.checker.updateInfo = fetcher.getInfo();
            if (this.checker.updateInfo != null) {
                // The what value 0 carries no meaning, because UpdateMessageHandler ignores it.
                this.checker.updateHandler.sendEmptyMessage(0); // 通知主线程检查版本
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
