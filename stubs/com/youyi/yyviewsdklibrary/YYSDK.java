/*
 * Stand-in for the YY view SDK's entry point (not served by any registry): the menus and lists
 * this app calls, as plain Android dialogs. The signature check can't know the maker's signature
 * here, so it always answers false.
 */
package com.youyi.yyviewsdklibrary;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnSelectListener;

public class YYSDK {

    private static final YYSDK ourInstance = new YYSDK();

    public static YYSDK getInstance() {
        return ourInstance;
    }

    private YYSDK() {
    }

    /**
     * Whether the app is signed with the maker's key: never confirmed by this stand-in.
     */
    public boolean isRightSign(SignEnum signEnum) {
        return false;
    }

    /**
     * A list of items at the bottom of the screen; a tap answers its position and text.
     */
    public void showBottomListMenu(Context context, String title, final String[] items, final OnSelectListener listener) {
        AlertDialog dialog = new AlertDialog.Builder(context).setTitle(title).setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onSelect(which, items[which]);
            }
        }).create();
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();
    }

    /**
     * A popup of items under the anchor view; a tap answers its position and text.
     */
    public void showPopup(Activity activity, final String[] items, int[] icons, View anchor, final OnSelectListener listener) {
        PopupMenu popupMenu = new PopupMenu(activity, anchor);
        for (int i = 0; i < items.length; i++) {
            popupMenu.getMenu().add(0, i, i, items[i]);
        }
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                listener.onSelect(item.getItemId(), items[item.getItemId()]);
                return true;
            }
        });
        popupMenu.show();
    }

    /**
     * What personal information the app shares.
     */
    public void jumpShareList(Activity activity) {
        new AlertDialog.Builder(activity).setTitle("个人信息共享清单")
                .setMessage("本应用不向第三方共享个人信息。\n意见反馈邮件中的手机品牌、型号、系统版本和设备标识，只在您自己发送邮件时提供。")
                .setPositiveButton("知道了", null).show();
    }

    /**
     * The third-party SDKs the app uses.
     */
    public void jumpShareSDK(Activity activity) {
        new AlertDialog.Builder(activity).setTitle("第三方SDK列表")
                .setItems(new String[]{"Android Support Library：界面组件", "Glide：图片加载", "EventBus：页面间通知", "RecyclerView-Swipe：列表拖动排序"}, null)
                .setPositiveButton("知道了", null).show();
    }
}
