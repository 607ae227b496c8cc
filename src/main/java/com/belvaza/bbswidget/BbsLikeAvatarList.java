/*
 * Horizontal row of liker avatars for a post. Children 0 to maxVisible-1 are avatar slots and
 * child maxVisible is a "more" icon; initAvatars creates them all invisible. setLikeInfo fills and
 * shows one slot per liker up to maxVisible and links each slot to that liker's home page. When
 * there are at least maxVisible likers it also shows the more icon, tagged with the post id, which
 * opens BbsLikerDetailActivity.
 */
package com.belvaza.bbswidget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.beldatix.common.utils.AppUtils;
import com.belvaza.bbs.activity.HomePageActivity;
import com.belvaza.hce.R;
import com.belvaza.rest.entities.bbs.BbsInfoResult;
import com.belvaza.rest.entities.bbs.LikeListItem;
import com.belvaza.ui.activity.bbs.BbsLikerDetailActivity;
import com.belvaza.ui.widget.MarkImageView;
import com.belvaza.utils.ImageLoader;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class BbsLikeAvatarList extends LinearLayout {
    /**
     * Slot count. Child index maxVisible is the more icon, so initAvatars adds maxVisible + 1
     * views.
     */
    private int maxVisible = 8;
    private static final AtomicInteger idGenerator = new AtomicInteger(1);
    private BbsInfoResult info;

    /**
     * Returns the current counter and advances it with a compare-and-set loop, retrying if another
     * thread moved it first. Ids stay in 1..0xFFFFFF: when the counter is 0xFFFFFF, it returns
     * that value and stores 1.
     */
    @Deprecated
    public static int nextId() {
        int result;
        int nextId;
        do {
            result = idGenerator.get();
            nextId = result + 1;
            if (nextId > 0xFFFFFF) {
                nextId = 1;
            }
        } while (!idGenerator.compareAndSet(result, nextId));
        return result;
    }

    private void bindLikerAt(int position, long shareId) {
        // Example with maxVisible 8: 8 or more likers show the more icon, and 7 or fewer hide it.
        View showMoreAvatarView = getChildAt(maxVisible);
        if (position >= maxVisible) {
            if (showMoreAvatarView != null) {
                showMoreAvatarView.setVisibility(View.VISIBLE);
                showMoreAvatarView.setTag(R.string.app_name, shareId);
            }
        } else if (showMoreAvatarView != null) {
            showMoreAvatarView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * count is capped at maxVisible, so the more icon is never touched here. INVISIBLE keeps each
     * slot's space in the row.
     */
    private void setAvatarsVisible(int count, boolean visible) {
        if (count > maxVisible) {
            count = maxVisible;
        }
        for (int i = 0; i < count; i++) {
            View avatarView = getChildAt(i);
            if (avatarView != null) {
                if (visible) {
                    avatarView.setVisibility(View.VISIBLE);
                } else {
                    avatarView.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    private void openHomePage(long userId) {
        Intent intent = new Intent(getContext(), HomePageActivity.class);
        intent.putExtra("user_id", userId);
        AppUtils.startActivity(getContext(), intent);
    }

    private void openLikerDetail(View avatar) {
        // bindLikerAt sets this tag when it makes the icon visible, and unboxing a missing tag
        // would throw NullPointerException.
        long shareId = (Long) avatar.getTag(R.string.app_name);
        Intent intent = new Intent(getContext(), BbsLikerDetailActivity.class);
        intent.putExtra("BUNDLE_KEY_SHAREID", shareId);
        AppUtils.startActivity(getContext(), intent);
    }

    /**
     * Worked numbers if maign_23dp resolves to 46px and maign_3dp to 6px: each slot is 46x46 with
     * 6px top and bottom margins. Slots after the first get a -12px left margin so they overlap,
     * and a parent shorter than 52px is resized to 52px.
     */
    private LayoutParams createAvatarParams(final int i) {
        int width = getDimenPx(com.wanmei59.hieu.R.dimen.maign_23dp);
        int height = getDimenPx(com.wanmei59.hieu.R.dimen.maign_23dp);
        int margin = getDimenPx(net.drarara.pay.R.dimen.maign_3dp);
        LayoutParams lp = new LayoutParams(width, height);
        lp.setMargins(i == 0 ? 0 : -margin * 2, margin, 0, margin);
        // getParent is null while the view is unattached, as when the int constructor runs
        // initAvatars, and then no resize happens.
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null && parent.getHeight() < height + margin) {
            ViewGroup.LayoutParams params = parent.getLayoutParams();
            params.height = height + margin;
            parent.setLayoutParams(params);
        }
        return lp;
    }

    private void initAvatars() {
        // The loop is inclusive and creates maxVisible + 1 views. Only the last one gets a
        // generated id and the click handler for the liker list.
        for (int i = 0; i <= maxVisible; i++) {
            MarkImageView img = new MarkImageView(getContext());
            if (i == maxVisible) {
                img.setImageResource(com.wanmei59.hieu.R.drawable.icon_liker_more);
                img.setId(nextId());
                img.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openLikerDetail(v);
                    }
                });
            } else {
                img.setImageResource(com.wanmei59.hieu.R.drawable.icon_default_circular);
            }
            img.setVisibility(View.INVISIBLE);
            addView(img, createAvatarParams(i));
        }
    }

    private int getDimenPx(int resId) {
        return getResources().getDimensionPixelOffset(resId);
    }

    private void hideAllAvatars() {
        setAvatarsVisible(maxVisible, false);
    }

    public BbsLikeAvatarList(Context context, int maxVisible) {
        super(context);
        setOrientation(HORIZONTAL);
        this.maxVisible = maxVisible;
        initAvatars();
    }

    /**
     * Builds no slots itself; setMaxVisible creates them.
     */
    public BbsLikeAvatarList(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setMaxVisible(int maxVisible) {
        this.maxVisible = maxVisible;
        initAvatars();
    }

    public void setLikeInfo(BbsInfoResult info) {
        this.info = info;
        hideAllAvatars();
        // getLikeList must be non-null. getRows may be null or empty, which leaves every slot and
        // the more icon hidden.
        List<LikeListItem> usersDetail = this.info.getLikeList().getRows();

        if (usersDetail == null || usersDetail.size() == 0) {
            bindLikerAt(0, this.info.getId());
            return;
        }
        bindLikerAt(usersDetail.size(), this.info.getId());
        setAvatarsVisible(usersDetail.size(), true);
        // Example with maxVisible 8: 12 likers fill slots 0-7 with the first 8 and show the more
        // icon. With 3 likers, slots 0-2 are filled and slots 3-7 stay hidden from hideAllAvatars.
        for (int i = 0; i < (usersDetail.size() > maxVisible ? maxVisible : usersDetail.size()); i++) {
            final LikeListItem userInfo = usersDetail.get(i);
            MarkImageView img = (MarkImageView) getChildAt(i);
            if (img != null) {
                // Resetting to the placeholder first means a reused slot drops the previous
                // liker's picture even when the load below is skipped.
                img.setImageResource(com.wanmei59.hieu.R.drawable.icon_default_circular);
                img.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        openHomePage(userInfo.getUserId());
                    }
                });
                // Images load only through an Activity context that is not finishing; otherwise
                // the placeholder stays.
                if (getContext() instanceof Activity && !((Activity) getContext()).isFinishing()) {
                    ImageLoader
                            .load(getContext(), userInfo.getIcon())
                            .setListener(new ImageLoader.ImageRequestListener(getContext()))
                            .placeholder(com.wanmei59.hieu.R.drawable.icon_default_circular).into(img);
                }
            }
        }
    }

}
