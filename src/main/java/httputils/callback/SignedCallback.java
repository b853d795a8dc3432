/*
 * Signs outgoing requests. In onBefore the parent first adds the common headers and parameters.
 * Then a random nonce of 6 to 13 lowercase letters and digits and a Unix-seconds timestamp are
 * added, all URL parameters are sorted by name and joined as name=value pairs with &, and the
 * lowercase MD5 hex of that text is added as sign. Sorting runs after nonce and timestamp are
 * added, so both are part of what is signed.
 */
package httputils.callback;

import com.lzy.okhttputils.model.HttpParams;

import httputils.crypto.Md5Utils;

import java.security.SecureRandom;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Description: 携带签名的回调
 */

public abstract class SignedCallback<T> extends CommonHeadersCallback<T> {
    private final static Random random = new SecureRandom();

    private String randomString(int length) {
        String base = "0123456789abcdefghijklmnopqrstuvwxyz";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            sb.append(base.charAt(random.nextInt(base.length())));
        }
        return sb.toString();
    }

    /**
     * Copying into a TreeMap makes iteration follow the comparator's order and leaves the source
     * map as it was.
     */
    private Map<String, List<String>> sortParams(ConcurrentHashMap<String, List<String>> urlParamsMap) {
        ParamKeyComparator paramComparator = new ParamKeyComparator();
        TreeMap<String, List<String>> sortedParams = new TreeMap<>(paramComparator);
        for (Map.Entry<String, List<String>> entry : urlParamsMap.entrySet()) {
            sortedParams.put(entry.getKey(), entry.getValue());
        }
        return sortedParams;
    }

    private void addSignParams(HttpParams httpParams) {
        // 生成nonce值，范围为[6,13]
        int nonceLength = random.nextInt(8) + 6;
        // 设置nonce参数
        httpParams.put("nonce", randomString(nonceLength));
        // 设置timestamp参数
        httpParams.put("timestamp", (System.currentTimeMillis() / 1000) + "");
        // 按照参数名字母升序排列
        Map<String, List<String>> sortedParams = sortParams(httpParams.urlParamsMap);
        // 用于保存签名原始参数
        StringBuilder signTarget = new StringBuilder();
        for (Map.Entry<String, List<String>> entry : sortedParams.entrySet()) {
            signTarget.append(entry.getKey())
                    .append("=")
                    .append(entry.getValue())
                    .append("&");
        }
        // 去掉尾部的&号
        signTarget.delete(signTarget.length() - 1, signTarget.length());
        // 设置sign参数
        httpParams.put("sign", Md5Utils.md5(signTarget.toString()));
    }

    @Override
    public void onBefore(com.lzy.okhttputils.request.BaseRequest request) {
        super.onBefore(request);
        // super runs first so the token and common parameters are already in the map when the
        // signature is computed.
        addSignParams(request.getParams());
    }
}
