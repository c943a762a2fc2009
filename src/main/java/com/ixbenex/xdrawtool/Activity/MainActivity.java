/*
 * Runs the app's main screen: a swipeable pager with one page for all items plus one page per
 * stored category, and a side drawer that shows the account and the settings entries. Category
 * rows are read from the database and sorted by sort number, then turned into parallel lists of
 * fragments and tab titles. The pager adapter reads those lists when it is called, so each rebuild
 * replaces every page. Rebuilds run on every resume and on each category-change event delivered
 * through EventBus. The drawer's account block is redrawn by freshView from stored session,
 * login-type and VIP values, after a server refresh when one is possible.
 */
package com.ixbenex.xdrawtool.Activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixbenex.xdrawtool.AD.ADSDK;
import com.ixbenex.xdrawtool.AD.MyApp;
import com.ixbenex.xdrawtool.AD.OnBasicListener;
import com.ixbenex.xdrawtool.Bean.ChangPagerBean;
import com.ixbenex.xdrawtool.Bean.SQL.DrawBeanSqlUtil;
import com.ixbenex.xdrawtool.Bean.SQL.RangeBean;
import com.ixbenex.xdrawtool.Bean.SQL.RangeBeanSqlUtil;
import com.ixbenex.xdrawtool.R;
import com.ixbenex.xdrawtool.Util.ActivityUtil;
import com.ixbenex.xdrawtool.Util.DataUtil;
import com.ixbenex.xdrawtool.Util.DebugUtli;
import com.ixbenex.xdrawtool.Util.LayoutDialogUtil;
import com.ixbenex.xdrawtool.Util.TimeUtils;
import com.ixbenex.xdrawtool.wxapi.AboutUsActivity;
import com.ixbenex.xdrawtool.wxapi.DelUserActivity;
import com.ixbenex.xdrawtool.wxapi.HttpUtilXYPro;
import com.ixbenex.xdrawtool.wxapi.LoginActivity;
import com.ixbenex.xdrawtool.wxapi.PayVIPActivity;
import com.ixbenex.xdrawtool.wxapi.PhoneUtil;
import com.ixbenex.xdrawtool.wxapi.YYPaySDK;
import com.youyi.tablayout.YYTabLayout;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnSelectListener;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.SignEnum;
import com.youyi.yyviewsdklibrary.View.MyNameDetailView;
import com.youyi.yyviewsdklibrary.View.roundedimageview.RoundedImageView;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "MainActivity00";
    private DrawerLayout mIdDrawlayout;

    private YYTabLayout mIdTbThree;
    private ViewPager mIdViewPager;
    private LinearLayout mIdLoginLayout;
    private RoundedImageView mImgUserLogo;
    private TextView mIdUserId;
    private ImageView mIdUserIdCopy;
    private TextView mIdUserName;
    private TextView mIdOfftime;

    private ImageView mIdVipYes;
    private MyNameDetailView mIdBtQuetion;
    private MyNameDetailView mIdBtUpdate;
    private MyNameDetailView mIdBtShare;
    private MyNameDetailView mIdLoginOut;
    private MyNameDetailView mIdDelUser;
    private TextView mIdBtExit;
    private ImageView mSortList;
    /**
     * Parallel with mTitleArray: index 0 is the all-items page and index i+1 is the i-th category
     * after sorting. initData replaces both lists as a whole and never edits them in place.
     */
    private List<Fragment> mFragments;
    private MyPagerAdapter mMyPagerAdapter;
    private String[] mTitleArray;
    /**
     * Categories as last read by initData, already sorted by sort number.
     */
    private List<RangeBean> mRangeBeanList;
    private ImageView mTopLeft;
    private ImageView mTopSetting;
    private LinearLayout mIdLeft;
    private RelativeLayout mIdVipLayout;
    private MyNameDetailView mIdServer;
    private MyNameDetailView mIdPrivate;
    private MyNameDetailView mIdAboutUs;
    private MyNameDetailView mBtShareList;
    private LinearLayout mIdUserIdLayout;
    private MyNameDetailView mBtShareSdk;
    private View mIdServerLine;
    private ScrollView mIdScrollvewi;
    private LinearLayout mIdGdtLayout;
    /**
     * Shared by the two web-page entries; it only ever holds the intent that was built last.
     */
    private Intent mIntent;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // initView must run before initSetting, because initSetting attaches listeners to the
        // fields that initView fills.
        initView();
        initSetting();
        // The default categories are seeded before setViewPager below, so they already appear in
        // the first set of tabs.
        initFirstData();
        // EventBus rejects a second registration of the same subscriber, so register only when not
        // yet registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // The signature check runs only on non-debug builds, so debug installs with another
        // signing key keep running.
        if (!DebugUtli.isDebugVersion(MyApp.getContext())) {
            if (!YYSDK.getInstance().isRightSign(SignEnum.yuchuang)) {
                //非调试版本签名校验失败时退出。
                MyApp.getInstance().exit();
            }
        }
        setViewPager();
        // Only debug builds get the long-press shortcut on the version entry.
        if (DebugUtli.isDebugVersion(MyApp.getContext())) {
            mIdBtUpdate.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ActivityUtil.skipActivity(MainActivity.this, xdrawDevActivity001.class);
                    return true;
                }
            });
        }

    }

    /**
     * 初始化第一次数据。
     */
    private void initFirstData() {

        // The stored first-run flag is true only until it is cleared below, so the three default
        // categories are added once per install.
        if (DataUtil.getFisrtData(this)) {
            // Each sort number is the current row count. On an empty table the three rows get 0, 1
            // and 2 and keep this order after sortList.
            RangeBeanSqlUtil.getInstance().add(new RangeBean(null, "涂鸦", RangeBeanSqlUtil.getInstance().searchAll().size(), TimeUtils.getCurrentTime()));
            RangeBeanSqlUtil.getInstance().add(new RangeBean(null, "速记", RangeBeanSqlUtil.getInstance().searchAll().size(), TimeUtils.getCurrentTime()));
            RangeBeanSqlUtil.getInstance().add(new RangeBean(null, "灵感", RangeBeanSqlUtil.getInstance().searchAll().size(), TimeUtils.getCurrentTime()));
            DataUtil.setFisrtData(this, false);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds the pages so that category changes made in other screens show when returning
        // here.
        noticChangeData();
        // When mIsGDT is set, the layout in mIdGdtLayout replaces the login block and both account
        // entries, and no user data is fetched.
        if (ADSDK.mIsGDT) {
            mIdGdtLayout.setVisibility(View.VISIBLE);
            mIdLoginLayout.setVisibility(View.GONE);
            mIdLoginOut.setVisibility(View.GONE);
            mIdDelUser.setVisibility(View.GONE);
        } else {
            mIdGdtLayout.setVisibility(View.GONE);
            mIdLoginLayout.setVisibility(View.VISIBLE);
            mIdLoginOut.setVisibility(View.VISIBLE);
            mIdDelUser.setVisibility(View.VISIBLE);
            getUserData();
        }
    }


    private void initView() {

        mTopLeft = findViewById(R.id.top_left);
        mIdLeft = findViewById(R.id.id_left);
        mIdDrawlayout = findViewById(R.id.id_drawlayout);
        mTopSetting = findViewById(R.id.top_setting);
        mIdTbThree = findViewById(R.id.id_tb_three);
        mIdViewPager = findViewById(R.id.id_view_pager);
        mSortList = findViewById(R.id.sort_list);


        mIdGdtLayout = findViewById(R.id.id_gdt_layout);

        mImgUserLogo = findViewById(R.id.img_user_logo);
        mIdUserName = findViewById(R.id.id_user_name);
        mIdUserId = findViewById(R.id.id_user_id);
        mIdUserIdCopy = findViewById(R.id.id_user_id_copy);
        mIdUserIdLayout = findViewById(R.id.id_user_id_layout);
        mIdOfftime = findViewById(R.id.id_offtime);
        mIdVipYes = findViewById(R.id.id_vip_yes);
        mIdLoginLayout = findViewById(R.id.id_login_layout);

        mIdVipLayout = findViewById(R.id.id_vip_layout);

        mIdBtQuetion = findViewById(R.id.id_bt_quetion);
        mIdBtUpdate = findViewById(R.id.id_bt_update);
        mIdBtShare = findViewById(R.id.id_bt_share);
        mIdServer = findViewById(R.id.id_server);
        mIdServerLine = findViewById(R.id.id_server_line);
        mIdPrivate = findViewById(R.id.id_private);
        mIdAboutUs = findViewById(R.id.id_about_us);
        mIdDelUser = findViewById(R.id.id_del_user);
        mIdLoginOut = findViewById(R.id.id_login_out);

        mBtShareList = findViewById(R.id.bt_share_list);
        mBtShareSdk = findViewById(R.id.bt_share_sdk);

        mIdBtExit = findViewById(R.id.id_bt_exit);
        mIdScrollvewi = findViewById(R.id.id_scrollvewi);
        // Only these five views go through the activity's onClick switch; every other entry gets
        // its own listener in initSetting.
        mTopLeft.setOnClickListener(this);
        mSortList.setOnClickListener(this);
        mTopSetting.setOnClickListener(this);
        mBtShareList.setOnClickListener(this);
        mBtShareSdk.setOnClickListener(this);
    }


    private void initSetting() {
        mIdVipLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A true result from checkLogin ends the click here, so the payment screen opens
                // only when checkLogin returns false.
                if (YYPaySDK.getInstance().checkLogin(MainActivity.this)) {
                    return;
                }
                ActivityUtil.skipActivity(MainActivity.this, PayVIPActivity.class);
            }
        });

        mIdLoginLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the side effect of checkLogin matters here; its result is ignored.
                YYPaySDK.getInstance().checkLogin(MainActivity.this);

            }
        });

        // Shows the app version as the detail text of the update entry.
        mIdBtUpdate.setDetail("当前版本" + PhoneUtil.getAPPVersion());

        mIdBtExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyApp.getInstance().exit();
            }
        });

        mIdUserIdCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The copied ID is the same IMEI value that freshView shows in mIdUserId.
                setCopyText(MyApp.getContext(), PhoneUtil.getIMEI(MyApp.getContext()));
                ToastUtil.success("ID复制成功！");
            }
        });

        mIdDelUser.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {
                ActivityUtil.skipActivity(MainActivity.this, DelUserActivity.class);
            }

            @Override
            public void onChecked(boolean isCheck) {

            }
        });

        mIdAboutUs.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {
                ActivityUtil.skipActivity(MainActivity.this, AboutUsActivity.class);

            }

            @Override
            public void onChecked(boolean isCheck) {

            }
        });


        mIdLoginOut.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {
                // Logout runs only after the user confirms. freshView then redraws the block in
                // its logged-out form, since the session value is read again there.
                LayoutDialogUtil.showSureDialog(MainActivity.this, "温馨提示", "您是否要退出登录么？", true, true, "取消", "确定", new LayoutDialogUtil.OnResultClickListener() {
                    @Override
                    public void result(boolean isSuccess) {
                        if (isSuccess) {
                            YYPaySDK.getInstance().loginOut();
                            freshView();
                        }
                    }
                });
            }

            @Override
            public void onChecked(boolean isCheck) {

            }
        });
        mIdServer.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {

                // Both legal entries open the same web-view screen with a title and a page under
                // ADSDK.HOST.
                mIntent = new Intent(MainActivity.this, WebViewActivity.class);
                mIntent.putExtra("title", "《服务协议》");
                mIntent.putExtra("url", ADSDK.HOST + "/server.html");
                startActivity(mIntent);
            }

            @Override
            public void onChecked(boolean isCheck) {

            }
        });

        mIdPrivate.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {

                mIntent = new Intent(MainActivity.this, WebViewActivity.class);
                mIntent.putExtra("title", "《隐私政策》");
                mIntent.putExtra("url", ADSDK.HOST + "/private.html");
                startActivity(mIntent);
            }

            @Override
            public void onChecked(boolean isCheck) {

            }
        });

        // Tapping the update entry shows a fixed message; no server check is made.
        mIdBtUpdate.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {
                ToastUtil.info("已经是最新版本！");
            }

            @Override
            public void onChecked(boolean isCheck) {

            }
        });
        mIdBtQuetion.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {
                sendMail();
            }

            @Override
            public void onChecked(boolean isCheck) {

            }
        });
        mIdBtShare.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {
                shareapk();
            }

            @Override
            public void onChecked(boolean isCheck) {

            }
        });

    }

    /**
     * 复制到剪切板
     *
     * @param context
     * @param text
     */

    public static void setCopyText(Context context, String text) {
        // Static and given a context, so it works without this activity. The label passed to
        // ClipData is not shown to the user.
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        //创建一个剪贴数据集，包含一个普通文本数据条目（需要复制的数据）
        ClipData clipData = ClipData.newPlainText("Label", text);
        //把数据集设置（复制）到剪贴板
        clipboard.setPrimaryClip(clipData);
    }

    //同步数据。
    private void getUserData() {
        // The server is contacted only when a network is available and a session id is stored.
        // Otherwise the block is drawn from stored values alone.
        if (isNetworkConnected(MyApp.getContext())) {
            if (!TextUtils.isEmpty(YYPaySDK.getSessionID(MyApp.getContext()))) {
                findUserBean();
            } else {
                freshView();
            }
        } else {
            freshView();
        }
    }

    /**
     * 获取网络状态
     *
     * @param context
     * @return true&false  true 表示网络已连接 false表示未连接
     */
    public boolean isNetworkConnected(Context context) {
        // Returns false for a null context or when there is no active network; otherwise it
        // returns that network's isAvailable value.
        if (context != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null) {
                return networkInfo.isAvailable();
            }
        }
        return false;
    }


    void findUserBean() {
        // Draws the stored state at once so the drawer is filled while the request runs. It draws
        // again when the result arrives, whether or not the request succeeded.
        freshView();
        HttpUtilXYPro.getInstance().findUserBean(new OnBasicListener() {
            @Override
            public void result(boolean isSuccess, String msg) {
                freshView();
            }
        }, new HttpUtilXYPro.OnOffLine() {
            @Override
            public void result(boolean isOffLine) {
                // An offline result means the stored session is no longer accepted. The block is
                // redrawn and the user must choose either to log in again or to exit.
                if (isOffLine) {
                    freshView();
                    YYPaySDK.getInstance().showSureDialog(MainActivity.this, true, "温馨提示", "您的登录信息已过期，请重新登录！", true, true, "退出系统", "重新登录", new YYPaySDK.OnResultClickListener() {
                        @Override
                        public void result(boolean isSure) {
                            if (isSure) {
                                Intent intent = new Intent(MyApp.getContext(), LoginActivity.class);
                                // The login screen is started from the application context, which
                                // is not an activity, so Android requires FLAG_ACTIVITY_NEW_TASK.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                MyApp.getContext().startActivity(intent);
                            } else {
                                MyApp.getInstance().exit();
                            }
                        }
                    });

                }
            }
        });
    }

    private void freshView() {
        // Any exception while redrawing is printed and swallowed, which can leave the views partly
        // updated.
        try {
            // A non-empty session id is what counts as logged in, both here and in getUserData.
            if (!TextUtils.isEmpty(YYPaySDK.getSessionID(MyApp.getContext()))) {
                //使用IMEI 做唯一标识。
                mIdUserIdLayout.setVisibility(View.VISIBLE);
                mIdUserId.setText(PhoneUtil.getIMEI(MyApp.getContext()));
                // WeChat logins show the stored nickname and avatar. Other logins show device
                // brand and model with the bundled icon.
                if (YYPaySDK.getLoginByWx(MyApp.getContext())) {
                    mIdLoginOut.setVisibility(View.VISIBLE);
                    mIdDelUser.setVisibility(View.VISIBLE);
                    mIdUserName.setText(YYPaySDK.getWxNickName(MyApp.getContext()));
                    Glide.with(this).load(YYPaySDK.getWxImg(MyApp.getContext())).into(mImgUserLogo);
                } else {
                    mIdLoginOut.setVisibility(View.VISIBLE);
                    mIdDelUser.setVisibility(View.VISIBLE);
                    mIdUserName.setText(PhoneUtil.getBrand() + "\r" + PhoneUtil.getModel());
                    Glide.with(this).load(R.drawable.icon).into(mImgUserLogo);
                }
                // For VIP users, the expiry line ends up hidden when mIsGDT is set and visible
                // otherwise.
                if (YYPaySDK.getVip(MyApp.getContext())) {
                    mIdOfftime.setVisibility(View.VISIBLE);
                    if (ADSDK.mIsGDT) {
                        mIdOfftime.setVisibility(View.GONE);
                    } else {
                        mIdOfftime.setVisibility(View.VISIBLE);
                    }
                    String offTime = YYPaySDK.getOffTime(MyApp.getContext());
                    // A stored off-time starting with "21" shows the permanent-member text. Any
                    // other value is shown as it is.
                    if (offTime.startsWith("21")) {
                        mIdOfftime.setText("到期时间：永久会员");

                    } else {
                        mIdOfftime.setText("到期时间：" + offTime);
                    }


                    // VIP users see the badge and not the purchase entry. Non-VIP users see the
                    // reverse.
                    mIdVipYes.setVisibility(View.VISIBLE);
                    mIdVipLayout.setVisibility(View.GONE);

                } else {
                    mIdOfftime.setVisibility(View.VISIBLE);
                    mIdOfftime.setText("普通用户");
                    mIdVipYes.setVisibility(View.GONE);
                    mIdVipLayout.setVisibility(View.VISIBLE);
                }
            } else {
                // Logged out: the ID row, badge, purchase entry, logout and delete-account entries
                // are hidden, and a login prompt with a default image is shown.
                mIdUserIdLayout.setVisibility(View.GONE);
                mIdOfftime.setVisibility(View.VISIBLE);
                mIdUserName.setText("登录账号");
                Glide.with(this).load(R.drawable.http_login_bg).into(mImgUserLogo);
                mIdOfftime.setText("登录账号，畅享专属权益");
                mIdVipYes.setVisibility(View.GONE);
                mIdVipLayout.setVisibility(View.GONE);
                mIdLoginOut.setVisibility(View.GONE);
                mIdDelUser.setVisibility(View.GONE);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onClick(View v) {

        // Handles the five views given this listener in initView.
        switch (v.getId()) {
            case R.id.top_left:
                mIdDrawlayout.openDrawer(Gravity.START);
                break;
            case R.id.top_setting:
                String[] items = {"清空数据", "退出系统"};
                // Popup position 0 clears the data and position 1 exits. Any other position does
                // nothing.
                YYSDK.getInstance().showPopup(MainActivity.this, items, null, v, new OnSelectListener() {
                    @Override
                    public void onSelect(int position, String text) {

                        switch (position) {
                            case 0:
                                // When the database holds no items, the user gets a warning and no
                                // confirmation dialog.
                                if (DrawBeanSqlUtil.getInstance().searchAllRange().size() == 0) {
                                    ToastUtil.warning("请先添加内容");
                                    return;
                                }
                                LayoutDialogUtil.showSureDialog(MainActivity.this, "温馨提示", "清空后将无法恢复，您确定要清空么？", true, true, "取消", "确定清空", new LayoutDialogUtil.OnResultClickListener() {
                                    @Override
                                    public void result(boolean isSuccess) {
                                        if (isSuccess) {
                                            // Deletion runs only on confirmation and cannot be
                                            // undone. The pages are not rebuilt here.
                                            DrawBeanSqlUtil.getInstance().delAll();
                                        }
                                    }
                                });

                                break;
                            case 1:
                                MyApp.getInstance().exit();
                                break;
                        }
                    }
                });
                break;
            case R.id.sort_list:
                //查看分类。
                ActivityUtil.skipActivity(MainActivity.this, RangeListActivity.class);

                break;
            case R.id.bt_share_list:
                YYSDK.getInstance().jumpShareList(MainActivity.this);
                break;

            case R.id.bt_share_sdk:
                YYSDK.getInstance().jumpShareSDK(MainActivity.this);
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Mirrors the guarded registration in onCreate, so this activity stops getting events once
        // it is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 发送邮件
     *
     */
    private void sendMail() {
        try {
            // ACTION_SENDTO with a mailto URI lets only mail apps respond. If none is installed,
            // startActivity throws, and the catch below shows a warning instead.
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            // The body lists device brand, model, Android version and the IMEI, each after a label
            // from string resources.
            String content = getString(R.string.pbb) + PhoneUtil.getBrand() + "\n" + getString(R.string.pdn) + PhoneUtil.getModel() + "\n【手机版本】: Android" + PhoneUtil.getSystemVersion() + "\n【用户信息】:" + PhoneUtil.getIMEI(MyApp.getContext()) + "\n" + getString(R.string.qsn);
            // 需要发送的用户邮箱地址
            Uri uri = Uri.parse("mailto:support@feedback.example");
            intent.setData(uri);
            // 设置需要发送的标题
            intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.bmd) + getVersion());
            // 需要发送的内容
            intent.putExtra(Intent.EXTRA_TEXT, content);
            // The subject uses a string resource followed by getVersion, which may be empty.
            startActivity(intent);
        } catch (Exception e) {
            ToastUtil.warning(getString(R.string.pnsp));
            e.printStackTrace();
        }
    }

    /**
     * 分享下载链接。
     */
    private void shareapk() {

        // Shares a store page built from the package name as plain text through the system
        // chooser, so the user picks the target app.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, "https://sj.qq.com/myapp/detail.htm?apkName=" + getPackageName());
        intent.setType("text/plain");
        startActivity(Intent.createChooser(intent, "分享到"));

    }

    /**
     * Returns the versionName from the package manager, or an empty string if the lookup throws.
     */
    private String getVersion() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    //分类变化时刷新
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ChangPagerBean event) {
        // Delivered on the main thread, so the pages and tabs can be rebuilt here directly.
        noticChangeData();
    }

    private void setViewPager() {
        //设置适配器
        initData();
        mMyPagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        mIdViewPager.setAdapter(mMyPagerAdapter);
        setTabs(mIdViewPager, mIdTbThree);
        // Every callback of this listener is empty; page changes trigger no work here.
        mIdViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int page) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        //默认显示第一页
        mIdViewPager.setCurrentItem(0);
    }

    //初始化数据。
    private void initData() {
        // New list objects each time, so the adapter sees the new set on its next call.
        mFragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        // The list returned by the query is sorted in place and kept in mRangeBeanList.
        mRangeBeanList = RangeBeanSqlUtil.getInstance().searchAll();
        sortList(mRangeBeanList);
        // The all-items page is built with an empty category name and always sits at index 0,
        // titled 全部.
        mFragments.add(new ImgRangeFragment(this, ""));
        titles.add("全部");
        for (RangeBean bean : mRangeBeanList) {
            mFragments.add(new ImgRangeFragment(this, bean.getRangeName()));
            titles.add(bean.getRangeName());
        }
        // Converts the titles to the array form that the tab layout and getPageTitle use.
        mTitleArray = titles.toArray(new String[titles.size()]);

    }

    private void sortList(List<RangeBean> rangeBeanList) {

        // Ascending by sort number. For example, 2, 0, 1 becomes 0, 1, 2. Collections.sort is
        // stable, so rows with equal numbers keep their query order.
        Collections.sort(rangeBeanList, new Comparator<RangeBean>() {
            @Override
            public int compare(RangeBean o1, RangeBean o2) {
                //根据编号，由小到大排序
                if (o1.getSortNum() > o2.getSortNum()) {
                    return 1;
                } else if (o1.getSortNum() == o2.getSortNum()) {
                    return 0;
                } else {
                    return -1;
                }
            }
        });

    }

    private void noticChangeData() {
        initData();
        // Before setViewPager has created the adapter, only the lists are rebuilt. After that, the
        // pager and tabs are refreshed too.
        if (mMyPagerAdapter != null) {
            mMyPagerAdapter.notifyDataSetChanged();
            if (mFragments.size() > 0) {
                // The tabs are rebound to the new title array and the pager returns to the first
                // page, so every rebuild lands on the all-items page.
                setTabs(mIdViewPager, mIdTbThree);
                mIdViewPager.setCurrentItem(0);
            }
        }
    }

    /**
     * The adapter reads mFragments and mTitleArray at call time, so replacing those fields and
     * calling notifyDataSetChanged changes the page count and, through POSITION_NONE, every page.
     */
    private class MyPagerAdapter extends FragmentStatePagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Indexed in step with mFragments, so both arrays must come from the same initData
            // call.
            return mTitleArray[position];
        }

        @Override
        public Fragment getItem(int position) {
            // Called for every page that is shown anew, so each page is the current list's.
            return mFragments.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }

    /**
     * Gives the tab layout the current titles together with the pager. Both selection callbacks
     * are empty.
     */
    private void setTabs(final ViewPager viewPager, final YYTabLayout tabLayout) {

        YYTabLayout.OnSelectListener onSelectListener = new YYTabLayout.OnSelectListener() {
            @Override
            public void select(int position) {
            }

            @Override
            public void selectAgain(int position) {

            }

        };
        tabLayout.setData(mTitleArray, viewPager, onSelectListener);
    }


}
