package cn.drarara.hce.supwisdom;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.drarara.hce.supwisdom.base.HceBaseActivity;

/**
 * Shown while the Supwisdom card is not activated: what activation gives, and the way to the
 * activation screen (the user info goes on unchanged).
 */
public class SupwisdomGuideActivity extends HceBaseActivity implements View.OnClickListener {

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.hce_layout_supwisdom_tip;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tvTip)).setText("激活虚拟校园卡后，付款时出示付款码，或将手机靠近读卡器即可。激活需要输入校园卡查询密码。");
        Button activate = (Button) findViewById(R.id.btnOk);
        activate.setText("立即激活");
        activate.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this, ActivateHceActivity.class);
        intent.putExtra("KEY_PARAM_USER_INFO", getIntent().getSerializableExtra("KEY_PARAM_USER_INFO"));
        startActivity(intent);
        finish();
    }
}
