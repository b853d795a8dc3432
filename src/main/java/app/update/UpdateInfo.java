/*
 * Holds the three values parsed from the update response: the APK download URL, the version string
 * compared with the installed version, and the change notes shown in the update dialog. toString
 * labels the URL with the apk_url key used in the JSON.
 */
package app.update;

public class UpdateInfo {

    private String apkUrl;  // 实际apk的下载地址
    private String version; // 版本号
    private String content;   // 更新日志

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getApkUrl() {
        return apkUrl;
    }

    public void setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    @Override
    public String toString() {
        return "UpdateInfo{" +
                "apk_url='" + apkUrl + '\'' +
                ", version='" + version + '\'' +
                ", content='" + content + '\'' +
                '}';
    }
}
