/*
 * One pager page that shows a single saved picture in a zoomable PhotoView. The file path comes
 * from the fragment arguments. It becomes a FileProvider content URI from Android N on, or a plain
 * file URI below that. A tap on the picture calls back into DrawShowImgActivity to toggle its
 * bars, so the page only works hosted there.
 */
package com.ixbenex.xdrawtool.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixbenex.xdrawtool.AD.MyApp;
import com.ixbenex.xdrawtool.Bean.SQL.DrawBean;
import com.ixbenex.xdrawtool.R;
import com.youyi.yyviewsdklibrary.Dialog.photoview.PhotoView;

import java.io.File;

public class DrawImgFragment extends Fragment {

    private static final String TAG = "DrawImgFragment";

    private Context mContext;
    private DrawBean mDrawBean;
    private Activity mActivity;
    private Intent mIntent;

    PhotoView mIdYyPhotoview;

    /**
     * No-argument constructor for when the system re-creates the page; the path then comes from
     * the saved arguments.
     */
    public DrawImgFragment() {
    }

    /**
     * No picture path is set here, and onCreateView reads it. Only the two-argument constructor
     * gives a usable page.
     */
    public DrawImgFragment(Context context) {
        this.mContext = context;
    }

    public DrawImgFragment(Context context, DrawBean drawBean) {
        this.mContext = context;
        this.mDrawBean = drawBean;
        // Kept in the arguments, so a page that the system re-creates still shows its picture.
        Bundle args = new Bundle();
        args.putString("imgPath", drawBean.getImgPath());
        setArguments(args);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept for getMyActivity; this is the Activity overload of onAttach.
        mActivity = activity;
    }

    public Activity getMyActivity(){
        return mActivity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_img,null);

        mIdYyPhotoview = view.findViewById(R.id.id_yy_photoview);

        String imgPath = getArguments().getString("imgPath");
        Uri uri;
        // From Android N a content URI under the authority "<package>.fileprovider" is used, and
        // below it a plain file URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            uri = FileProvider.getUriForFile(MyApp.getContext(), MyApp.getContext().getPackageName() + ".fileprovider", new File(imgPath));
        }else {
            uri = Uri.fromFile(new File(imgPath));
        }

        mIdYyPhotoview.setImageURI(uri);

        // The cast needs the host to be DrawShowImgActivity.
        mIdYyPhotoview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((DrawShowImgActivity)getActivity()).showBottom();
            }
        });

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
