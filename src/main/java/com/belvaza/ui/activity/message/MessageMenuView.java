/*
 * Menu view listing three notice channels (ecard, school and app) plus a circle-notice title. Each
 * channel row shows a badge count, the latest content and a send time. Construction inflates the
 * layout, binds each row's views and attaches a click listener to each row. The open methods log
 * the tab click and start the matching activity. Callers then push data in: the set*Count methods
 * drive the badges through setBadgeText, and updateNotices fills in content and times.
 */
package com.belvaza.ui.activity.message;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldatix.app.support.ApplicationPreference;
import com.wanmei59.hieu.R;
import com.belvaza.bbs.business.BbsTimeUtil;
import com.belvaza.notice.modle.LatestNoticesResult;
import com.belvaza.rest.entities.login.LoginUserResult;
import com.belvaza.rest.entities.notice.BbsNoticeInfo;
import com.belvaza.ui.activity.notice.AppNoticeActivity;
import com.belvaza.ui.activity.notice.EcardNoticeActivityNew;
import com.belvaza.ui.activity.notice.SchoolNoticeActivity;
import com.belvaza.utils.BehaviorAnalysisUtil;

import java.util.Calendar;
import java.util.List;

/*
 *@description 消息 提醒View
 */
public class MessageMenuView extends LinearLayout {
	/** 校园卡通知入口 */
	protected LinearLayout ecardLayout;
	/** 校园卡通知的标题 */
	protected TextView ecardLabel;
	/** 新通知的标记 */
	protected TextView ecardCount;
	/** 通知的时间 */
	protected TextView ecardTime;
	/** 通知的内容 */
	protected TextView ecardContent;
	/** 学校通知入口 */
	protected LinearLayout schoolNotifyLayout;
	/** 学校通知的标题 */
	protected TextView schoolNotifyLabel;
	/** 新通知的标记 */
	protected TextView schoolNotifyCount;
	/** 通知的时间 */
	protected TextView schoolTime;
	/** 通知的内容 */
	protected TextView schoolContent;
	/** 应用通知入口 */
	protected LinearLayout appNotifyLayout;
	/** 应用通知的标题 */
	protected TextView appNotifyLabel;
	/** 新通知的标记 */
	protected TextView appNotifyCount;
	/** 通知的时间 */
	protected TextView appTime;
	/** 通知的内容 */
	protected TextView appContent;
	/** 头部标题 */
	private TextView circleTitle;
	/**
	 * User snapshot read once in initViews and never re-read here, so later changes to the stored
	 * user do not affect the ecard row.
	 */
	private LoginUserResult loginUser;

	/**
	 * Both constructors end in initViews, so every view field is bound before any setter or
	 * updateNotices call.
	 */
	public MessageMenuView(Context context) {
		super(context);
		initViews();
	}

