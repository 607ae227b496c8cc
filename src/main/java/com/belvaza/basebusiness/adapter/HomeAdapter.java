/*
 * Backs the home list. The ArrayAdapter storage holds only recommendation items, and getCount
 * places up to three header rows before them: row 0 always, for the school cover, e-card or
 * no-card widget, then the sub-app grid and the banner, each only when its list is non-empty.
 * getItemViewType and toDataPosition both derive from getHeaderCount, so a list position minus the
 * header count indexes the stored items. getView creates each header widget on first use and keeps
 * it in a field, so the set and refresh methods can update it in place.
 */
package com.belvaza.basebusiness.adapter;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.beldatix.app.support.ApplicationPreference;
import com.belvaza.basebusiness.model.ChoiceForYouResult;
import com.belvaza.basebusiness.widget.HomeBannerWidget;
import com.belvaza.basebusiness.widget.HomeChoiceListItem;
import com.belvaza.basebusiness.widget.HomeEcardWidget;
import com.belvaza.basebusiness.widget.HomeNoEcardWidget;
import com.belvaza.basebusiness.widget.HomeSchoolCoverWidget;
import com.belvaza.basebusiness.widget.HomeSubAppWidget2;
import com.belvaza.basebusiness.widget.LoopViewPager;
import com.belvaza.rest.entities.ecard.LoginEcardInfoResult;
import com.belvaza.rest.entities.index.SchoolInfo;
import com.belvaza.rest.entities.index.SubApp;
import com.belvaza.rest.entities.index.TalentInfo;
import com.belvaza.rest.entities.login.LoginUserResult;
import com.belvaza.ui.appwidget.BaseAppWidget;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.drarara.pay.R;

public class HomeAdapter extends ArrayAdapter {

    /**
     * getViewTypeCount returns this. ListView requires every value from getItemViewType (0 to 3
     * here) to be below it.
     */
    private static final int VIEW_TYPE_COUNT  = 4;
    /**
     * getItemViewType also compares list positions against TYPE_SCHOOL_COVER and TYPE_SUB_APPS, so
     * these two values double as row numbers.
     */
    private static final int TYPE_SCHOOL_COVER = 0;
    private static final int TYPE_SUB_APPS     = 1;
    private static final int TYPE_BANNER       = 2;
    private static final int TYPE_CHOICE_ITEM  = 3;

    /**
     * Kept so that every bind of row 0 can fill the e-card widget again, including a newly built
     * one.
     */
    private LoginEcardInfoResult   ecardInfo;
    private SchoolInfo             schoolInfo;
    /**
     * Each field holds the widget getView last created for that header. Each stays null until its
     * row is first shown, so the refresh methods do nothing before then.
     */
    private HomeEcardWidget        ecardWidget;
    private HomeBannerWidget       bannerWidget;
    private HomeSchoolCoverWidget  schoolCoverWidget;
    private HomeSubAppWidget2      subAppWidget;
    /**
     * A null or empty subApps or bannerViews list removes that header row from getHeaderCount.
     */
    private List<SubApp>           subApps;
    private List<TalentInfo>       talents;
    private List<View>             bannerViews;
    private ViewPager.OnPageChangeListener pageChangeListener;

    /**
     * The e-card widget receives these forwarders once. They read the listener fields below only
     * when clicked, so setters called after the widget exists still take effect.
     */
    private View.OnClickListener ecardClickHandler = new ItemClickForwarder(this);
    private View.OnClickListener ecardCoverHandler = new CoverClickForwarder(this);

    private View.OnClickListener ecardNoticeHandler =new NoticeClickForwarder(this);
    private View.OnClickListener ecardCardHandler = new CardClickForwarder(this);
    /**
     * Package-private so that the forwarder classes in this package can read them.
     * onItemClickListener handles a click on the e-card widget as a whole.
     */
    View.OnClickListener onItemClickListener;

    View.OnClickListener onCoverClickListener;

    View.OnClickListener onNoticeClickListener;
    View.OnClickListener onCardClickListener;

    /**
     * Resource id 0 is passed because getView builds every row itself and never inflates a layout.
     */
    public HomeAdapter(Context context) {
        super(context, 0);
    }

