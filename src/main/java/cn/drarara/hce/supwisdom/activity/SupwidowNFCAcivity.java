/*
 * Shows one of two tips, chosen by the isSupport extra, and a button that only closes the screen;
 * an absent extra counts as false and gives the not-supported text.
 */
package cn.drarara.hce.supwisdom.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.drarara.hce.supwisdom.R;
import cn.drarara.hce.supwisdom.base.HceBaseActivity;

/**
 * How to pay by NFC, or that this phone can't (extra isSupport).
 */
public class SupwidowNFCAcivity extends HceBaseActivity {

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.hce_layout_supwisdom_tip;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tvTip)).setText(getIntent().getBooleanExtra("isSupport", false)
                ? "NFC付款已开启：解锁手机，将手机背面靠近读卡器即可付款。"
                : "本机不支持NFC付款，请出示付款码付款。");
        Button ok = (Button) findViewById(R.id.btnOk);
        ok.setText("知道了");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
