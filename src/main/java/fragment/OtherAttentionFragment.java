/*
 * Shows the fragment_other_attention layout through BaseFragment, with no extra logic.
 */
package fragment;

import base.BaseFragment;

import com.example.wls.demo.R;

public class OtherAttentionFragment extends BaseFragment {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_other_attention;
    }
}
