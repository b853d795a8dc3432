package httputils.callback;

public abstract class CommonHeadersCallback<T> extends com.lzy.okhttputils.a.a_2<T> {

    @Override
    public void a(com.lzy.okhttputils.d.a_2 request) {
        super.a(request);
        //请求头可以添加公共的、也可以在每个实体的回调中添加
        request.a("CallBackHeaderKey1", "CallBackHeaderValue1")
                .a("CallBackHeaderKey2", "CallBackHeaderValue2");
        //所有请求都添加相同的参数
        request.b("CallBackParamsKey1", "CallBackParamsValue1")
                .b("CallBackParamsKey2", "CallBackParamsValue1")
                .b("token", "YOUR_API_TOKEN");
    }
}
