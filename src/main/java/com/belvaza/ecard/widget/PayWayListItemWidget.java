/*
 * One row of the payment-method list. bind accepts a bank card or a third-party gateway and fills
 * the logo and name; any other object type leaves the row untouched. initViews must have run
 * before bind or setSelected, since both use the views it binds.
 */
package com.belvaza.ecard.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.beldatix.mobile.core.util.StringUtils;
import com.wanmei59.hieu.R;
import com.belvaza.common.lib.widget.AbsLinearLayout;
import com.belvaza.rest.entities.ecard.BankPayWay;
import com.belvaza.rest.entities.ecard.ThirdPayWay;
import com.belvaza.utils.ImageLoader;

public class PayWayListItemWidget extends AbsLinearLayout {

    private ImageView logo;

    private TextView nameText;

    private RadioButton selectedButton;

    public PayWayListItemWidget(Context context) {
        super(context);
    }

    public PayWayListItemWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ecard_item_payway;
    }

    public void bind(Object payWay) {
        if (payWay instanceof BankPayWay) {
            BankPayWay bank = (BankPayWay) payWay;
            // A logo is requested only when a photo URL is present; otherwise no image load is
            // started.
            if (!StringUtils.isEmpty(bank.getBankPhoto())) {
                // Bank logos are drawn rounded and gateway icons are not; both use the same
                // default placeholder.
                ImageLoader.load(getContext(), bank.getBankPhoto()).round(true).placeholder(R.drawable.icon_default_circular).into(logo);
            }
            // The bank name is followed by the masked number in parentheses, which may be empty.
            nameText.setText(bank.getBankName() + "(" + maskNumber(bank.getNumber()) + ")");
        } else if (payWay instanceof ThirdPayWay) {
            ThirdPayWay third = (ThirdPayWay) payWay;
            if (third.getGateway_icon() != null) {
                ImageLoader.load(getContext(), third.getGateway_icon()).round(false).placeholder(R.drawable.icon_default_circular).into(logo);
            }
            nameText.setText(third.getGateway_name());
        }
    }

    @Override
    protected void initViews() {
        logo = (ImageView) findView(net.drarara.pay.R.id.iv_logo);
        nameText = (TextView) findView(com.belvaza.zbar.R.id.tv_name);
        selectedButton = (RadioButton) findView(net.drarara.pay.R.id.rb_selected);
    }

    private String maskNumber(String number) {
        if (!TextUtils.isEmpty(number) && number.length() >= 11) {
            // Example: "12345678901" becomes "1234****8901". A null, empty or shorter-than-11
            // number gives an empty string instead.
            return number.substring(0, 4) + "****" + number.substring(number.length() - 4, number.length());
        } else {
            return "";
        }
    }

    @Override
    public void setSelected(boolean checked) {
        selectedButton.setChecked(checked);
    }
}