    /**
     * The offset goes to the e-card widget when one exists. If that widget throws, the error is
     * printed and the school cover, if any, receives the offset instead.
     */
    public void applyParallax(float offset) {
        try {
            if (ecardWidget != null) {
                ecardWidget.applyParallax(offset);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (schoolCoverWidget != null) {
            schoolCoverWidget.applyParallax(offset);
        }
    }

    public boolean hasBanner() {
        if ((bannerViews == null) || (bannerViews.size() <= 0)) {
            return false;
        }
        return true;
    }

    public boolean hasSubApps() {
        if ((subApps == null) || (subApps.size() <= 0)) {
            return false;
        }
        return true;
    }

    /**
     * Scans only the stored items, not the header rows, and matches on recommend id. Each add
     * therefore costs one pass over the stored list.
     */
    private boolean containsRecommendation(ChoiceForYouResult.ChoiceForYouItemModel cfyItem) {
        boolean result = false;
        for (int i = 0; i < getChoiceCount(); i++) {
            if (cfyItem.getRecommendId() != getItemAt(i).getRecommendId()) continue;
            result = true;
            break;
        }
        return result;
    }

    @Override
    public void add(Object object) {
        // Goes through the duplicate check. An object that is not a ChoiceForYouItemModel throws
        // ClassCastException.
        addChoiceItem((ChoiceForYouResult.ChoiceForYouItemModel) object);
    }

    @Override
    public void addAll(Collection collection) {
        // Each item is checked only against the items stored before this call, not against others
        // in the same collection. An id that appears twice in one batch is therefore kept twice.
        List result = new ArrayList();
        for (Object object : collection) {
            ChoiceForYouResult.ChoiceForYouItemModel cfyItem = (ChoiceForYouResult.ChoiceForYouItemModel) object;
            if (containsRecommendation(cfyItem)) continue;
            result.add(cfyItem);
        }
        // One super.addAll call for the whole filtered batch, so the list is notified once rather
        // than per item.
        super.addAll(result);
    }

    public void addChoiceItem(ChoiceForYouResult.ChoiceForYouItemModel cfyItem) {
        if (!containsRecommendation(cfyItem)) super.add(cfyItem);
    }

    /**
     * Count of stored recommendation items, without header rows.
     */
    public int getChoiceCount() {
        return super.getCount();
    }

    @Override
    public int getCount() {
        // For example, 5 stored items with both sub-apps and a banner give 5 + 3 = 8 rows.
        return getChoiceCount() + getHeaderCount();
    }

    public ChoiceForYouResult.ChoiceForYouItemModel getChoiceItem(int position) {
        // Header positions produce a negative index and return null. For example, with three
        // headers, position 1 gives 1 - 3 = -2.
        int dp = toDataPosition(position);
        if (dp < 0) return null;
        return (ChoiceForYouResult.ChoiceForYouItemModel) super.getItem(dp);
    }

    public ChoiceForYouResult.ChoiceForYouItemModel getItemAt(int index) {
        // Indexes the stored items directly, with no header offset.
        return (ChoiceForYouResult.ChoiceForYouItemModel) super.getItem(index);
    }

    @Override
    public Object getItem(int position) {
        // Overridden so that the list's position-based getItem returns null for header rows
        // instead of a shifted item.
        return getChoiceItem(position);
    }

    public int getHeaderCount() {
        // Never below 1, since row 0 is shown even when there is no data.
        int count = 1; // school cover
        if (hasSubApps()) count += 1;
        if (hasBanner()) count += 1;
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // Row 1 is the sub-app row when there are sub-apps, otherwise the banner row when there is
        // a banner. Row 2 is the banner only when both exist. With a banner only, the rows are 0
        // cover, 1 banner, 2 first item. Every other row is a choice item.
        if (position == TYPE_SCHOOL_COVER) {
            return TYPE_SCHOOL_COVER;
        }
        if (position == TYPE_SUB_APPS) {
            if (hasSubApps()) {
                return TYPE_SUB_APPS;
            } else if (hasBanner()) {
                return TYPE_BANNER;
            }
        }
        if (position == 2) {
            if (hasSubApps() && hasBanner()) {
                return TYPE_BANNER;
            }
        }
        return TYPE_CHOICE_ITEM;
    }

    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE_COUNT;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        // Row 0 takes one of three widgets from the login user's settings: the school photo cover,
        // the e-card widget for line-card users, or the no-card widget. A convertView is reused
        // only when it already belongs to the needed class.
        if (type == TYPE_SCHOOL_COVER) {
            // The user is read with no null check, so user info must be stored before the list
            // binds row 0.
            LoginUserResult user = ApplicationPreference.getInstance().getUserInfo();

            View schoolCover;
            if (user.isUseSchoolPhoto()) {
                if ((convertView != null) && (convertView instanceof HomeSchoolCoverWidget)) {
                    schoolCover = convertView;
                } else {
                    // A new cover replaces the cached field. A reused one keeps its earlier name
                    // and photo until refreshUserInfo updates them.
                    schoolCover = schoolCoverWidget = new HomeSchoolCoverWidget(getContext());
                    schoolCoverWidget.setSchoolName(user.getCustomName_());
                    schoolCoverWidget.setSchoolPhoto(user.getSchoolPhotoPath());
                }
            } else {
                if (user.getIsLineCard()) {
                    if ((convertView != null) && (convertView instanceof HomeEcardWidget)) {
                        schoolCover = convertView;
                    } else {
                        // Listeners are attached only at creation. Because they are forwarders,
                        // later listener setters still apply.
                        schoolCover = ecardWidget = new HomeEcardWidget(getContext());
                        ecardWidget.setCoverClickListener(this.ecardCoverHandler);
                        ecardWidget.setCardClickListener(this.ecardCardHandler);
                        ecardWidget.setNoticeClickListener(this.ecardNoticeHandler);
                        ecardWidget.setOnClickListener(this.ecardClickHandler);
                    }

                    try {
                        // Runs on every bind, for new and reused rows alike, but always on the
                        // cached ecardWidget field rather than on schoolCover. Any error is
                        // printed and the row is still returned.
                        ecardWidget.resetViews();
                        ecardWidget.setEcardInfo(ecardInfo);
                        ecardWidget.setSchoolInfo(schoolInfo);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    if ((convertView != null) && (convertView instanceof HomeNoEcardWidget)) {
                        schoolCover = convertView;
                    } else {
                        schoolCover = new HomeNoEcardWidget(getContext());
                    }
                }
            }

            return schoolCover;
        } else if (type == TYPE_SUB_APPS) {
            if (convertView == null) {
                // Data is set only when the widget is first built. Later changes reach it through
                // refreshSubApps and setTalents.
                convertView = subAppWidget = new HomeSubAppWidget2(getContext());
                subAppWidget.setSubApps(subApps);
                subAppWidget.setTalents(talents);
            }
            // Recomputed on every bind because the padding depends on the user's settings and on
            // the banner list.
            updateSubAppPadding();
            return convertView;
        } else if (type == TYPE_BANNER) {
            if (convertView == null) {
                convertView = bannerWidget = new HomeBannerWidget(getContext());
                // The page listener current at creation is attached here and only here. Setting a
                // different one later does not reach a banner that already exists.
                bannerWidget.getViewPager().addOnPageChangeListener(pageChangeListener);
                bannerWidget.setBannerViews(bannerViews);
            }
            return convertView;
        }

        View itemView;
        if (convertView == null) {
            itemView = new HomeChoiceListItem(getContext());
        } else {
            itemView = convertView;
        }

        // Only rows of type 3 recycle into this slot, so convertView here is a HomeChoiceListItem.
        HomeChoiceListItem item = (HomeChoiceListItem) itemView;
        item.setItem(getChoiceItem(position));
        // Only the first stored item shows the section header. Its top space shows only when
        // neither a sub-app row nor a banner row sits above it.
        if (toDataPosition(position) == 0) {
            item.setHeaderVisible(true);
            if (hasSubApps() || hasBanner()) {
                item.setTopSpaceVisible(false);
            } else {
                item.setTopSpaceVisible(true);
            }
        } else {
            item.setHeaderVisible(false);
            item.setTopSpaceVisible(false);
        }

        return itemView;
    }

    public void setOnItemClickListener(View.OnClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    /**
     * For example, with only the cover header, position 1 maps to stored index 0.
     */
    public int toDataPosition(int position) {
        return position - getHeaderCount();
    }

    public void setCoverClickListener(View.OnClickListener listener) {
        this.onCoverClickListener = listener;
    }

    public void setNoticeClickListener(View.OnClickListener listener) {
        this.onNoticeClickListener = listener;
    }

    public void setCardClickListener(View.OnClickListener listener) {
        this.onCardClickListener = listener;
    }

    /**
     * Updates an existing e-card widget with the current ecardInfo without rebinding the list.
     * Errors are printed.
     */
    public void refreshEcard() {
        try {
            if (ecardWidget != null) {
                ecardWidget.resetViews();
                ecardWidget.setEcardInfo(ecardInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void refreshBanner() {
        // After the banner views are replaced, a new layout pass is requested for the banner.
        if (bannerWidget != null) {
            bannerWidget.setBannerViews(bannerViews);
            bannerWidget.requestLayout();
        }
    }

    public void refreshSubApps() {
        // Updates only the sub-app list of an existing widget. Talents go through setTalents.
        if (subAppWidget != null) subAppWidget.setSubApps(subApps);
    }

    /**
     * Rebinds the list so row 0 and the sub-app padding follow the login user's settings again; a
     * school cover already created takes the user's school name and photo.
     */
    public void refreshUserInfo() {
        LoginUserResult user = ApplicationPreference.getInstance().getUserInfo();
        if (schoolCoverWidget != null) {
            schoolCoverWidget.setSchoolName(user.getCustomName_());
            schoolCoverWidget.setSchoolPhoto(user.getSchoolPhotoPath());
        }
        notifyDataSetChanged();
    }

    /**
     * Also calls BaseAppWidget.updateWidgets, then rebinds the list so row 0 shows the new
     * info.
     */
    public void setEcardInfo(LoginEcardInfoResult ecardInfo) {
        this.ecardInfo = ecardInfo;
        BaseAppWidget.updateWidgets();
        notifyDataSetChanged();
    }

    public void setSchoolInfo(SchoolInfo schoolInfo) {
        this.schoolInfo = schoolInfo;
        notifyDataSetChanged();
    }

    public void setSubApps(List<SubApp> subApps) {
        // Updates an existing sub-app widget in place. The adapter is not notified here, so the
        // header row count changes at the next data-set notification.
        this.subApps = subApps;
        refreshSubApps();
    }

    /**
     * The people shown under the sub-apps (HomePeopleView).
     */
    public void setTalents(List<TalentInfo> talents) {
        this.talents = talents;
        if (subAppWidget != null) subAppWidget.setTalents(talents);
    }

    public void setBannerViews(List<View> bannerViews) {
        this.bannerViews = bannerViews;
        refreshBanner();
    }

    public LoopViewPager getBannerPager() {
        return bannerWidget != null ? bannerWidget.getViewPager() : null;
    }

    public void updateSubAppPadding() {
        // Top padding is 0 when row 0 is the e-card widget (no school photo, line card) and one
        // maign_25dp dimension otherwise. Bottom padding gets that dimension only when no banner
        // row follows.
        if (subAppWidget != null) {
            LoginUserResult user = ApplicationPreference.getInstance().getUserInfo();
            int top = 0;
            if (!user.isUseSchoolPhoto() && user.getIsLineCard()) {
                top = 0;
            } else {
                top = getContext().getResources().getDimensionPixelSize(R.dimen.maign_25dp);
            }

            int bottom = 0;
            if ((bannerViews == null) || (bannerViews.size() == 0)) {
                bottom = getContext().getResources().getDimensionPixelSize(R.dimen.maign_25dp);
            } else {
                bottom = 0;
            }

            subAppWidget.setPadding(0, top, 0, bottom);
        }
    }

    public int getHeaderViewType() {
        // The result equals the banner's row position: 2 when the sub-app row comes first, 1
        // otherwise, and -1 when there is no banner.
        if (!hasBanner()) {
            return -1;
        }

        if (hasSubApps()) {
            return TYPE_BANNER;
        }

        return TYPE_SUB_APPS;
    }
}
