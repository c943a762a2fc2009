/*
 * Splash screen that holds app start until the user accepts the service and privacy terms. On a
 * launch where DataUtil.getFisrtTip is true, it shows an agreement dialog. Its links open each
 * terms page in WebViewActivity, and cancel closes the screen. Confirm, once the checkbox is
 * ticked, clears the flag, runs MyApp init and then shows the ad. On other launches it goes
 * straight to init and the ad. When the ad listener reports back, the screen opens MainActivity
 * and finishes itself.
 */
package com.ixbenex.xdrawtool.AD;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.ixbenex.xdrawtool.Activity.MainActivity;
import com.ixbenex.xdrawtool.Activity.WebViewActivity;
import com.ixbenex.xdrawtool.R;
import com.ixbenex.xdrawtool.Util.DataUtil;
import com.ixbenex.xdrawtool.Util.LayoutDialogUtil;

public class FirstActivity extends Activity  {

    private static final String TAG = "SplashActivity00";

    /**
     * Shared by both terms links; each click overwrites it with a fresh intent.
     */
    private Intent mIntent;
    private Dialog mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉标题栏
        // requestWindowFeature must run before setContentView below, or the platform throws.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        showTip();

    }

    private void showTip(){

        if (DataUtil.getFisrtTip(this)){
            // Dismisses a dialog left from an earlier call before the reference is replaced.
            if (mDialog != null && mDialog.isShowing()){
                mDialog.dismiss();
            }
            mDialog = LayoutDialogUtil.createDailog(this, R.layout.dialog_xy_agreement);
            // Not cancelable, so back or an outside tap cannot skip the choice; only cancel or
            // confirm close it.
            mDialog.setCancelable(false);
            TextView idContent = mDialog.findViewById(R.id.id_content);
            TextView tvServer = mDialog.findViewById(R.id.tv_server);
            TextView tvPrivate = mDialog.findViewById(R.id.tv_private);
            TextView tvCancel = mDialog.findViewById(R.id.tv_cancel);
            TextView tvSure = mDialog.findViewById(R.id.tv_sure);
            CheckBox checkBox = mDialog.findViewById(R.id.id_checkbox);
            idContent.setText("感谢您使用本软件，应国家工信部要求，同时为了更好地保护您的合法权益。请您务必在使用本软件前，认真阅读《服务协议》和《隐私政策》里面的全部条款，建议您在理解条款并接受的情况下才点击同意，一旦您点击了同意，即表示您已经阅读并接受条款的全部内容，该条款内容将构成对您具有法律约束力的法律文件。");

            tvServer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The page address is ADSDK.HOST plus a fixed page name, and the title is
                    // shown by the web view screen.
                    mIntent = new Intent(FirstActivity.this, WebViewActivity.class);
                    mIntent.putExtra("title","《服务协议》");
                    mIntent.putExtra("url",ADSDK.HOST+"/server.html");
                    startActivity(mIntent);
                }
            });

            tvPrivate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mIntent = new Intent(FirstActivity.this, WebViewActivity.class);
                    mIntent.putExtra("title","《隐私政策》");
                    mIntent.putExtra("url",ADSDK.HOST+"/private.html");
                    startActivity(mIntent);
                }
            });

            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Declining skips init and the ad, and leaves the flag set, so the dialog
                    // returns on the next launch.
                    mDialog.dismiss();
                    finish();
                }
            });

            tvSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Confirm only toasts until the checkbox is ticked.
                    if (!checkBox.isChecked()){
                        Toast.makeText(FirstActivity.this, "请先勾选同意按钮才可继续！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Cleared before init so later launches take the else branch; on this path
                    // init runs only after consent.
                    DataUtil.setFisrtTip(FirstActivity.this,false);
                    MyApp.getInstance().init();
                    mDialog.dismiss();
                    showAD();
                }
            });

        }else {
            MyApp.getInstance().init();
            showAD();
        }

    }

    private void showAD() {

        // The click flag is ignored, so the main screen opens whether or not the ad was clicked.
        ADSDK.getInstance().showAD(this, true, new ADSDK.OnADFinishListener() {
            @Override
            public void result(boolean isClick) {
                jumMain();
            }
        });
    }

    private void jumMain(){
        startActivity(new Intent(this, MainActivity.class));
        // Finished so that back from MainActivity does not return to the splash.
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // These keys are consumed, so back cannot leave the splash while the dialog or ad is up;
        // other keys get default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
