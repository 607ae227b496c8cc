/*
 * List adapter for school notices: each row is a NoticeItemWidget bound to one
 * SchoolNoticeInfoResult. Clicks and delete taps are forwarded by position to the
 * ItemActionListener set on the adapter. The adapter also collects the swipe layouts of the rows
 * it binds, so that a touch can close whichever swipe menu is open.
 */
package com.belvaza.ui.activity.notice;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.beldatix.mobile.app.ui.AbsListAdapter;
import com.belvaza.notice.widget.NoticeItemWidget;
import com.belvaza.rest.entities.message.SchoolNoticeInfoResult;

import java.util.ArrayList;
import java.util.List;

public class SchoolNoticeAdapter extends AbsListAdapter<SchoolNoticeInfoResult> {

    ItemActionListener listener;

    Context context;

    public SchoolNoticeAdapter(Context context) {
        super(context);
        this.context = context;
    }

    public void setListener(ItemActionListener listener) {
        this.listener = listener;
    }

    /**
     * SwipeTouchListener walks this list to find the menu that is open.
     */
    List<SwipeMenuLayout> swipeMenus = new ArrayList<SwipeMenuLayout>();
    public List<SwipeMenuLayout> getSwipeMenus() {
        return swipeMenus;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A recycled view is reused as it is; only a null view gets a new widget.
        if (view == null) {
            view = new NoticeItemWidget(context);
        }
        NoticeItemWidget item = ((NoticeItemWidget) view);
        // Binding is skipped while dataList is empty.
        if (dataList.size() > 0) {
            item.bindData(dataList.get(position));
        }
        swipeMenus.add(item.getSwipeLayout());
        item.setTouchListener(new SwipeTouchListener(this));
        // New listeners are created on every bind, so a recycled view reports its current position
        // rather than the one it was first built for.
        item.setItemClickListener(new ItemClickListener(this, position));
        item.setDeleteClickListener(new ItemDeleteListener(this, position));

        return view;
    }

    public interface ItemActionListener {

        void onItemClick(int position);

        void onItemDelete(int position);
    }
}
