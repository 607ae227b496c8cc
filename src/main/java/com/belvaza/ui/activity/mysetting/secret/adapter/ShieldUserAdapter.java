/*
 * ArrayAdapter for shielded users. It builds each row itself as a ShieldUserMemberWidget and binds
 * the user. It passes the listener set via setShieldListener so the row's button reports that
 * user, and it hides the divider on the last row.
 */
package com.belvaza.ui.activity.mysetting.secret.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.belvaza.ui.activity.mysetting.secret.model.ShieldUser;
import com.belvaza.ui.activity.mysetting.secret.widget.ShieldUserMemberWidget;

/**
 * 屏蔽用户列表适配器，每行一个 ShieldUserMemberWidget，行内按钮交给 ShieldListener
 */
public class ShieldUserAdapter extends ArrayAdapter<ShieldUser> {

    private ShieldListener shieldListener;

    public ShieldUserAdapter(Context context) {
        // Resource id 0 is enough because getView never inflates a layout.
        super(context, 0);
    }

    public void setShieldListener(ShieldListener shieldListener) {
        this.shieldListener = shieldListener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused only if it is already this widget type.
        ShieldUserMemberWidget widget = convertView instanceof ShieldUserMemberWidget
                ? (ShieldUserMemberWidget) convertView : new ShieldUserMemberWidget(getContext());
        ShieldUser user = getItem(position);
        widget.bind(user);
        // If setShieldListener was never called, the null listener is passed through.
        widget.setShieldListener(user, shieldListener);
        // With 5 rows, positions 0 to 3 show the divider and position 4 does not.
        widget.setSplitVisible(position < getCount() - 1);
        return widget;
    }

    /**
     * 点击“取消屏蔽”
     */
    public interface ShieldListener {
        void onUnshield(ShieldUser user);
    }
}
