/*
 * Drives the app-update flow. checkUpdate runs UpdateInfoTask on a new thread, which stores the
 * fetched info in updateInfo and signals updateHandler. UpdateMessageHandler then compares
 * versions and either shows the dialog or, for manual checks, a no-update toast. Confirming the
 * dialog starts ApkDownloader, which reports to downloadHandler, and a success leads to
 * installApk. Both handlers are created along with the checker, so it must be constructed on a
 * thread with a Looper.
 */
package app.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.example.wls.demo.R;

import java.io.File;
import java.math.BigInteger;

public class UpdateChecker {

    /**
     * Must be an Activity, because showUpdateDialog casts it to build the AlertDialog.
     */
    Context context;
    /**
     * When true, a check that finds no newer version still tells the user so. When false, it stays
     * silent.
     */
    boolean manualCheck = false;
    Handler updateHandler = new UpdateMessageHandler(this);
    public Handler downloadHandler = new DownloadMessageHandler(this);
    /**
     * Written by the background thread in UpdateInfoTask and read on the handler thread after the
     * message arrives.
     */
    UpdateInfo updateInfo;

    public UpdateChecker(Context context, boolean manualCheck) {
        this.context = context;
        this.manualCheck = manualCheck;
    }

    /**
     * 显示更新对话框
     */
    final void showUpdateDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder((Activity) this.context);
        builder.setMessage(this.updateInfo.getContent());
        builder.setTitle("请升级APP至版本" + updateInfo.getVersion());
        builder.setPositiveButton("确定", new UpdateConfirmListener(this)).setNegativeButton("取消", new UpdateCancelListener(this)).show();

    }

    /**
     * 判断是否有新版本
     */
    final boolean hasNewVersion() {
        // 比较版本号，是否需要更新
        String newVersion = this.updateInfo.getVersion();
        Log.e("update", "最新版本号:" + newVersion);
        // An empty or null fetched version never counts as newer. Otherwise "1.10" against "1.9"
        // compares 1 with 1, then 10 with 9, giving a positive result.
        return !TextUtils.isEmpty(newVersion)
                && compareVersion(newVersion, getCurrentVersion()) > 0;
    }

    // 按点分段逐段比较数字（每段取其第一串数字，缺的段为0）
    private static int compareVersion(String a, String b) {
        // The pattern splits on literal dots, so "1.2.3" yields three segments.
        String[] as = a.split("\\."), bs = b.split("\\.");
        for (int i = 0; i < Math.max(as.length, bs.length); i++) {
            // The first segment that differs decides the result. "2.0" equals "2" because the
            // missing segment counts as 0.
            int c = segment(as, i).compareTo(segment(bs, i));
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    // 第i段的第一串数字；缺的段为0
    private static BigInteger segment(String[] parts, int i) {
        // "v1.2-beta" yields segments "v1" and "2-beta", which reduce to 1 and 2. A segment
        // without digits, or a missing one, becomes "0". BigInteger keeps long digit runs from
        // overflowing.
        return new BigInteger("0" + (i < parts.length ? parts[i].replaceAll("^\\D*(\\d*).*$", "$1") : ""));
    }

    private String getCurrentVersion() {
        // 获取当前版本号
        String localVersion = "";
        PackageManager manager = this.context.getPackageManager();
        try {
            // getPackageName()返回你的app在AndroidManifest.xml配置的包名
            PackageInfo currentPackageInfo = manager.getPackageInfo(this.context.getPackageName(), 0);
            Log.e("update", "当前版本号:" + currentPackageInfo.versionName);
            localVersion = currentPackageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // If the package info cannot be read, the version string resource stands in as the
            // installed version.
            localVersion = this.context.getResources().getString(R.string.version);
        }
        return localVersion;
    }


    /**
     * 用于获取版本更新信息
     */
    public void checkUpdate() {
        // The fetch makes a blocking network call, so it runs on a new thread rather than the
        // caller's.
        new Thread(new UpdateInfoTask(this)).start();
    }

    void installApk() {
        //安装apk ↓
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Hard-codes the folder and file prefix. They must match ApkDownloader's appDirName and
        // the name UpdateConfirmListener passes, or the file will not be found.
        intent.setDataAndType(
                Uri.fromFile(new File(Environment
                                .getExternalStorageDirectory(), "bendishuo/" + "bendishuo" + updateInfo.getVersion()
                                + ".apk")),
                "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

}
