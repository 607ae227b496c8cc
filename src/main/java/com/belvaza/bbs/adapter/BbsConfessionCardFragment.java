/*
 * Shows one confession card whose data and height arrive in the arguments set by newInstance.
 * Keeping them in the arguments Bundle lets the framework rebuild the fragment with the same card
 * after recreation. onCreateView reads them back, forces the card view's height, and fills in the
 * content and formatted time.
 */
package com.belvaza.bbs.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvaza.bbs.model.BbsConfessionInfo;
import com.belvaza.ui.util.TimeFormatter;
import com.wanmei59.hieu.R;

/**
 * 表白墙的一张卡片：表白内容和时间，高度由表白墙给出。
 */
public class BbsConfessionCardFragment extends Fragment {

    private static final String ARG_INFO = "arg_confession";
    private static final String ARG_HEIGHT = "arg_card_height";

    public static BbsConfessionCardFragment newInstance(BbsConfessionInfo info, int cardHeight) {
        BbsConfessionCardFragment fragment = new BbsConfessionCardFragment();
        Bundle args = new Bundle();
        // The info object must be Serializable to go into the Bundle.
        args.putSerializable(ARG_INFO, info);
        args.putInt(ARG_HEIGHT, cardHeight);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bbs_item_confession_card, container, false);
        BbsConfessionInfo info = (BbsConfessionInfo) getArguments().getSerializable(ARG_INFO);
        View card = view.findViewById(R.id.confession_card);
        ViewGroup.LayoutParams lp = card.getLayoutParams();
        // Replaces the layout's own height with the pixel value the wall computed, so every card
        // has the same height.
        lp.height = getArguments().getInt(ARG_HEIGHT);
        card.setLayoutParams(lp);
        ((TextView) view.findViewById(R.id.confession_content)).setText(info.getContent());
        ((TextView) view.findViewById(R.id.confession_time)).setText(TimeFormatter.format(info.getTime()));
        return view;
    }
}
