/*
 * Lists the circles joined by another user. start puts the user id and a sex string into the
 * intent and launches it. onCreate picks the pronoun for the title, attaches InterestAdapter and
 * calls load, whose callback replaces the rows and toggles the empty text. Each row shows the
 * circle's first head image and its name, and tapping the row opens InterestHomeActivity for that
 * circle.
 */
package com.belvaza.interest.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.beldatix.mobile.client.ResponseData;
import com.wanmei59.hieu.R;
import com.belvaza.bbs.business.BbsBusiness;
import com.belvaza.interest.model.InterestInfo;
import com.belvaza.interest.model.InterestOthersListReqData;
import com.belvaza.interest.model.InterestOthersListResponseData;
import com.belvaza.net.ResponseCallback;
import com.belvaza.ui.activity.BaseActivity;
import com.belvaza.ui.widget.TitleView;
import com.belvaza.utils.ImageLoader;

import java.util.List;

/**
 * 某个用户加入的兴趣圈。sex 决定标题里的他/她；点一个圈子打开它的主页。
 */
public class InterestOthersListActivty extends BaseActivity {

    private static final String EXTRA_USER_ID = "userId";

    private static final String EXTRA_SEX = "sex";

    private TextView emptyText;

    private InterestAdapter adapter;

    public static void start(Context context, long userId, String sex) {
        Intent intent = new Intent(context, InterestOthersListActivty.class);
        intent.putExtra(EXTRA_USER_ID, userId);
        intent.putExtra(EXTRA_SEX, sex);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.interest_activity_others_list);
        // Only the exact string "男" gives 他; any other value, including a missing extra, gives 她.
        String who = "男".equals(getIntent().getStringExtra(EXTRA_SEX)) ? "他" : "她";
        TitleView titleView = (TitleView) findView(R.id.tv_titleView);
        titleView.setTitle(who + "的兴趣圈");
        emptyText = (TextView) findView(R.id.text_empty);
        ListView listView = (ListView) findView(R.id.listview_interest);
        adapter = new InterestAdapter();
        listView.setAdapter(adapter);
        // The user id falls back to -1 when the extra is absent.
        load(getIntent().getLongExtra(EXTRA_USER_ID, -1));
    }

    private void load(long userId) {
        InterestOthersListReqData reqData = new InterestOthersListReqData();
        reqData.setUserId(userId);
        // The callback is raw, so onSuccess receives an Object; the list it holds comes from the
        // InterestOthersListResponseData returned by createResponseData.
        new BbsBusiness().request(reqData.getRequestMethod(), reqData.toJsonString(), new ResponseCallback() {
            @Override
            public ResponseData<List<InterestInfo>> createResponseData() {
                return new InterestOthersListResponseData();
            }

            @Override
            @SuppressWarnings("unchecked")
            public void onSuccess(Object response) {
                // The cast is unchecked and relies on createResponseData producing a list of
                // InterestInfo.
                List<InterestInfo> rows = (List<InterestInfo>) response;
                adapter.clear();
                if (rows != null) {
                    adapter.addAll(rows);
                }
                // The empty text changes only here; a failure just shows a toast and leaves the
                // list and notice as they were.
                emptyText.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(String errorMsg) {
                showToast(errorMsg);
            }

            @Override
            public void onError(Exception e) {
                onFailure(e.getMessage());
            }
        });
    }

    private class InterestAdapter extends ArrayAdapter<InterestInfo> {

        InterestAdapter() {
            // Layout id 0 is passed because getView inflates interest_item_others itself.
            super(InterestOthersListActivty.this, 0);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates only when no recycled row is offered.
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.interest_item_others, parent, false);
            }
            final InterestInfo info = getItem(position);
            List<String> heads = info.getHeadImageList();
            ImageView headImage = (ImageView) convertView.findViewById(R.id.iv_interest_head);
            // Uses the first head image when the list is non-empty; otherwise an empty path is
            // passed, and the square placeholder is set either way.
            ImageLoader.load(getContext(), heads != null && heads.size() > 0 ? heads.get(0) : "")
                    .placeholder(R.drawable.icon_default_square).into(headImage);
            ((TextView) convertView.findViewById(R.id.tv_interest_name)).setText(info.getName());
            // A new listener is set on every bind, so a recycled row opens the circle it now shows
            // rather than the one it showed before.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(InterestHomeActivity.newIntent(InterestOthersListActivty.this, info.getId(), info.getName()));
                }
            });
            return convertView;
        }
    }
}
