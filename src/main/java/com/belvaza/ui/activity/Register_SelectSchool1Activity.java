/*
 * Lets the user pick a school from one of two lists. onCreate wires both lists, the search box and
 * the buttons, loads the full school list into schoolFilter for name search, and asks for location
 * permission. startLocation and loadSchoolsByLocation hand their results to LocationResultListener
 * and SchoolListCallback. refreshList copies schools and filteredSchools into the two adapters, so
 * those lists must be updated before it is called. A pick either returns the school id to a caller
 * that used start, or opens the phone number page with that id.
 */
package com.belvaza.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.beldatix.common.utils.AppUtils;
import com.beldatix.mobile.client.ResponseData;
import com.wanmei59.hieu.R;
import com.belvaza.common.lib.permissions.utils.PermissionGroups;
import com.belvaza.common.lib.permissions.utils.PermissionsUtil;
import com.belvaza.location.LocationHelper;
import com.belvaza.net.ResponseCallback;
import com.belvaza.net.SignedRequest;
import com.belvaza.rest.entities.regist.RegistGetSchoolListByPositionReqData;
import com.belvaza.rest.entities.regist.SchoolReqData;
import com.belvaza.rest.entities.regist.SchoolResponseData;
import com.belvaza.rest.entities.regist.SchoolResult;
import com.belvaza.ui.common.AppBaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择学校：按设备位置列出附近的学校，搜索框在全部学校中按名称查找。
 * 注册时选中后进入输入手机号；以start(activity, requestCode)打开时把选中的学校带回。
 */
public class Register_SelectSchool1Activity extends AppBaseActivity {

    final String TAG = Register_SelectSchool1Activity.class.getSimpleName();

    EditText searchInput;

    View clearView, loadingView, defaultLayout, searchLayout;

    /**
     * Nearby schools; the nearby adapter holds a copy made by refreshList, so positions match this
     * list only after a refresh.
     */
    List<SchoolResult> schools = new ArrayList<SchoolResult>();

    /**
     * Search results, copied into searchAdapter the same way.
     */
    List<SchoolResult> filteredSchools = new ArrayList<SchoolResult>();

    /**
     * Created when the field is set up, so its list exists before loadAllSchools replaces it;
     * until that reply arrives, every search finds nothing.
     */
    final SchoolFilter schoolFilter = new SchoolFilter();

    private ArrayAdapter<SchoolResult> nearbyAdapter, searchAdapter;

    private LocationHelper locationHelper;

