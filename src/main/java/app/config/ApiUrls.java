/*
 * Endpoint addresses for the back end, each built once by joining the host_url string resource
 * with a path. Because these are interface fields, they are set when any of them is first read.
 * The host is read through AppContext.getInstance(), so the app context must exist before that
 * first read.
 */
package app.config;

import com.example.wls.demo.AppContext;
import com.example.wls.demo.R;

/**
 * 后台 API 集合
 */
public interface ApiUrls {
    // 服务器地址
    String hostUrl = AppContext.getInstance().getString(R.string.host_url);

    /**
     * Paths are appended with no separator, so any slash between host and path must already end
     * the host_url string.
     */
    String uploadUrl = hostUrl + "upload";          // 上传
    String hotCityUrl = hostUrl + "hotCity";        // 热门城市 获取
    String cityListUrl = hostUrl + "cityList";      // 所有城市 获取
    String suggestUrl = hostUrl + "suggest";        // 意见反馈

    String usedClassifyUrl = hostUrl + "usedClassify";  // 常用分类
    String filesUrl = hostUrl + "files";            // 文件上传

    String loginUrl = hostUrl + "login";                    // 登录
    String registerUrl = hostUrl + "register";              // 注册
    String captchaUrl = hostUrl + "mobile/captcha";         // 短信验证码
    String allClassifyUrl = hostUrl + "allClassify";        // 分类 获取
    String cachePlaceUrl = hostUrl + "cachePlace";          // 定位

    String imgDetailUrl = hostUrl + "imgDetail";        // 图片详情
    /**
     * Ends in "?page=", so a caller appends the page number straight onto this string.
     */
    String showImgUrl = hostUrl + "showImg?page=";        // 图片首页 获取
    String showRecommendUrl = hostUrl + "showRecommend";  // 推荐 获取

    String showVideoUrl = hostUrl + "showVideo";     // 视频首页 获取

    String personUrl = hostUrl + "person";          // 他人中心
    String myHomeUrl = hostUrl + "myHome";          // 个人中心

    String friendsUrl = hostUrl + "friends";        // 联系人 获取
    String myFansUrl = hostUrl + "myFans";          // 我的粉丝 获取
    String myFollowUrl = hostUrl + "myFollow";          // 我的关注
    String followUrl = hostUrl + "follow";               // 关注
    String forgetUrl = hostUrl + "forget";              // 忘记密码
    String userHomeUrl = hostUrl + "userHome";          // 他人主页
    String logoutUrl = hostUrl + "logout";              // 退出

    String writeUrl = hostUrl + "write";                    // 发布
    String myTrendsUrl = hostUrl + "myTrends";            // 我的动态
    String commNoticeUrl = hostUrl + "commNotice";          // 评论通知
    String collectUrl = hostUrl + "collect";                // 收藏
    String myNoticeUrl = hostUrl + "myNotice";              // 我的通知
    String delNoticeUrl = hostUrl + "delNotice";            // 消息删除
    String reportUrl = hostUrl + "report";                  // 举报

    /**
     * The path is kept exactly as spelled, including its mixed case.
     */
    String apkUrl = hostUrl + "apKUrl";                 // apk文件下载地址

    String articleDetailUrl = hostUrl + "articleDetail";           // 文章详情
    /**
     * Builds the same string as imgDetailUrl.
     */
    String imgDetailPageUrl = hostUrl + "imgDetail";            // 图片详情

    // 收藏
    String myCollectUrl = hostUrl + "myCollect";
    String commentListUrl = hostUrl + "commentList";

    String commentUrl = hostUrl + "comment";

    String praiseUrl = hostUrl + "praise";

    // 评论详情（评论——详情）
    String commentDetailUrl = hostUrl + "comDetail";

    // 删除
    String deleteArticleUrl = hostUrl + "delArticle";

    // 回复评论
    String replyUrl = hostUrl + "reply";
}
