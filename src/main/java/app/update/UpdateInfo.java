package app.update;

public class UpdateInfo {

    private String content;  // 实际apk的下载地址
    private String version; // 版本号
    private String apkUrl;   // 更新日志

    public String getContent() {
        return apkUrl;
    }

    public void setContent(String content) {
        this.apkUrl = content;
    }

    public String getApkUrl() {
        return content;
    }

    public void setApkUrl(String apkUrl) {
        this.content = apkUrl;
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
                "apk_url='" + content + '\'' +
                ", version='" + version + '\'' +
                ", content='" + apkUrl + '\'' +
                '}';
    }
}
