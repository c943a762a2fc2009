/*
 * Stand-in for the sign-in screen (not rebuilt here): says the service is not available.
 */
package com.ixbenex.xdrawtool.wxapi;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.ixbenex.xdrawtool.Activity.BaseActivity;

public class LoginActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(this);
        textView.setGravity(Gravity.CENTER);
        textView.setText("账号与会员服务在此版本中不可用");
        setContentView(textView);
    }
}
