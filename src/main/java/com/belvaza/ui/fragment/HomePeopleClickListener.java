/*
 * Click listener bound to one TalentInfo when it is created, so each tapped entry asks
 * HomePeopleView to open its own talent record.
 */
package com.belvaza.ui.fragment;

import android.view.View;

import com.belvaza.rest.entities.index.TalentInfo;

class HomePeopleClickListener implements View.OnClickListener {
    final HomePeopleView view;
    final TalentInfo info;

    HomePeopleClickListener(HomePeopleView peopleView, TalentInfo talentInfo) {
       view = peopleView;
        info = talentInfo;
    }

    @Override
    public void onClick(View v) {
        view.openTalent(info);
    }
}
