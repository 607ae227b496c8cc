/*
 * Switches the school selection screen between its default list and search results as the search
 * text changes; only onTextChanged does any work.
 */
package com.belvaza.ui.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

class SchoolSearchTextWatcher implements TextWatcher {
    final Register_SelectSchool1Activity activity;

    SchoolSearchTextWatcher(Register_SelectSchool1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Empty text shows the default layout and hides the search layout and the clear button.
        // Any other text shows both, stores schoolFilter's matches for the whole text in
        // filteredSchools and redraws. Typing "ab" and then deleting both letters ends in the
        // default view again.
        if (TextUtils.isEmpty(s)) {
            activity.defaultLayout.setVisibility(View.VISIBLE);
            activity.searchLayout.setVisibility(View.GONE);
            activity.clearView.setVisibility(View.GONE);
            activity.refreshList();
        } else {
            activity.defaultLayout.setVisibility(View.GONE);
            activity.searchLayout.setVisibility(View.VISIBLE);
            activity.clearView.setVisibility(View.VISIBLE);
            activity.filteredSchools = activity.schoolFilter.filter(s.toString());// 过滤数据
            activity.refreshList();// 刷新列表
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