    public static void start(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, Register_SelectSchool1Activity.class), requestCode);
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_register_select_school;
    }

    @Override
    protected void onCreate() {
        setTitleMessage(getString(R.string.register_select_school));
        searchInput = (EditText) getViewById(R.id.register_school_search);
        clearView = getViewById(R.id.register_school_clear);
        loadingView = getViewById(R.id.register_school_loading);
        defaultLayout = getViewById(R.id.register_school_default);
        searchLayout = getViewById(R.id.register_school_search_layout);
        // Each adapter gets its own list, so clear and addAll in refreshList never change schools
        // or filteredSchools.
        nearbyAdapter = new ArrayAdapter<SchoolResult>(this, android.R.layout.simple_list_item_1, new ArrayList<SchoolResult>());
        searchAdapter = new ArrayAdapter<SchoolResult>(this, android.R.layout.simple_list_item_1, new ArrayList<SchoolResult>());
        ListView nearbyList = (ListView) getViewById(R.id.register_school_list);
        ListView searchList = (ListView) getViewById(R.id.register_school_search_list);
        nearbyList.setAdapter(nearbyAdapter);
        searchList.setAdapter(searchAdapter);
        nearbyList.setOnItemClickListener(new SchoolItemClickListener(this));
        searchList.setOnItemClickListener(new SchoolItemClickListener(this));
        searchInput.addTextChangedListener(new SchoolSearchTextWatcher(this));
        clearView.setOnClickListener(new ClearSearchClickListener(this));
        getViewById(R.id.register_school_refresh).setOnClickListener(new SchoolRefreshClickListener(this));
        locationHelper = new LocationHelper(this);
        // The full list is requested before the permission prompt, so it loads whatever the user
        // answers.
        loadAllSchools();
        PermissionsUtil.requestPermission(this, getString(R.string.register_location_tip),
                new SchoolPermissionCallback(this), PermissionGroups.LOCATION);
    }

    /**
     * 全部学校，供搜索使用
     */
    private void loadAllSchools() {
        SchoolReqData data = new SchoolReqData();
        data.setDeviceId(AppUtils.getDeviceId(this));
        new SignedRequest().postAsync(data.getRequestMethod(), data.toJsonString(), new ResponseCallback<String>() {
            @Override
            public ResponseData<String> createResponseData() {
                return new SchoolResponseData();
            }

            @Override
            public void onSuccess(String result) {
                // Replaces the filter's whole list: the reply text is parsed as an object and its
                // schoolList field as an array of SchoolResult.
                schoolFilter.all = JSON.parseArray(JSON.parseObject(result).getString("schoolList"), SchoolResult.class);
            }

            @Override
            public void onFailure(String message) {
                showToastMessage(message);
            }

            @Override
            public void onError(Exception e) {
                // Errors show the exception message through the same toast as failures.
                onFailure(e.getMessage());
            }
        });
    }

    final void startLocation() {
        // Shown before location starts; hideLoading hides it again.
        loadingView.setVisibility(View.VISIBLE);
        locationHelper.start(new LocationResultListener(this, locationHelper));
    }

    final void loadSchoolsByLocation(String lat, String lng) {
        RegistGetSchoolListByPositionReqData data = new RegistGetSchoolListByPositionReqData();
        data.setLat(lat);
        data.setLng(lng);
        new SignedRequest().postAsync(data.getRequestMethod(), data.toJsonString(), new SchoolListCallback(this));
    }

    final void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

    final void refreshList() {
        // ArrayAdapter notifies its list on each change by default, so the view redraws after
        // clear and addAll.
        nearbyAdapter.clear();
        nearbyAdapter.addAll(schools);
        searchAdapter.clear();
        searchAdapter.addAll(filteredSchools);
    }

    /**
     * 搜索时选的是搜索结果，否则是附近的学校
     */
    final void onSchoolSelected(int position) {
        // The list is chosen by which layout is visible, so position must come from the list now
        // shown; with search open, position 2 is the third search result.
        SchoolResult school = (searchLayout.getVisibility() == View.VISIBLE ? filteredSchools : schools).get(position);
        // getCallingActivity is non-null only when the screen was started for a result, as start
        // does; then the id goes back with RESULT_OK and the screen closes.
        if (getCallingActivity() != null) {
            Intent data = new Intent();
            data.putExtra(MessageLoginAndRegistActivity.KEY_SCHOOL_ID, school.getCustomId());
            setResult(RESULT_OK, data);
            finish();
        } else {
            Intent intent = new Intent(this, Register_InputPhoneNumActivity.class);
            intent.putExtra(MessageLoginAndRegistActivity.KEY_SCHOOL_ID, school.getCustomId());
            AppUtils.startActivity(this, intent);
        }
    }

    @Override
    protected void onDestroy() {
        // Stops location before the activity is torn down.
        locationHelper.stop();
        super.onDestroy();
    }

    /**
     * 名称包含关键字的学校
     */
    static class SchoolFilter {
        List<SchoolResult> all = new ArrayList<SchoolResult>();

        List<SchoolResult> filter(String keyword) {
            List<SchoolResult> found = new ArrayList<SchoolResult>();
            for (SchoolResult school : all) {
                // The keyword is trimmed and matched as a substring; an empty or all-space keyword
                // matches every school with a name, and a school with no name never matches.
                if (school.getName() != null && school.getName().contains(keyword.trim())) {
                    found.add(school);
                }
            }
            return found;
        }
    }
}
