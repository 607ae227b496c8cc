/*
 * Lists payment records for a school and student number passed as intent extras. initView wires
 * the back button and starts a background SupwisdomPayRecord request. Its JSON reply returns to
 * the main thread, where showRecords turns it into one text line per record, or into the server's
 * message on failure.
 */
package cn.drarara.hce.supwisdom.activity;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.drarara.hce.supwisdom.R;
import cn.drarara.hce.supwisdom.base.HceBaseActivity;
import cn.drarara.hce.util.HceCoreUtil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The card's payments, newest first (SupwisdomPayRecord for the school and student number).
 */
public class PayRecordActivity extends HceBaseActivity {
    /**
     * Intent extra keys that callers set before starting this screen; a missing one reads as null
     * and goes into the form as null.
     */
    public static final String PARAM_COMMUNITY_ID = "param_community_id";
    public static final String PARAM_OUT_ID = "param_out_id";

    private TextView tvRecords;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.hce_layout_supwisdom_tip;
    }

    @Override
    protected void initView() {
        tvRecords = (TextView) findViewById(R.id.tvTip);
        Button back = (Button) findViewById(R.id.btnOk);
        back.setText("返回");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        final Map<String, String> params = new LinkedHashMap<String, String>();
        params.put("customerCode", getIntent().getStringExtra(PARAM_COMMUNITY_ID));
        params.put("outId", getIntent().getStringExtra(PARAM_OUT_ID));
        new AsyncTask<Void, Void, JSONObject>() {
            @Override
            protected JSONObject doInBackground(Void... voids) {
                return HceCoreUtil.request("SupwisdomPayRecord", params, JSONObject.class);
            }

            @Override
            protected void onPostExecute(JSONObject result) {
                showRecords(result);
            }
        }.execute();
    }

    final void showRecords(JSONObject result) {
        JSONArray records = result.getJSONArray("records");
        // A nonzero retcode or an absent records array shows retmsg in place of the list.
        if (result.getIntValue("retcode") != 0 || records == null) {
            tvRecords.setText(result.getString("retmsg"));
            return;
        }
        // An empty array still reaches the loop, which adds nothing, so the placeholder stands
        // alone.
        StringBuilder text = new StringBuilder(records.isEmpty() ? "暂无付款记录" : "");
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        // Walks from the last element to the first, so the array's last record prints at the top.
        for (int i = records.size() - 1; i >= 0; i--) {
            JSONObject record = records.getJSONObject(i);
            // amount / 100.0 with %.2f turns 1250 into 12.50; time is read as epoch milliseconds.
            text.append(String.format(Locale.CHINA, "%s  -%.2f元  %s\n", record.getString("merchant"),
                    record.getIntValue("amount") / 100.0, format.format(new Date(record.getLongValue("time")))));
        }
        // trim drops the trailing newline of the last line.
        tvRecords.setText(text.toString().trim());
    }
}
