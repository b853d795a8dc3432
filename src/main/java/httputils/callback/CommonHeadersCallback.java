/*
 * Base callback that attaches two fixed headers and three fixed parameters, one of them a token,
 * to a request just before it is sent, so subclasses that call super get them too.
 */
package httputils.callback;

public abstract class CommonHeadersCallback<T> extends com.lzy.okhttputils.callback.AbsCallback<T> {

    @Override
    public void onBefore(com.lzy.okhttputils.request.BaseRequest request) {
        super.onBefore(request);
        //请求头可以添加公共的、也可以在每个实体的回调中添加
        request.headers("CallBackHeaderKey1", "CallBackHeaderValue1")
                .headers("CallBackHeaderKey2", "CallBackHeaderValue2");
        //所有请求都添加相同的参数
        request.params("CallBackParamsKey1", "CallBackParamsValue1")
                .params("CallBackParamsKey2", "CallBackParamsValue1")
                .params("token", "YOUR_API_TOKEN");
    }
}
