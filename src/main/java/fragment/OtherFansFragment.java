/*
 * Shows the fragment_other_fans layout through BaseFragment, with no extra logic.
 */
package fragment;

import base.BaseFragment;

import com.example.wls.demo.R;

/*
  他人粉丝
 */
public class OtherFansFragment extends BaseFragment {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_other_fans;
    }
}
