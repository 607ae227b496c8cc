/*
 * Backs a confession-wall pager with its own list, one card fragment per item, all at the height
 * fixed at construction. addAll appends a page and deleteById drops matching items, and each then
 * calls notifyDataSetChanged so the pager updates.
 */
package com.belvaza.bbs.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.belvaza.bbs.model.BbsConfessionInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 表白墙：每张表白一页卡片，卡片高度由页面按数量算好传入。
 */
public class BbsConfessionWallAdapter extends FragmentStatePagerAdapter {

    private final List<BbsConfessionInfo> confessions = new ArrayList<>();
    private final int cardHeight;

    public BbsConfessionWallAdapter(FragmentManager fm, List<BbsConfessionInfo> confessions, int cardHeight) {
        super(fm);
        // Copies the elements, so later changes to the caller's list do not reach the pager.
        this.confessions.addAll(confessions);
        this.cardHeight = cardHeight;
    }

    /**
     * 追加下一页的表白
     */
    public void addAll(List<BbsConfessionInfo> list) {
        confessions.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * 删除 id 对应的表白卡片
     */
    public void deleteById(long id) {
        Iterator<BbsConfessionInfo> it = confessions.iterator();
        while (it.hasNext()) {
            // Removes every item with that id, not just the first; removing through the iterator
            // keeps the scan from failing partway.
            if (it.next().getId() == id) {
                it.remove();
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        // A fresh fragment is built for the item at the requested position.
        return BbsConfessionCardFragment.newInstance(confessions.get(position), cardHeight);
    }

    @Override
    public int getCount() {
        return confessions.size();
    }

    /**
     * Pages are rebuilt after a delete, so no page keeps a removed card.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
