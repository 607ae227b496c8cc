package com.belvaza.ui.fragment;

import android.view.View;

import com.belvaza.rest.entities.index.TalentInfo;

class HomePeopleClickListener implements View.OnClickListener {
    final HomePeopleView view;
    final TalentInfo info;

    HomePeopleClickListener(HomePeopleView paramHomePeopleView, TalentInfo paramTalentInfo) {
       view = paramHomePeopleView;
        info = paramTalentInfo;
    }

    @Override
    public void onClick(View paramView) {
        view.openTalent(info);
    }
}