	public MessageMenuView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	/**
	 * Reads the stored user and inflates message_menu_container with attachToRoot true, so the
	 * inflated content becomes children of this LinearLayout. Only after that can findViewById
	 * resolve the row views looked up below.
	 */
	private void initViews() {
		loginUser = ApplicationPreference.getInstance().getUserInfo();
		LayoutInflater.from(getContext()).inflate(R.layout.message_menu_container, this,
				true);

		circleTitle = (TextView) findViewById(R.id.circle_notice_title);

		ecardTime = (TextView) findViewById(R.id.schoolcard_notice_time);
		ecardContent = (TextView) findViewById(R.id.schoolcard_content_tv);
		ecardLabel = (TextView) findViewById(R.id.tv_message_menu_ecard);
		ecardCount = (TextView) findViewById(R.id.tv_message_menu_ecard_num);
		ecardLayout = (LinearLayout) findViewById(R.id.message_menu_ecard);
		ecardLayout.setOnClickListener(new EcardNoticeClickListener(this));

		schoolTime = (TextView) findViewById(R.id.school_noice_time);
		schoolContent = (TextView) findViewById(R.id.school_content_tv);
		schoolNotifyLabel = (TextView) findViewById(R.id.tv_message_menu_schoolnotify);
		schoolNotifyCount = (TextView) findViewById(R.id.tv_message_menu_schoolnotify_num);
		schoolNotifyLayout = (LinearLayout) findViewById(R.id.message_menu_schoolnotify);
		schoolNotifyLayout.setOnClickListener(new SchoolNoticeClickListener(this));

		appTime = (TextView) findViewById(R.id.app_noice_time);
		appContent = (TextView) findViewById(R.id.app_content_tv);
		appNotifyLabel = (TextView) findViewById(R.id.tv_message_menu_appnotify);
		appNotifyCount = (TextView) findViewById(R.id.tv_message_menu_appnotify_num);
		appNotifyLayout = (LinearLayout) findViewById(R.id.message_menu_appnotify);
		// The ecard row starts visible. With no stored user (loginUser null) the check below is
		// skipped and the row stays visible.
		ecardLayout.setVisibility(View.VISIBLE);

		// A tap on the app row runs openAppNotice through AppNoticeClickListener, which then adds
		// its own behavior log entry.
		appNotifyLayout.setOnClickListener(new AppNoticeClickListener(this));

		// 未开通校园卡的用户不显示校园卡通知
		if (loginUser != null) {
			// A user without a card gets the row hidden with GONE, which also removes its layout
			// space; a user with a card keeps it visible.
			if (loginUser.getIsLineCard() == false) {
				ecardLayout.setVisibility(View.GONE);
			}else{
				ecardLayout.setVisibility(View.VISIBLE);
			}
		}
	}


	/**
	 * Records the ecard tab click for analytics, then starts EcardNoticeActivityNew from this
	 * view's context.
	 */
	protected void openEcardNotice() {
		BehaviorAnalysisUtil.logMessageNoticeTabClick(getContext(), "校园卡通知");
		Intent intent = new Intent(getContext(), EcardNoticeActivityNew.class);
		getContext().startActivity(intent);
	}

	/**
	 * Badge for the ecard row; setBadgeText decides how the count is shown.
	 */
	public void setEcardCount(int count) {
		setBadgeText(ecardCount, count);
	}
	/**
	 * Maps a count to a badge. Above 99 it shows the capped text 99+, 1 to 99 shows the number,
	 * and 0 or any negative hides the badge with GONE. For example, 150 gives 99+, 7 gives 7, and
	 * 0 hides it.
	 */
	protected void setBadgeText(TextView textView, int count) {
		if (count > 99) {
			textView.setVisibility(View.VISIBLE);
			textView.setText("99+");
		} else if (count <= 99 && count > 0) {
			textView.setVisibility(View.VISIBLE);
			textView.setText(String.valueOf(count));
		} else {
			textView.setVisibility(View.GONE);
		}
	}

