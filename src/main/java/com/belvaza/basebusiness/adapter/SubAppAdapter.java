/*
 * Feeds a RecyclerView from one mixed list in which String entries are group titles and every
 * other entry is treated as a SubApp. The class of each entry picks the view type,
 * onCreateViewHolder builds the matching widget, and onBindViewHolder fills it. Taps launch the
 * app and long presses go to the OnSubAppLongClickListener, both through listener objects created
 * on each bind.
 */
package com.belvaza.basebusiness.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.belvaza.basebusiness.widget.SubAppGroupItem;
import com.belvaza.basebusiness.widget.SubAppListItem;
import com.belvaza.rest.entities.index.SubApp;
import com.belvaza.ui.fragment.SubAppLauncher;

import java.util.ArrayList;
import java.util.List;

public class SubAppAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM   = 1;

    /**
     * Any entry that is not a String must be a SubApp, or binding throws ClassCastException.
     */
    private List<Object> items = new ArrayList<Object>();
    /**
     * Package-private so that the click and long-click listeners can use them.
     */
    Context context;
    OnSubAppLongClickListener itemListener;

    public SubAppAdapter(Context context) {
        this.context = context;
    }

    public SubAppAdapter(Context context, List<Object> items) {
        this.context = context;
        // Stores the caller's list reference itself, so later changes to that list show after a
        // notify.
        this.items = items;
    }

    public void setOnSubAppLongClickListener(OnSubAppLongClickListener listener) {
        this.itemListener = listener;
    }

    public void setItems(List<Object> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public boolean isHeaderAt(int position) {
        return items.get(position) instanceof String;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return (items == null) ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeaderAt(position)) return TYPE_HEADER;
        return TYPE_ITEM;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SubAppViewHolder) {
            final SubApp app = (SubApp) items.get(position);
            SubAppViewHolder itemHolder = (SubAppViewHolder) holder;
            SubAppListItem item = itemHolder.itemView;
            item.setIcon(app.getIcon());
            item.setName(app.getName());

            // The red dot shows only when the app asks for it and SubAppLauncher has not recorded
            // its red-dot id. The delayed rebind after a tap evaluates this again.
            boolean showRedDot = app.getIsRedDotShow() && !SubAppLauncher.isAppIdRecorded(app.getRedDotId());
            item.setRedDot(showRedDot, app.getPromoteText());

            // New listeners on each bind, so a recycled holder acts on the app it now shows.
            item.getContentView().setOnClickListener(new SubAppClickListener(this, app));
            item.getContentView().setOnLongClickListener(new SubAppLongClickListener(this, item, app));
        } else {
            String header = String.valueOf(items.get(position));
            ((SubAppGroupViewHolder) holder).groupView.setTitle(header);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type other than TYPE_ITEM gets a group title widget.
        if (viewType == TYPE_ITEM) {
            return new SubAppViewHolder(new SubAppListItem(context));
        }
        return new SubAppGroupViewHolder(new SubAppGroupItem(context));
    }

    public static class SubAppViewHolder extends RecyclerView.ViewHolder {
        SubAppListItem itemView;

        public SubAppViewHolder(View itemView) {
            super(itemView);
            this.itemView = (SubAppListItem) itemView;
        }
    }

    public static class SubAppGroupViewHolder extends RecyclerView.ViewHolder {
        SubAppGroupItem groupView;

        public SubAppGroupViewHolder(View itemView) {
            super(itemView);
            this.groupView = (SubAppGroupItem)itemView;
        }
    }

    public interface OnSubAppLongClickListener {
        void onSubAppLongClick(View v, SubApp app);
    }
}
