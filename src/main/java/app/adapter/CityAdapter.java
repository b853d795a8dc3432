/*
 * Shows a city list in which type 0 items are letter labels and type 1 items are cities, each type
 * bound to its own layout; only city rows report themselves as enabled.
 */
package app.adapter;

import android.content.Context;

import base.BaseListAdapter;
import base.ViewHolder;

import bean.CityBean;

import com.example.wls.demo.R;

public class CityAdapter extends BaseListAdapter<CityBean> {


    public CityAdapter(Context context) {
        super(context, R.layout.adapter_city_lab, R.layout.adapter_city_list);
    }

    /**
     * 根据label索找项
     */
    public int indexOfLabel(String label) {
        // Linear scan that returns the first index whose item matches via eqLabel, or -1 when none
        // does or the list is empty.
        for (int i = 0, imax = items.size(); i < imax; ++i) {
            if (items.get(i).eqLabel(label)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void convert(ViewHolder holder, CityBean obj, final int pos) {
        //type=0为字母标签
        if (obj.getType()==0){
            holder.setText(R.id.pinyin_id, obj.getShortname());
        }else if (obj.getType()==1){
            holder.setText(R.id.city_shortname, obj.getShortname());
        }

    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getType();
    }

    @Override
    public boolean isEnabled(int position) {
        return this.getItemViewType(position) == 1;
    }
}
