/*
 * Shows a dropdown list of icon-and-text entries below an anchor view, rebuilt on each show()
 * call. show inflates the content, attaches a PopupAdapter, and sizes the window from the entry
 * count. It also installs a touch listener that closes the menu and a dismiss listener that
 * restores window alpha. A row tap goes through the adapter to itemClickListener and then to
 * dismiss(). items and images are read in parallel by position.
 */
package ui.popup;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.example.wls.demo.AppContext;
import com.example.wls.demo.R;

public class PopupMenu {
    private PopupWindow popupWindow;
    private ListView listView;
    private PopupAdapter adapter;
    /**
     * Read directly by PopupItemClickListener, without a null check, when a row is tapped.
     */
    OnPopupItemClickListener itemClickListener;

    /**
     * Cast to Activity by PopupDismissListener, so it must be an Activity.
     */
    Context context;

    private int[] images; //数据源图标
    private String[] items;//数据源文字

    public PopupMenu(Context mContext, String[] items, int[] images){
        this.context = mContext;
        this.items = items;
        this.images  =images;
    }

    /**
     * dp转为 px的方法
     * @param context
     * @param dpValue
     * @return
     */
    public int dpToPx(Context context, float dpValue) {
        // Converts using the screen density: 160 dp at density 2.0 gives 320 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.getResources().getDisplayMetrics());
    }

    /**
     * 取消弹出Popwindow
     *
     */
    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            // Clearing the reference makes a second dismiss() a no-op, and the next show() builds
            // a new window.
            popupWindow = null;
        }
    }

    /**
     * 弹出Popwindow
     *
     */
    public void show(View v) {
        View contentView = LayoutInflater.from(AppContext.getInstance()).inflate(R.layout.layout_push_pop, null);

        listView = (ListView) contentView.findViewById(R.id.push_listview);
        adapter = new PopupAdapter(this, context, items, images);
        listView.setAdapter(adapter);
        int width = dpToPx(context, 160f);
        // Height is 45 dp per entry, counted from images: three entries at density 2.0 give 90 × 3
        // = 270 px.
        int height = dpToPx(context, 45) * images.length;
        popupWindow = new PopupWindow(contentView, width, height);
        //使其聚集
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        //设置背景
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAsDropDown(v);
        // Any touch that reaches the content view closes the menu through PopupTouchListener.
        contentView.setOnTouchListener(new PopupTouchListener(this));
        popupWindow.setOnDismissListener(new PopupDismissListener(this));

    }

    public void setItemClickListener(OnPopupItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
