/*
 * Detail list fragment that fills its list with 20 generated lines labelled with the "id"
 * argument. onCreate reads the id before onActivityCreated builds the list.
 */
package fragment;

import app.adapter.RightItemAdapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.example.wls.demo.R;

import java.util.ArrayList;
import java.util.List;

public class RightFragment extends Fragment {
    private View rootView;
    private RightItemAdapter adapter;
    private List<String> items;
    private ListView listView;
    /**
     * Stays 0 when no "id" argument was supplied.
     */
    private int categoryId = 0;      // 初始化，有待获取
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_right_item, container, false);
        return rootView;
    }

    public void initList() {
        listView = (ListView) rootView.findViewById(R.id.list_id);
        items = new ArrayList<>();
        // Example: id 3 gives "3内容0" through "3内容19".
        for (int i = 0; i < 20; i++) {
            items.add(categoryId + "内容" + i);
        }
        adapter = new RightItemAdapter(getActivity(), items);
        listView.setAdapter(adapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the id only when arguments exist and contain the key.
        if (getArguments() != null && getArguments().containsKey("id")) {
            categoryId = getArguments().getInt("id");
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, because initList finds the list inside rootView.
        initList();
    }
}
