/*
 * Shows each hot city's short name in a single-layout list built on the shared list base, which
 * inflates rows and calls convert for each item.
 */
package app.adapter;

import android.content.Context;

import base.BaseListAdapter;
import base.ViewHolder;

import bean.HotCityBean;

import com.example.wls.demo.R;

public class HotCityAdapter extends BaseListAdapter<HotCityBean>
{

    public HotCityAdapter(Context context)
    {
        super(context, R.layout.adapter_hotcity);
    }

    @Override
    public void convert(ViewHolder holder, HotCityBean hotCityBean, int position)
    {

        holder.setText(R.id.text_hotcity, hotCityBean.getShortname());
    }
}
