/*
 * Finds a system message row's content view once, when the row is inflated, so rebinding only sets
 * its text.
 */
package app.adapter;

import android.view.View;
import android.widget.TextView;

import com.example.wls.demo.R;

class SystemMessageViewHolder {
    TextView contentView;
    final SystemMessageAdapter adapter;

    public SystemMessageViewHolder(SystemMessageAdapter adapter, View convertView) {
        this.adapter = adapter;
        contentView = (TextView) convertView.findViewById(R.id.sys_content);
    }
}