	/**
	 * Refreshes the three channel rows from the latest-notice result and shows the circle title
	 * only when circleNotice has entries. circleNotice is otherwise only checked for emptiness,
	 * not displayed. A null result leaves all three rows as they were.
	 */
	public void updateNotices(LatestNoticesResult latestNoticesResult,
			List<BbsNoticeInfo> circleNotice) {

		// 今天零点，早于此时间的通知显示日期
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		// This is local midnight today in epoch milliseconds. A notice sent yesterday at 23:00
		// falls below it and shows a date; one sent today at 08:00 shows a time of day.
		long zeroTime = calendar.getTimeInMillis();

		// A null or empty list hides the title with GONE.
		if (null != circleNotice && circleNotice.size() > 0) {
			circleTitle.setVisibility(VISIBLE);
		} else {
			circleTitle.setVisibility(GONE);
		}

		if (latestNoticesResult != null) {

			// Null channel data and data that reports no notice are handled alike: the no-message
			// text is shown and the time is hidden.
			if (latestNoticesResult.getData().getAppNoticeData() != null) {
				if (latestNoticesResult.getData().getAppNoticeData().isExistNotice()) {
					// The time view is made visible again here because an earlier call may have
					// hidden it.
					appTime.setVisibility(View.VISIBLE);
					String content = latestNoticesResult.getData().getAppNoticeData()
							.getContent();
					long sendTime = latestNoticesResult.getData().getAppNoticeData()
							.getSendTime();
					appContent.setText(content);

						// sendTime is compared with zeroTime as it stands, so it must be in epoch
						// milliseconds; it is passed to BbsTimeUtil as a decimal string.
						if(sendTime<zeroTime){
							appTime.setText(BbsTimeUtil.formatDate(String.valueOf(sendTime)));
						}else{
							appTime.setText(BbsTimeUtil.formatTime(String.valueOf(sendTime)));
						}
				} else {
					appContent.setText(R.string.notice_no_message);
					appTime.setVisibility(View.GONE);
				}
			} else {
				appContent.setText(R.string.notice_no_message);
				appTime.setVisibility(View.GONE);
			}

			// The school row follows the same rules as the app row: content and a date or time
			// when a notice exists, otherwise the placeholder with the time hidden.
			if (latestNoticesResult.getData().getSchoolNoticeData() != null) {
				if (latestNoticesResult.getData().getSchoolNoticeData().isExistNotice()) {
					schoolTime.setVisibility(View.VISIBLE);
					String content = latestNoticesResult.getData().getSchoolNoticeData()
							.getContent();
					long sendTime = latestNoticesResult.getData().getSchoolNoticeData()
							.getSendTime();
					schoolContent.setText(content);

						if(sendTime<zeroTime){
							schoolTime.setText(BbsTimeUtil.formatDate(String.valueOf(sendTime)));
						}else{
							schoolTime.setText(BbsTimeUtil.formatTime(String.valueOf(sendTime)));
						}
				} else {
					schoolContent.setText(R.string.notice_no_message);
					schoolTime.setVisibility(View.GONE);
				}
			} else {
				schoolContent.setText(R.string.notice_no_message);
				schoolTime.setVisibility(View.GONE);
			}

			// The ecard row gets the same handling, and it runs even when initViews has hidden
			// that row for a user without a card.
			if (latestNoticesResult.getData().getEcardNoticeData() != null) {
				if (latestNoticesResult.getData().getEcardNoticeData().isExistNotice()) {
					ecardTime.setVisibility(View.VISIBLE);
					String content = latestNoticesResult.getData().getEcardNoticeData()
							.getContent();
					long sendTime = latestNoticesResult.getData().getEcardNoticeData()
							.getSendTime();
					ecardContent.setText(content);

					if(sendTime<zeroTime){
						ecardTime.setText(BbsTimeUtil.formatDate(String.valueOf(sendTime)));
					}else{
						ecardTime.setText(BbsTimeUtil.formatTime(String.valueOf(sendTime)));
					}
				} else {
					ecardContent.setText(R.string.notice_no_message);
					ecardTime.setVisibility(View.GONE);
				}
			} else {
				ecardContent.setText(R.string.notice_no_message);
				ecardTime.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Records the school tab click for analytics, then starts SchoolNoticeActivity from this
	 * view's context.
	 */
	protected void openSchoolNotice() {
		BehaviorAnalysisUtil.logMessageNoticeTabClick(getContext(), "学校通知");
		Intent intent = new Intent(getContext(), SchoolNoticeActivity.class);
		getContext().startActivity(intent);
	}

	/**
	 * Badge for the school row, shown through setBadgeText with the same 99+ cap.
	 */
	public void setSchoolNotifyCount(int count) {
		setBadgeText(schoolNotifyCount, count);
	}

	/**
	 * Unlike the other two open methods, this one builds its intent with
	 * AppNoticeActivity.newIntent rather than a plain class intent.
	 */
	protected void openAppNotice() {
		BehaviorAnalysisUtil.logMessageNoticeTabClick(getContext(), "应用通知");
		Intent intent = AppNoticeActivity.newIntent(getContext());
		getContext().startActivity(intent);
	}
	/**
	 * Badge for the app row; for example, a count of 120 shows 99+.
	 */
	public void setAppNotifyCount(int count) {
		setBadgeText(appNotifyCount, count);
	}

}
