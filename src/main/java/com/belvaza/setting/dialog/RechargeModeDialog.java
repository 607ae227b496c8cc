/*
 * Lists payment gateways in a ListView and reports the chosen one through
 * OnPayWaySelectedListener. initViews must run before showGateways, since showGateways sets the
 * adapter on listView. Row clicks go to PayWayItemClickListener, which is handed the dialog
 * itself.
 */
package com.belvaza.setting.dialog;

import android.content.Context;
import android.widget.ListView;

import com.wanmei59.hieu.R;
import com.belvaza.setting.adapter.PayWayAdapter;
import com.belvaza.setting.model.GetPayGatewayResult;
import com.belvaza.ui.widget.BaseDialog;

public class RechargeModeDialog extends BaseDialog {

    private ListView listView;

    /**
     * Package-visible, like listener, so the item click handler in this package can read them.
     */
    PayWayAdapter adapter;

    OnPayWaySelectedListener listener;

    public RechargeModeDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.setting_dialog_recharge_mode;
    }

    public void setListener(OnPayWaySelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Builds a fresh adapter on every call, replacing any earlier list, and marks payType as
     * current before adding the gateways.
     */
    public void showGateways(GetPayGatewayResult result, String payType) {
        adapter = new PayWayAdapter(getContext());
        adapter.setCurrentPayType(payType);
        adapter.addAll(result.getGateways());
        listView.setAdapter(adapter);
    }

    @Override
    protected void initViews() {
        listView = (ListView) findView(R.id.lv_payway);
        listView.setOnItemClickListener(new PayWayItemClickListener(this));
    }

    /**
     * 点击支付方式之后,通知外层界面
     */
    public interface OnPayWaySelectedListener {

        public void onPayWaySelected(GetPayGatewayResult.PayGatewayItem item);
    }

}
