/*
 * Handles the reply to a delete request sent by DynamicListAdapter, on top of a progress-dialog
 * callback. On success it shows a short toast and removes the item at the adapter's
 * selectedPosition, which the confirm listeners set just before sending. On error it runs the base
 * handling and then shows a failure toast.
 */
package app.adapter;

import android.app.Activity;
import android.widget.Toast;

import com.example.wls.demo.AppContext;

import httputils.callback.ProgressDialogCallback;

class  DynamicDeleteCallback<T> extends ProgressDialogCallback<T>
{
    final DynamicListAdapter adapter;

    public DynamicDeleteCallback(DynamicListAdapter adapter, Activity activity, Class clazz)
    {
        super(activity, clazz);
        this.adapter = adapter;
    }

    @Override
    public  void onResponse( boolean flag, T t,  okhttp3.Request  request,  okhttp3.Response   response)
    {
        Toast.makeText(AppContext.getInstance(), "\u5220\u9664\u6210\u529F", Toast.LENGTH_SHORT).show();
        // The list changes only here, so a failed delete leaves the row in place.
        adapter.items.remove(adapter.selectedPosition);
        adapter.notifyDataSetChanged();
    }

    @Override
    public  void onError(boolean flag,  okhttp3.Call  call, okhttp3.Response response, Exception exception)
    {
        super.onError(flag, call, response, exception);
        Toast.makeText(AppContext.getInstance(), "\u5220\u9664\u5931\u8D25", Toast.LENGTH_SHORT).show();
    }
}
