/*
 * Builds its only view in code: one TextView with the version name from PhoneUtil on one line and
 * the package name on the next.
 */
package com.ixbenex.xdrawtool.Activity;

import android.os.Bundle;
import android.widget.TextView;

import com.ixbenex.xdrawtool.wxapi.PhoneUtil;

/**
 * Debug builds only: shows the app's version and package.
 */
public class xdrawDevActivity001 extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(this);
        // The version part is empty when PhoneUtil's package lookup fails.
        textView.setText("版本：" + PhoneUtil.getAPPVersion() + "\n包名：" + getPackageName());
        setContentView(textView);
    }
}
