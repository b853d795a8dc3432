/*
 * Activity stub whose getViewResid returns 0 rather than a layout id.
 */
package com.example.wls.demo;

import base.BaseActivity;

public class SetRegisterActivity extends BaseActivity {

    @Override
    protected int getViewResid() {
        return 0;
    }
}
