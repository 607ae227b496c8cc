/*
 * Shows the interest circles of one category in a list and opens a circle's home page when one is
 * tapped. newInstance stores the category id in the arguments. onCreateView builds the list and
 * its adapter, and then starts loadCircles. loadCircles reads that id, requests the category's
 * circles, and on success swaps the adapter contents for the response. An error shows a toast only
 * while the fragment is still attached.
 */
package com.belvaza.interest.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.belvaza.bbs.business.BbsBusiness;
import com.belvaza.interest.activity.InterestHomeActivity;
import com.belvaza.interest.model.InterestCircleListInfo;
import com.belvaza.interest.model.InterestCircleListReqData;
import com.belvaza.interest.widget.InterestListItemWidget;
import com.belvaza.rest.BusinessResponse;
import com.belvaza.rest.BusinessResponseHandler;
import com.belvaza.ui.widget.ToastHelper;

import java.util.List;

/**
 * 一个分类下的兴趣圈；点一个圈子打开它的主页。
 */
public class InterestListFragment extends Fragment {

    /**
     * Key for the category id in the fragment arguments; newInstance writes it and loadCircles
     * reads it.
     */
    private static final String ARG_TYPE_ID = "arg_type_id";

    private ArrayAdapter<InterestCircleListInfo.InterestCircleModle> adapter;

    /**
     * The id goes into arguments rather than a field, so the fragment can still read it in
     * loadCircles when the system recreates it.
     */
    public static InterestListFragment newInstance(long typeId) {
        InterestListFragment fragment = new InterestListFragment();
        Bundle args = new Bundle();
        args.putLong(ARG_TYPE_ID, typeId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The list view is built in code with no layout file, and is returned as the fragment's
        // whole view.
        ListView listView = new ListView(getActivity());
        // The resource id 0 is never inflated, because getView is overridden and supplies each row
        // itself.
        adapter = new ArrayAdapter<InterestCircleListInfo.InterestCircleModle>(getActivity(), 0) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Reuses the recycled row when it is already an InterestListItemWidget, so
                // scrolling does not build a new widget for each row.
                InterestListItemWidget widget = convertView instanceof InterestListItemWidget
                        ? (InterestListItemWidget) convertView : new InterestListItemWidget(getContext());
                widget.bind(getItem(position));
                return widget;
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the adapter directly, because this list adds no header
                // rows.
                InterestCircleListInfo.InterestCircleModle circle = adapter.getItem(position);
                startActivity(InterestHomeActivity.newIntent(getActivity(), circle.getId(), circle.getName()));
            }
        });
        // Runs on every onCreateView, so returning to a fragment whose view was destroyed fetches
        // the list again.
        loadCircles();
        return listView;
    }

    private void loadCircles() {
        InterestCircleListReqData reqData = new InterestCircleListReqData();
        reqData.setTypeId(getArguments().getLong(ARG_TYPE_ID));
        new BbsBusiness().request(reqData.getRequestMethod(), reqData.toJsonString(),
                new BusinessResponseHandler<List<InterestCircleListInfo.InterestCircleModle>>() {
                    @Override
                    public void onResponseError(BusinessResponse<List<InterestCircleListInfo.InterestCircleModle>> response) {
                        super.onResponseError(response);
                        // The response can arrive after the fragment has detached, when
                        // getActivity returns null and there is no context for the toast.
                        if (getActivity() != null) {
                            ToastHelper.showFailure(getActivity(), response.getErrorMsg());
                        }
                    }

                    @Override
                    public void onResponseSuccess(BusinessResponse<List<InterestCircleListInfo.InterestCircleModle>> response) {
                        // Clears before adding, so a reload replaces rows instead of appending to
                        // them; a null content leaves the list empty.
                        adapter.clear();
                        if (response.getContent() != null) {
                            adapter.addAll(response.getContent());
                        }
                    }
                });
    }
}
