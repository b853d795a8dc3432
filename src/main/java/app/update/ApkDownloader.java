/*
 * Downloads an APK on its own thread into a folder on external storage, shows progress in a
 * notification, and reports the outcome to the caller's Handler. run() checks the storage state
 * and sends what=1. It then builds the notification, RemoteViews and PendingIntent fields that
 * downloadFile updates as bytes arrive, and calls downloadFile. On success it posts an install
 * notification and reports what=2. On failure or any exception it reports what=3. The result
 * travels in the message field, which the finally block of run() sends.
 */
package app.update;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.example.wls.demo.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ApkDownloader extends Thread {

    private Context context;
    private Handler handler;
    private String url;
    private String name;
    /**
     * Folder name under the external storage root. run() builds both saveFile and the install URI
     * from it, and UpdateChecker.installApk rebuilds the same path by hand, so these must stay in
     * step.
     */
    private final String appDirName = "bendishuo";
    private final String apkSuffix = ".apk";
    /**
     * Appended after name to form the file name: name "app" with version "1.2" gives "app1.2.apk".
     */
    private String version = "";
    private NotificationManager notificationManager;
    /**
     * 通知
     */
    private Notification notification;
    /**
     * 更新通知栏的视图
     */
    private RemoteViews remoteViews;
    /**
     * PendingIntent - 一个描述Intent和Intent要执行的动作的令牌。即用于点击消息时触发跳转的意图。
     */
    private PendingIntent pendingIntent;
    /**
     * The single result message of this download. run() sets what to 2 for success or 3 for
     * failure, and its finally block sends it.
     */
    private Message message;

    /**
     * 更新APK下载
     *
     * @param context
     *            activity的Context
     * @param handler
     *            传递message
     * @param url
     *            Apk的下载路径
     * @param name
     *            下载的apk的文件名前缀
     */
    public ApkDownloader(Context context, Handler handler, String url,
                         String name, String version) {
        this.context = context;
        this.handler = handler;
        this.url = url;
        this.name = name;
        this.version = version;
        // Fetched once here because downloadFile and run() both post and cancel notifications
        // through it.
        notificationManager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
        this.message = new Message();

    }

    /**
     * 下载文件
     * @param httpUrl
     *
     * @param saveFile
     * @return
     */
    public boolean downloadFile(String httpUrl, File saveFile) {
        // 下载地址
        URL url;
        // Running total of bytes written. It is compared with the Content-Length total for the
        // percent and for the completion check.
        int count = 0;
        boolean result = false;
        HttpURLConnection urlConn = null;
        InputStream inputStream = null;
        FileOutputStream fos = null;
        try {
            url = new URL(httpUrl);
            urlConn = (HttpURLConnection) url.openConnection();
            if (urlConn == null) {
                return false;
            }
            // Each read may wait at most 10 000 ms for data. A timeout throws into the catch
            // below, which leaves result false.
            urlConn.setReadTimeout(10 * 1000);
            urlConn.setRequestMethod("GET");
            urlConn.setDoInput(true);
            urlConn.connect();
            // Only a 200 response writes the file. Any other status skips the loop and returns
            // false.
            if (urlConn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                int total = urlConn.getContentLength();
                inputStream = urlConn.getInputStream();
                fos = new FileOutputStream(saveFile);
                byte[] buf = new byte[1024];
                // Starts at -1 so the first computed percent differs from it and triggers the
                // first notification refresh.
                int progress = -1;
                while (true) {
                    int len = inputStream.read(buf);
                    if (len == -1) {
                        break;
                    }
                    count += len;
                    // Whole percent done: 3072 of 10240 bytes gives (int) 30.0 = 30.
                    int seekBarPostion =  (int) (100.0 * count / total);  //进度条
                    fos.write(buf, 0, len);
                    synchronized (this) {
                        // When the byte count reaches the Content-Length, the progress
                        // notification is removed under the same id it was posted with.
                        if (count == total) {
                            notificationManager.cancel(R.id.downLoadIcon);
                        } else if (progress != seekBarPostion) {

                            // Reposting only when the whole percent changes keeps updates to about
                            // 100 per file. A 10 MB file read in 1 KB chunks would otherwise
                            // repost about 10 000 times.
                            progress = seekBarPostion ;

                            // remoteViews, notification and pendingIntent are created in run()
                            // before downloadFile is called. This method relies on them and does
                            // not create them.
                            remoteViews.setTextViewText(R.id.progressPercent,
                                    seekBarPostion  + "%");

                            remoteViews
                                    .setProgressBar(R.id.downLoadProgress, 100,
                                            seekBarPostion, false);

                            notification.contentView = remoteViews;
                            notification.contentIntent = pendingIntent;
                            notificationManager.notify(R.id.downLoadIcon,
                                    notification);

                        }
                    }
                }

                // The streams are flushed and closed before result is set, so an error while
                // flushing or closing still leaves the result false.
                fos.flush();
                fos.close();
                inputStream.close();
                result = true;
            }
        } catch (Exception ex) {
        } finally {//出错时也关闭流和连接
            try {
                if (fos != null) {
                    fos.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (Exception e) {
            }
            // Runs on every path, success or exception, so the connection is released even when
            // the download fails.
            if (urlConn != null) {
                urlConn.disconnect();
            }
        }
        return result;
    }

    @Override
    public void run() {
        try {
            // Without mounted external storage nothing is downloaded. The else branch toasts the
            // storage state and reports what=3.
            if (Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {//判断SDcard是否存在
                // Signals that the download is starting. DownloadMessageHandler acts only on 2 and
                // 3, so this code has no effect there.
                Message startMessage = new Message();
                startMessage.what = 1;
                handler.sendMessage(startMessage);
                File data = Environment.getExternalStorageDirectory();//获得SDcard的path
                File appDir = new File(data + "/" + appDirName);
                if (!appDir.exists()) {
                    appDir.mkdirs();
                }
                // The full target path is the folder plus name, version and ".apk". An existing
                // file at that path is overwritten by the FileOutputStream.
                File saveFile = new File(appDir, name + version + apkSuffix);
                System.out.println(saveFile);
                notification = new Notification(
                        android.R.drawable.stat_sys_download,
                        context.getString(R.string.download_now),
                        System.currentTimeMillis());
                // The notification is marked ongoing first, and the next line adds auto-cancel to
                // the same flags.
                notification.flags = Notification.FLAG_ONGOING_EVENT;

                // 设置notification的信息
                notification.flags |= Notification.FLAG_AUTO_CANCEL;
                remoteViews = new RemoteViews(context.getPackageName(),
                        R.layout.update);
                remoteViews.setImageViewResource(R.id.downLoadIcon,
                        android.R.drawable.stat_sys_download);
                // 设置notification通知随着progress改变
                Intent progressIntent = new Intent();
                // Wraps an empty intent as the tap target of the progress notification.
                // downloadFile attaches it on each refresh.
                pendingIntent = PendingIntent.getActivity(context, 0, progressIntent, 0);

                if (downloadFile(url, saveFile)) {//创建的saveFile是文件的路径
                    message.what = 2;//下载成功
                    Intent installIntent = new Intent(Intent.ACTION_VIEW);
                    installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Rebuilds the same path as saveFile from appDirName, name and version, so the
                    // install points at the file just written.
                    installIntent.setDataAndType(Uri.fromFile(new File(Environment
                                    .getExternalStorageDirectory(), appDirName + "/"+ name + version
                                    + apkSuffix)),
                            "application/vnd.android.package-archive");
                    PendingIntent pe = PendingIntent.getActivity(context, 0,
                            installIntent, 0);
                    Notification installNotification = null;
                    // The install notification is built only on Jelly Bean (API 16) or newer. On
                    // older devices installNotification stays null, and only the handler message
                    // reports success.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        installNotification = new Notification.Builder(context)
                                .setContentTitle(context.getString(R.string.app_name))
                                .setContentText(context.getString(R.string.down_sucess))
                                .setContentIntent(pe).build();
                    }
                    if (installNotification != null) {
                        // The success and failure notifications both use R.drawable.ic_launcher as
                        // their id, so a later one replaces an earlier one.
                        notificationManager.notify(R.drawable.ic_launcher,
                                installNotification);//这里才是弹出apk文件安装确认的notification
                    }


                } else {
                    message.what = 3; //下载失败
                    Intent emptyIntent = new Intent();
                    PendingIntent pe = PendingIntent.getActivity(context, 0,
                            emptyIntent, 0);
                    Notification notification = null;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        notification = new Notification.Builder(context)
                                .setContentTitle(context.getString(R.string.app_name))
                                .setContentText(
                                        context.getResources().getString(R.string.down_fall))
                                .setContentIntent(pe).build();
                    }
                    if (notification != null) {
                        notificationManager.notify(R.drawable.ic_launcher,
                                notification);
                    }

                }
            } else {
                // run() executes on this worker thread, so the toast is posted to the Handler's
                // looper thread to be shown there.
                handler.post(new Runnable() {//Toast只能在主线程显示
                    @Override
                    public void run() {
                        Toast.makeText(context, Environment.getExternalStorageState(),
                                Toast.LENGTH_SHORT).show();
                    }
                });
                message.what = 3;
            }
        } catch (Exception ex) {
            // Any exception in setup or notification building is reported as a failed download.
            message.what = 3;
        } finally {
            // Sends the message whatever path was taken, so the caller always receives a result
            // for this run.
            handler.sendMessage(message);
        }
    }
}
