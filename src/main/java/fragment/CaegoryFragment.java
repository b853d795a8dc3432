/*
 * Manages two channel grids: the user's saved channels and the other channels the server offers.
 * initView loads the saved rows from the local database into myChannels. loadData then fetches all
 * classifications; ChannelListCallback stores them and posts to ChannelHandler, which removes the
 * saved ones and fills the other grid. Item clicks move channels between the lists through
 * MoveToMineTask and MoveToOthersTask. applyChannelChanges reports a selected position, or -1, to
 * the host activity.
 */
package fragment;

import app.adapter.ChannelAdapter;
import app.adapter.OtherChannelAdapter;
import app.config.ApiUrls;
import database.Classification;
import database.ClassificationManager;
import httputils.request.HttpRequester;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;

import base.BaseFragment;

import bean.ChannelBean;

import com.example.wls.demo.MoreChannelActivity;
import com.example.wls.demo.R;
import com.lzy.okhttputils.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

public class CaegoryFragment extends BaseFragment implements View.OnClickListener {

    private GridView otherChannelGrid;

    /**
     * Snapshot of the database taken in initView; ChannelHandler compares server names against it.
     */
    List<Classification> savedChannels;
    /**
     * Replaced wholesale by ChannelListCallback when the server answers.
     */
    List<ChannelBean> serverChannels;


    GridView myChannelGrid;

    /**
     * editMode is toggled by EditButtonListener; in it, clicks on my grid remove channels instead
     * of selecting them.
     */
    boolean editMode = false;
    /**
     * needsRefresh makes the next applyChannelChanges call notify the activity, and pendingSelect
     * says whether that call reports selectedPosition or -1.
     */
    boolean needsRefresh = false;
    boolean pendingSelect = false;
    Button editButton;
    int selectedPosition;
    /**
     * Set only when the host activity implements OnPositionSelectedListener.
     */
    private OnPositionSelectedListener callback;
    List<ChannelBean> myChannels;
    List<ChannelBean> otherChannels;
    ClassificationManager channelDao;
    ChannelAdapter myChannelAdapter;
    OtherChannelAdapter otherChannelAdapter;
    /**
     * A no-argument Handler binds to the looper of the thread that constructs this fragment, so
     * handleMessage runs there.
     */
    Handler channelHandler = new ChannelHandler(this);
    private Button moreButton;

    /**
     * Builds a fresh adapter over otherChannels on each call and rebinds the click listener to the
     * grid.
     */
    public void refreshOtherGrid() {
        otherChannelAdapter = new OtherChannelAdapter(getActivity(), otherChannels);
        otherChannelGrid.setAdapter(otherChannelAdapter);
        bindOtherGridClick();
    }
    private void bindOtherGridClick() {
            otherChannelGrid.setOnItemClickListener(new OtherGridItemClickListener(this));
    }

    /**
     * 获取全部分类
     */
    @Override
    protected void loadData() {
        String url = ApiUrls.allClassifyUrl;
        HttpRequester jsonRequester = new HttpRequester(url);
        HttpParams params = new HttpParams();
        // The response type comes from ChannelListType, so Gson yields a List of ChannelBean for
        // ChannelListCallback.
        jsonRequester.get(params, new ChannelListCallback<List<ChannelBean>>(this, new ChannelListType(this).getType()), false);
    }

    /**
     * 初始化我的频道列表
     */
    public void setupMyGrid() {
        // Removes the entry whose name equals the literal "分类" from the saved list before it is
        // shown.
        for (int i = 0; i < myChannels.size(); i++) {
            if (myChannels.get(i).getName().equals("分类")) {
                myChannels.remove(i);
            }
        }
        myChannelAdapter = new ChannelAdapter(getActivity(), myChannels);
        myChannelGrid.setAdapter(myChannelAdapter);
        // Binds the other grid's listener early, before any server data has arrived.
        bindOtherGridClick();
        applyChannelChanges();

        // 绑定 修改按钮 点击事件
        editButton.setOnClickListener(new EditButtonListener(this));
        myChannelGrid.setOnItemClickListener(new GridItemClickListener(this));
    }

    public void applyChannelChanges() {
        List<String> channelNames = new ArrayList<String>();   // 当前频道名称
        for (int i = 0; i < myChannelAdapter.getCount(); ++i) {
            channelNames.add(myChannelAdapter.getItem(i).toString());
        }
        // Example: a normal click sets pendingSelect and position 3, so the activity gets 3; an
        // edit-mode removal sets only needsRefresh, so it gets -1. Both flags reset afterwards.
        if (needsRefresh) {
            if (pendingSelect) {
                callback.onPositionSelected(selectedPosition);
                pendingSelect = false;
            } else {
                callback.onPositionSelected(-1);
            }
            needsRefresh = false;
        }
        myChannelAdapter.notifyDataSetChanged();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_letter_layout;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The callback stays null when the activity does not implement the interface.
        if (activity instanceof OnPositionSelectedListener) {  // 判断 Activity 是否实现了 OnPositionSelectedListener 接口
            callback = (OnPositionSelectedListener) activity;
        }
    }

    @Override
    protected void initView(View view) {
        serverChannels = new ArrayList<ChannelBean>();
        channelDao = new ClassificationManager(getActivity());
        editButton = (Button) view.findViewById(R.id.btn_edit);
        moreButton = (Button) view.findViewById(R.id.btn_more);
        moreButton.setOnClickListener(this);
        myChannelGrid = (GridView) view.findViewById(R.id.drag_grid_view);
        otherChannelGrid = (GridView)view.findViewById(R.id.drag_grid_view2);
        otherChannels = new ArrayList<ChannelBean>();
        myChannels = new ArrayList<ChannelBean>();
        // Each database row becomes a ChannelBean, with its classify value used as the id.
        savedChannels = channelDao.queryAll();
        for(int i = 0; i < savedChannels.size(); i ++) {
            ChannelBean channel = new ChannelBean();
            channel.setId(savedChannels.get(i).getClassify());
            channel.setName(savedChannels.get(i).getName());
            myChannels.add(channel);
        }
        // The grid is built from local data only; the server list arrives later through loadData.
        setupMyGrid();
    }

    @Override
    public void onClick(View v) {
        // Any click routed here, which is only the more button, opens MoreChannelActivity.
        startActivity(new Intent(getActivity(), MoreChannelActivity.class));
    }
}
