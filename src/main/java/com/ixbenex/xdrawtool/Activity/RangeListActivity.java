/*
 * Manages the drawing categories, stored as RangeBean rows, in a swipeable list ordered by
 * sortNum. Categories can be added from the title-bar menu or the add button, renamed or deleted
 * from each row, and reordered by dragging a row's sort handle. Every change reloads the list from
 * the database through showListView, which replaces both mRangeBeanList and mCommonAdapter. During
 * a drag, sortData swaps entries in mRangeBeanList and renumbers sortNum in memory. The reordered
 * list is only written to the database when the dragged row is released.
 */
package com.ixbenex.xdrawtool.Activity;

import android.app.Dialog;
import android.os.Bundle;
import android.text.InputType;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixbenex.xdrawtool.Bean.SQL.RangeBean;
import com.ixbenex.xdrawtool.Bean.SQL.RangeBeanSqlUtil;
import com.ixbenex.xdrawtool.R;
import com.ixbenex.xdrawtool.Util.EditDialogUtil;
import com.ixbenex.xdrawtool.Util.TimeUtils;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.touch.OnItemMoveListener;
import com.yanzhenjie.recyclerview.swipe.touch.OnItemStateChangedListener;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class RangeListActivity extends BaseActivity implements View.OnClickListener {
    TitleBarView mIdTitleBar;
    SwipeMenuRecyclerView mIdSwipRecycleview;
    private TextView mIdAdd;
    private Dialog mAddTypeDialog;
    /**
     * This is the list the adapter displays and that drags reorder. It is replaced by every
     * reload, so an unsaved order does not survive showListView.
     */
    private List<RangeBean> mRangeBeanList;
    /**
     * Stays null until a non-empty list has been loaded. It keeps its old value when the list
     * later becomes empty.
     */
    private CommonAdapter mCommonAdapter;
    private LinearLayout mIdEmpty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_range_list);
        // initView has to run first, because setTitle and initRecycle use the views it binds.
        initView();
        setTitle();
        initRecycle();
    }

    private void setTitle() {
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View v) {
                finish();
            }

            @Override
            public void onMenuClick(View v) {
                // A new category gets sortNum equal to the current row count, which places it
                // last. For example, with rows numbered 0, 1 and 2, the new one gets 3.
                EditDialogUtil.getInstance().edit(RangeListActivity.this, InputType.TYPE_CLASS_TEXT, "添加分类", "",
                        "请输入分类名称", "", new EditDialogUtil.EditMethod() {
                            @Override
                            public void edit(String text) {
                                RangeBeanSqlUtil.getInstance().add(new RangeBean(null,
                                        text, RangeBeanSqlUtil.getInstance().searchAll().size(),
                                        TimeUtils.getCurrentTime()));
                                showListView();
                            }
                        });

            }

            @Override
            public void onTitleClick(View v) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        showListView();
    }

    public void initRecycle() {
        //分割线
        DefaultItemDecoration itemDecoration = new DefaultItemDecoration(getResources().getColor(R.color.transparent), -1, 20, 99);
        mIdSwipRecycleview.addItemDecoration(itemDecoration);

        mIdSwipRecycleview.setFocusable(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mIdSwipRecycleview.setLayoutManager(linearLayoutManager);

        //拖动
        mIdSwipRecycleview.setItemViewSwipeEnabled(false);
        mIdSwipRecycleview.setLongPressDragEnabled(false);// 拖拽排序，默认关闭。
        OnItemMoveListener itemMoveListener = new OnItemMoveListener() {
            @Override
            public boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
                // Both positions are read from the holders at the moment of the move, then the
                // swap and renumbering are handed to sortData.
                int fromPosition = srcHolder.getAdapterPosition();
                int toPosition = targetHolder.getAdapterPosition();
                sortData(fromPosition, toPosition);
                // Returning true accepts the move, so the recycler keeps the row in its new place.
                return true;
            }

            @Override
            public void onItemDismiss(RecyclerView.ViewHolder srcHolder) {
            }
        };

        mIdSwipRecycleview.setOnItemMoveListener(itemMoveListener);// 监听拖拽，更新UI。

        mIdSwipRecycleview.setOnItemStateChangedListener(new OnItemStateChangedListener() {
            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                // The idle state arrives when the dragged row is released. The row's look is
                // restored, and only then is the whole reordered list saved with addList.
                if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
                    // 当某个Item被释放到原始状态时调用，在这里恢复Item的背景色并保存排序。
                    viewHolder.itemView.setAlpha(1.0f);
                    viewHolder.itemView.findViewById(R.id.id_main_layout).setBackgroundResource(R.drawable._white_5dp);
                    RangeBeanSqlUtil.getInstance().addList(mRangeBeanList);
                } else if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                    // 当拖拽Item时，改变Item的透明度和背景色。
                    viewHolder.itemView.setAlpha(0.5f);
                    // While a row is dragged, it is shown at half opacity on a red background.
                    viewHolder.itemView.findViewById(R.id.id_main_layout).setBackgroundResource(R.drawable.ssa_color_bg_red);
                }
            }
        });

    }

    /**
     * Swaps two entries and renumbers every sortNum to match its index. For example, dragging A
     * one step down in [A0, B1, C2] gives [B0, A1, C2]. Any exception is only printed, and the
     * list is left as it was at that point.
     */
    public void sortData(int fromPosition, int toPosition) {
        try {
            Collections.swap(mRangeBeanList, fromPosition, toPosition);
            // The move is reported to the adapter so the rows animate without a full rebind.
            mCommonAdapter.notifyItemMoved(fromPosition, toPosition);
            //修改排序Num
            for (int i = 0; i < mRangeBeanList.size(); i++) {
                mRangeBeanList.get(i).setSortNum(i);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reloads from the database and builds a new adapter, so an unsaved in-memory reorder is
     * replaced. On an empty result the list is emptied.
     */
    private void showListView() {
        mRangeBeanList = RangeBeanSqlUtil.getInstance().searchAll();
        // The list is sorted here, so the display order follows sortNum and not the order the
        // query returns rows in.
        sortList(mRangeBeanList);
        if (mRangeBeanList.size() == 0) {
            mIdEmpty.setVisibility(View.VISIBLE);
            // On an empty result the adapter is removed, so no stale rows stay visible under the
            // empty view.
            mIdSwipRecycleview.setAdapter(null);

        } else {
            mIdEmpty.setVisibility(View.GONE);
            mCommonAdapter = new CommonAdapter<RangeBean>(this, R.layout.item_show_edit, mRangeBeanList) {

                @Override
                protected void convert(ViewHolder holder, final RangeBean showBean, int position) {
                    TextView idName = holder.getView(R.id.id_name);
                    ImageView idEdit = holder.getView(R.id.id_edit);
                    ImageView idDel = holder.getView(R.id.id_del);
                    ImageView idSort = holder.getView(R.id.id_sort);
                    idSort.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            // The drag starts as soon as a finger lands on the handle. Returning
                            // false leaves the touch event unconsumed for other handlers.
                            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                                mIdSwipRecycleview.startDrag(holder);
                            }
                            return false;
                        }
                    });
                    idName.setText(showBean.getRangeName());
                    idEdit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            EditDialogUtil.getInstance().edit(RangeListActivity.this, InputType.TYPE_CLASS_TEXT, "添加分类", "",
                                    "请输入分类名称", showBean.getRangeName(), new EditDialogUtil.EditMethod() {
                                        @Override
                                        public void edit(String text) {
                                            showBean.setRangeName(text);
                                            RangeBeanSqlUtil.getInstance().add(showBean);
                                            showListView();
                                        }
                                    });
                            // This reload runs right after the dialog is opened, before the user
                            // confirms anything.
                            showListView();
                        }
                    });
                    idDel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Deletion is keyed by the category's name. The list is reloaded
                            // afterwards.
                            RangeBeanSqlUtil.getInstance().delByID(showBean.getRangeName());
                            showListView();
                        }
                    });
                }
            };

            mIdSwipRecycleview.setAdapter(mCommonAdapter);
        }
    }

    /**
     * Sorts in ascending sortNum order. Collections.sort is stable, so rows with equal numbers
     * keep their query order.
     */
    private void sortList(List<RangeBean> rangeBeanList) {
        Collections.sort(rangeBeanList, new Comparator<RangeBean>() {
            @Override
            public int compare(RangeBean o1, RangeBean o2) {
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

    private void initView() {
        mIdTitleBar = findViewById(R.id.id_title_bar);
        mIdSwipRecycleview = findViewById(R.id.id_swip_recycleview);
        mIdAdd = findViewById(R.id.id_add);
        mIdEmpty = findViewById(R.id.id_empty);

        mIdAdd.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_add:
                // Follows the same add path as the title-bar menu: the new category is appended
                // last and the list is reloaded.
                EditDialogUtil.getInstance().edit(this, InputType.TYPE_CLASS_TEXT, "添加分类", "",
                        "请输入分类名称", "", new EditDialogUtil.EditMethod() {
                            @Override
                            public void edit(String text) {
                                RangeBeanSqlUtil.getInstance().add(new RangeBean(null,
                                        text, RangeBeanSqlUtil.getInstance().searchAll().size(),
                                        TimeUtils.getCurrentTime()));
                                showListView();
                            }
                        });

                break;
        }
    }
}
