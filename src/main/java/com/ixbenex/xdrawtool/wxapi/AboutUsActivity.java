/*
 * Fills the layout's version field with PhoneUtil's version name, which is empty if the package
 * lookup fails.
 */
package com.ixbenex.xdrawtool.wxapi;

import android.os.Bundle;
import android.widget.TextView;

import com.ixbenex.xdrawtool.Activity.BaseActivity;
import com.ixbenex.xdrawtool.R;

public class AboutUsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        ((TextView) findViewById(R.id.id_version)).setText("版本：" + PhoneUtil.getAPPVersion());
    }
}
