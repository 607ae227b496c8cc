package com.belvaza.interest.widget;

import android.content.Intent;
import android.view.View;

import com.belvaza.rest.entities.bbs.BbsInfoResult;
import com.belvaza.ui.activity.bbs.BbsNoteDetailActivity;

/**
 * Attached to each pinned post item. It opens that post's detail page.
 */
class BbsItemClickListener implements View.OnClickListener {
    final InterestHomeInfoWidget widget;

    final BbsInfoResult bbs;

    BbsItemClickListener(InterestHomeInfoWidget widget, BbsInfoResult bbs) {
        this.widget = widget;
        this.bbs = bbs;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(widget.getContext(), BbsNoteDetailActivity.class);
        intent.putExtra(BbsNoteDetailActivity.EXTRA_BBS_ID, bbs.getId());
        widget.getContext().startActivity(intent);
    }
}
