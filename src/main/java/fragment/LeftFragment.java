/*
 * Side menu that lists channel names and reports taps to its host. Names come from a newly built
 * MoreChannelActivity's getChannelNames. The list is built in onActivityCreated, after
 * onCreateView has inflated rootView. A tap calls the host's PositionListener and highlights the
 * row.
 */
package fragment;

import app.adapter.LeftMenuAdapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.example.wls.demo.MoreChannelActivity;
import com.example.wls.demo.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 频道fragment
 * 1. 获取频道名
 * 2. 新建列表listView
 * 3. 设置适配器
 * 4. 点击item
 * 5. 通知选中的位置
 */
public class LeftFragment extends Fragment implements AdapterView.OnItemClickListener {
    private View rootView;
    public List<String> menuItems;
    private ListView menuListView;
    private LeftMenuAdapter menuAdapter;
    public PositionListener menuListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A new view is inflated on each call, and initMenu later looks up its list.
        rootView = inflater.inflate(R.layout.fragment_left_layout, container, false);
        return rootView;
    }

    /**
     * left 菜单
     */
    public void initMenu() {
        // 1. 获取频道名
        String [] menuNames = new MoreChannelActivity().getChannelNames();
        // 2. 新建列表ListView
        menuListView = (ListView) rootView.findViewById(R.id.list_item);
        menuListView.setOnItemClickListener(this);
        menuItems = new ArrayList<>();
        // Copies the array into menuItems in order, so a menu position matches the array index.
        for(int i = 0; i < menuNames.length; i++) {
            menuItems.add(menuNames[i]);
        }
        // 3. 设置适配器
        menuAdapter = new LeftMenuAdapter(getActivity(), menuItems);
        menuListView.setAdapter(menuAdapter);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (!(context instanceof PositionListener)) {
        }
        // The cast throws ClassCastException when the host does not implement PositionListener.
        menuListener = (PositionListener) context;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must run after onCreateView, because initMenu reads rootView.
        initMenu();
    }

    // 4. 点击item
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 5. 通知选中的位置
        menuListener.onSelect(position);
        // The adapter highlights the row at the stored position once notified.
        menuAdapter.setSelectedPosition(position);
        menuAdapter.notifyDataSetChanged();
    }
}
