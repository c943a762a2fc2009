/*
 * Shows the saved drawings for one category as an image grid, or every drawing when the category
 * name is empty, and lets the user add new ones. The grid is rebuilt by showListView on each
 * resume, on each ChangDrawBean posted over EventBus, and after each save. The add button runs a
 * network check and then a membership check before opening a three-item menu. Each of the three
 * creation paths hands its bitmap to saveBitmap, which writes the file, stores a DrawBean under
 * the current category and reloads the grid. Tapping a cell opens DrawShowImgActivity with the
 * category and the tapped position.
 */
package com.ixbenex.xdrawtool.Activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.ixbenex.xdrawtool.AD.ADSDK;
import com.ixbenex.xdrawtool.AD.MyApp;
import com.ixbenex.xdrawtool.Bean.ChangDrawBean;
import com.ixbenex.xdrawtool.Bean.SQL.DrawBean;
import com.ixbenex.xdrawtool.Bean.SQL.DrawBeanSqlUtil;
import com.ixbenex.xdrawtool.Draw.SDK.DrawViewSDK;
import com.ixbenex.xdrawtool.R;
import com.ixbenex.xdrawtool.Util.ImgUtil;
import com.ixbenex.xdrawtool.Util.LogUtil;
import com.ixbenex.xdrawtool.Util.TimeUtils;
import com.ixbenex.xdrawtool.wxapi.YYPaySDK;
import com.youyi.yyaddimageframesdk.YYAddImageFrameSDK;
import com.youyi.yychosesdk.SDK.YYChoseSDK;
import com.youyi.yychosesdk.models.album.entity.Photo;
import com.youyi.yymagicdrawlibrary.SDK.YYMagicDrawSDK;
import com.youyi.yypermissionlibrary.SDK.OnPerListener;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnSelectListener;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.View.roundedimageview.RoundedImageView;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ImgRangeFragment extends Fragment implements View.OnClickListener {

    private static final String TAG = "ImgRangeFragment";
    /**
     * Empty or null means every drawing is listed; new drawings are stored with this value as
     * their category.
     */
    private String mRangeName;
    private Context mContext;
    private GridView mIdListview;
    private LinearLayout mIdEmptyLayout;
    private FloatingActionButton mBtAdd;

    /**
     * The context is used for dialogs, SDK launches and image loading. rangeName picks which
     * drawings are shown and which category new ones are saved under. The name is kept in the
     * arguments, so a fragment that the system re-creates keeps its category.
     */
    public ImgRangeFragment(Context context, String rangeName) {
       mContext = context;
       mRangeName = rangeName;
       Bundle args = new Bundle();
       args.putString("rangeName", rangeName);
       setArguments(args);
    }

    public ImgRangeFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_range, null);
        // The host activity replaces the context given to the constructor, so later dialogs, SDK
        // launches and image loads use the activity.
        mContext = getActivity();
        mRangeName = getArguments().getString("rangeName");
        // EventBus rejects a second register of the same subscriber, so the check keeps a repeated
        // onCreateView from failing; the matching unregister is in onDestroyView.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mBtAdd = view.findViewById(R.id.bt_add);
        mIdEmptyLayout = view.findViewById(R.id.id_empty_layout);
        mIdListview = view.findViewById(R.id.id_listview);

        mBtAdd.setOnClickListener(this);

        return view;
    }


    /**
     * Runs on the main thread because showListView touches views. The event's contents are
     * ignored: any ChangDrawBean post triggers a full reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ChangDrawBean changDrawBean) {
        try {
            showListView();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume picks up drawings added or removed while another screen was in
        // front.
        showListView();
    }

    private void showListView() {
        List<DrawBean> drawBeans;
        // TextUtils.isEmpty is true for both null and "", so a fragment without a name falls back
        // to the all-drawings query.
        if (TextUtils.isEmpty(mRangeName)) {
            drawBeans = DrawBeanSqlUtil.getInstance().searchAllRange();
        } else {
            drawBeans = DrawBeanSqlUtil.getInstance().searchAllByRange(mRangeName);
        }
        if (drawBeans.size() > 0) {
            mIdEmptyLayout.setVisibility(View.GONE);
            // Reversed in place, so the grid shows the query result from last to first. The
            // position sent to DrawShowImgActivity indexes into this reversed order, which the
            // viewer's list follows too.
            Collections.reverse(drawBeans);
            // A fresh adapter is set on every reload instead of notifying the old one, so each
            // cell's click position matches the new list.
            mIdListview.setAdapter(new NoteAdapter(drawBeans));
        } else {
            // On an empty result the empty layout is shown over an empty grid.
            mIdEmptyLayout.setVisibility(View.VISIBLE);
            mIdListview.setAdapter(new NoteAdapter(drawBeans));
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId()==R.id.bt_add) {
            // Without a network the user gets a warning toast, and neither the menu nor any SDK is
            // opened.
            if (!ADSDK.getInstance().isNetworkConnected(MyApp.getContext())) {
                ToastUtil.warning("请先打开网络");
                return;
            } else {
                // The count covers all categories, not only this one. For example, with 5 drawings
                // in total anyone may add; with 6, a non-member gets the membership prompt and the
                // menu is not shown.
                if (DrawBeanSqlUtil.getInstance().searchAllRange().size()>5) {
                    if (!YYPaySDK.getVip(MyApp.getContext())) {
                        YYPaySDK.checkVIP(mContext, "请开通会员后再使用哦！");
                        return;

                    }
                }
            }
            // The item order must match the switch below, where positions 0, 1 and 2 map to empty,
            // duiCheng and addBorder.
            String[] items = {"空白画板", "对称画画", "图片加相框"};
            YYSDK.getInstance().showBottomListMenu(mContext, null, items, new OnSelectListener() {
                @Override
                public void onSelect(int position, String name) {
                    switch (position) {
                        case 0:
                            empty();
                            break;
                        case 1:
                            duiCheng();
                            break;
                        case 2:
                            addBorder();
                            break;

                    }
                }
            });

        }
    }

    /**
     * Asks for storage permission, then lets the user pick a photo and opens the frame SDK on it.
     * Only a successful framing reaches saveBitmap. A denied permission or a cancelled pick ends
     * the flow silently.
     */
    private void addBorder() {
        String msg = "本地存储权限申请目的：\n读取本地图片文件、编辑图片、保存图片、分享图片等";
        YYPerUtils.sdMIThree(mContext, msg, new OnPerListener() {
            @Override
            public void result(boolean isSucess, String msg) {
                if (isSucess) {
                    YYChoseSDK.getInstance(mContext).chosePic(false, 1, new YYChoseSDK.OnSelectListener() {
                        @Override
                        public void onResult(ArrayList<Photo> photo, boolean isOriginalImage) {
                            // Uses the first entry of the result, so it relies on the picker
                            // returning at least one photo.
                            YYAddImageFrameSDK.getInstance().start(mContext,photo.get(0).path, new YYAddImageFrameSDK.OnFrameListener() {
                                @Override
                                public void result(boolean isSucess, String path) {
                                    if (isSucess){
                                        //生成成功
                                        saveBitmap(BitmapFactory.decodeFile(path));
                                    }
                                }
                            });
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                }
            }
        });



    }

    /**
     * Starts the duiCheng drawing screen and saves the returned bitmap only when the result
     * reports success.
     */
    private void duiCheng() {
        YYMagicDrawSDK.getInstance().startDraw(mContext, new YYMagicDrawSDK.OnDrawListener() {
            @Override
            public void result(boolean isSucess, Bitmap bitmap) {
                if (isSucess) {
                    saveBitmap(bitmap);
                }
            }
        });
    }

    /**
     * Opens a blank drawing canvas; as with the other paths, a failed result stores nothing.
     */
    private void empty() {
        DrawViewSDK.getInstance().startDraw(mContext, new DrawViewSDK.OnBitmapListener() {
            @Override
            public void result(boolean isSucess, Bitmap bitmap) {
                if (isSucess) {
                    saveBitmap(bitmap);
                }
            }
        });
    }

    private void saveBitmap(Bitmap bitmap) {
        // Writes the bitmap into app storage and returns the file path that the database record
        // will point to.
        String path = ImgUtil.saveBitmpToAPPWhite(bitmap, TimeUtils.createID());
        // The bitmap is decoded again from the saved file, so the system notice receives the
        // stored version rather than the in-memory one.
        bitmap = BitmapFactory.decodeFile(path);
        ImgUtil.noticSystem(MyApp.getContext(), bitmap, TimeUtils.createID());

        // createID is called separately for the file name, the system notice and the record, so
        // these are not given one shared value. The record uses mRangeName as its category.
        DrawBeanSqlUtil.getInstance().add(new DrawBean(null, TimeUtils.createID(), "", mRangeName, path));
        // Refreshing here shows the new drawing at once, without waiting for the next resume.
        showListView();
    }
    private void shareText(String content) {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);//设置分享行为
        shareIntent.putExtra(Intent.EXTRA_TEXT, content);//添加分享内容
        shareIntent.setType("text/plain");//分享文本
        // Wrapping the intent in a chooser makes the app picker appear on every share, titled by
        // the second argument.
        startActivity(Intent.createChooser(shareIntent, "分享到"));//设置分享列表的标题，并且每次都显示分享列表
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here means no event reaches the fragment once its views are gone.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Backs the grid with the list built by showListView. Each cell loads its drawing's image and
     * opens the viewer at its own position when tapped.
     */
    private class NoteAdapter extends BaseAdapter {
        List<DrawBean> mList;

        public NoteAdapter(List<DrawBean> list) {
            mList = list;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new cell is inflated on every call and convertView is not reused, so each cell
            // gets a listener bound to its own position.
            View view = View.inflate(mContext, R.layout.item_mark, null);
            RoundedImageView idImg = view.findViewById(R.id.id_img);
            final DrawBean drawBean = mList.get(position);
            // Glide loads the image from the stored file path into the rounded view in the
            // background.
            Glide.with(mContext).load(drawBean.getImgPath()).into(idImg);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogUtil.d(TAG,"mRangeName="+mRangeName);
                    Intent intent = new Intent(mContext, DrawShowImgActivity.class);
                    intent.putExtra("rangeName", mRangeName);
                    // The position indexes the reversed list that this adapter holds, not the raw
                    // query order.
                    intent.putExtra("position", position);
                    mContext.startActivity(intent);
                }
            });

            return view;
        }
    }
}
