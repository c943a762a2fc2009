/*
 * Full-screen viewer that pages through saved drawings from DrawBeanSqlUtil. It shows all of them,
 * or one range named in the intent, and opens at the intent's position. showViewPager loads the
 * list, builds one DrawImgFragment per picture and resets the pager. It runs again after each
 * crop, rotate or delete so the pages reload from the files and the database. mPosition and
 * mDrawBean track the current page and are updated on each page change. The toolbar actions share,
 * crop, rotate, delete or copy that current picture to the system gallery.
 */
package com.ixbenex.xdrawtool.Activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixbenex.xdrawtool.AD.MyApp;
import com.ixbenex.xdrawtool.Bean.SQL.DrawBean;
import com.ixbenex.xdrawtool.Bean.SQL.DrawBeanSqlUtil;
import com.ixbenex.xdrawtool.R;
import com.ixbenex.xdrawtool.Util.ImgUtil;
import com.ixbenex.xdrawtool.Util.StateBarUtil;
import com.youyi.yycutsdklibrary.SDK.YYCutSDK;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DrawShowImgActivity extends BaseActivity implements View.OnClickListener {


    LinearLayout mIdRemain;
    ImageView mIdBack;
    TextView mIdPath;
    TextView mIdPositonNow;
    LinearLayout mIdTopLayout;
    ViewPager mIdViewPager;
    ImageView mIdShare;
    ImageView mIdEdit;
    ImageView mIdRotate;
    ImageView mIdDel;
    private ImageView mIdSave;
    LinearLayout mIdBottomLayout;

    private DrawImgFragment mDrawImgFragment;
    private List<DrawBean> mDrawBeanList;
    private ArrayList<Fragment> mFragmentArrayList;

    /**
     * Index of the shown page in mDrawBeanList, first from the intent, then kept in step by the
     * page listener.
     */
    private int mPosition;
    /**
     * Empty or missing means all pictures are shown.
     */
    private String mRangeName;
    private DrawBean mDrawBean;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ttt_show_img);

        initView();

        StateBarUtil.immersive(this);
        StateBarUtil.setPadding(this,mIdRemain);
        // Defaults to 0 and is used directly as an index into the list showViewPager loads.
        mPosition = getIntent().getIntExtra("position",0);
        mRangeName = getIntent().getStringExtra("rangeName");

        showViewPager();

    }


    private void showViewPager(){

        if (TextUtils.isEmpty(mRangeName)){
            mDrawBeanList = DrawBeanSqlUtil.getInstance().searchAllRange();
        }else {
            mDrawBeanList = DrawBeanSqlUtil.getInstance().searchAllByRange(mRangeName);
        }
        // Newest first, in the grid's order, so the grid's position opens the tapped picture.
        Collections.reverse(mDrawBeanList);

        // Returns before get(mPosition), which an empty list could not serve.
        if (mDrawBeanList.size() == 0){
            finish();
            return;
        }

        // A new fragment list and adapter on every call, so a reload replaces all old pages.
        mFragmentArrayList = new ArrayList<>();
        mIdPath.setText(mDrawBeanList.get(mPosition).getImgPath());
        // Shown one-based, so index 2 of 5 pictures reads "(3/5)".
        mIdPositonNow.setText("("+(mPosition+1)+"/"+ mDrawBeanList.size()+")");
        mDrawBean = mDrawBeanList.get(mPosition);

        for (DrawBean drawBean : mDrawBeanList){
            mFragmentArrayList.add(new DrawImgFragment(this,drawBean));
        }

        mIdViewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager(),mFragmentArrayList));
        mIdViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mPosition = position;
                // Keeps the current picture in step with the page the user swiped to; toolbar
                // actions read mDrawBean.
                mDrawImgFragment = (DrawImgFragment) mFragmentArrayList.get(position);
                mDrawBean = mDrawBeanList.get(position);
                mIdPath.setText(mDrawBean.getImgPath());
                mIdPositonNow.setText("("+(mPosition+1)+"/"+ mDrawBeanList.size()+")");
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Jumps without animation; mDrawImgFragment is then set directly for the starting page.
        mIdViewPager.setCurrentItem(mPosition,false);

        mDrawImgFragment = (DrawImgFragment) mFragmentArrayList.get(mPosition);
    }

    /**
     * Called by DrawImgFragment on a tap; both bars toggle together, using the top bar's
     * visibility as the state.
     */
    public void showBottom(){

        if (mIdTopLayout.getVisibility() == View.VISIBLE){
            mIdTopLayout.setVisibility(View.GONE);
            mIdBottomLayout.setVisibility(View.GONE);
        }else {
            mIdTopLayout.setVisibility(View.VISIBLE);
            mIdBottomLayout.setVisibility(View.VISIBLE);
        }

    }

    private void initView() {
        mIdRemain = findViewById(R.id.id_remain);
        mIdBack = findViewById(R.id.id_back);
        mIdPath = findViewById(R.id.id_path);
        mIdPositonNow = findViewById(R.id.id_positon_now);
        mIdTopLayout = findViewById(R.id.id_top_layout);
        mIdViewPager = findViewById(R.id.id_view_pager);
        mIdShare = findViewById(R.id.id_share);
        mIdEdit = findViewById(R.id.id_edit);
        mIdRotate = findViewById(R.id.id_rotate);
        mIdDel = findViewById(R.id.id_del);
        mIdBottomLayout = findViewById(R.id.id_bottom_layout);

        mIdSave = findViewById(R.id.id_save);

        mIdBack.setOnClickListener(this);
        mIdShare.setOnClickListener(this);
        mIdEdit.setOnClickListener(this);
        mIdRotate.setOnClickListener(this);
        mIdDel.setOnClickListener(this);

        mIdSave.setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.id_back:
                finish();
                break;
            case R.id.id_share:
                share(mDrawBean.getImgPath());
                break;
            case R.id.id_edit:
                // Crops with a rectangle; on success the result overwrites the original file and
                // the pages are rebuilt.
                YYCutSDK.getInstance(this).cut(mDrawBean.getImgPath(), true, YYCutSDK.CutShape.Rect, new YYCutSDK.OnYYCutListener() {
                    @Override
                    public void result(boolean isSuc, String path, Bitmap bitmap) {
                        if (isSuc){
                            ImgUtil.saveBitmpToFile(bitmap,new File(mDrawBean.getImgPath()));
                            showViewPager();
                        }
                    }
                });
                break;
            case R.id.id_rotate:
                // Decodes the current file, rotates it by 90 and writes it back over the same file
                // before rebuilding the pages.
                Bitmap bitmap = ImgUtil.rotateBitMap(BitmapFactory.decodeFile(mDrawBean.getImgPath()),90);
                ImgUtil.saveBitmpToFile(bitmap,new File(mDrawBean.getImgPath()));
                showViewPager();
                break;
            case R.id.id_del:
                try {
                    // Removes the database row for the shown picture by its ID.
                    DrawBeanSqlUtil.getInstance().delByID(mDrawBeanList.get(mPosition).getDrawID());
                    // Steps back one page, held at 0: deleting index 3 reopens at 2, while
                    // deleting 0 or 1 opens at 0.
                    mPosition--;
                    if (mPosition <= 0){
                        mPosition = 0;
                    }
                    // showViewPager reloads the list, and closes the screen once the last image is
                    // gone.
                    showViewPager();
                }catch (Exception e){
                    // Any failure in the delete or the reload is logged and the screen closes.
                    e.printStackTrace();
                    finish();
                }
                break;
            case R.id.id_save:
                // The toast reflects only the MediaStore insert, not the scan broadcast.
                if (noticSystem(mDrawBeanList.get(mPosition).getImgPath())) {
                    ToastUtil.success("已保存到系统相册");
                } else {
                    ToastUtil.err("保存失败！");
                }
                break;
        }
    }

    /**
     * Pages come from the prebuilt fragment list, with an empty title for each.
     */
    class MyPagerAdapter extends FragmentStatePagerAdapter {

        ArrayList<Fragment> mFragmentList;

        public MyPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragmentArrayList) {
            super(fm);
            this.mFragmentList = fragmentArrayList;
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return "";
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE marks every page as changed, so after a rebuild the pager drops and
            // recreates all pages.
            return POSITION_NONE;
        }
    }

    /**
     * 刷新图片到相册，返回图片是否已存入相册
     */
    public static boolean noticSystem(String nowPath){
        // Stays false unless insertImage returns a row URI.
        boolean saved = false;
        try {
            File file = new File(nowPath);
            Uri uri ;
            try {
                // Copies the file into the gallery under its file name; an exception is only
                // logged, leaves the result false, and the scan broadcast below still goes out.
                saved = MediaStore.Images.Media.insertImage(MyApp.getContext().getContentResolver(), file.getAbsolutePath(),file.getName(), null) != null;
            } catch (Exception e) {
                e.printStackTrace();
            }
            uri = Uri.fromFile(new File(nowPath));
            //适配高版本android
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                uri = FileProvider.getUriForFile(MyApp.getContext(), MyApp.getContext().getPackageName() + ".fileprovider", new File(nowPath));
            }
            // Asks the media scanner to index the original file; errors here are logged and do not
            // change the result.
            MyApp.getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,uri));
        }catch (Exception e){
            e.printStackTrace();
        }
        return saved;
    }


    /**
     * 分享
     */
    private void share(String nowPath){
        // A null or empty path gives an error toast and no share.
        if (TextUtils.isEmpty(nowPath)){
            ToastUtil.err("分享失败！");
            return;
        }

        Uri uri = Uri.fromFile(new File(nowPath));
//适配高版本android
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            uri = FileProvider.getUriForFile(MyApp.getContext(), MyApp.getContext().getPackageName() + ".fileprovider", new File(nowPath));
        }

        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
//extraStream表示分享的数据
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);

        shareIntent.setType("image/*");//纯文本则用text/plain
        // Both intents take NEW_TASK because they start from the application context, not this
        // activity.
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        Intent chooser = Intent.createChooser(shareIntent,"分享到");

        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        MyApp.getContext().startActivity(chooser);
    }
}
