/*
 * Share handler for a topic page. Each share target first rebuilds the title, content and link
 * from the activity's current topic and topicId. It then wraps them with the share logo in a
 * SocialShareBean and passes the bean to activity.share with that target's share object. When
 * topic is null, fixed default texts are used.
 */
package com.belvaza.ui.activity.bbs;

import com.wanmei59.hieu.R;
import com.belvaza.bbs.dialog.BbsShareDialog;
import com.belvaza.social.share.ShareFactory;
import com.belvaza.social.share.SocialShareBean;

class TopicShareListener extends BbsShareDialog.BbsShareListener {
	
	final TopicDetailActivity activity;
	TopicShareListener(TopicDetailActivity activity) {
		super();
		this.activity = activity;
	}

	/**
	 * Recomputed by prepareShareData on every share call, so they reflect the topic at the moment
	 * of sharing.
	 */
	private String shareUrl;
	private String shareContent;
	private String shareTitle;
	
	private void prepareShareData() {
		shareUrl = "http://server.example/YKT_Interface/v2/plugs/topicShare/index.html?id=" + activity.topicId;
		shareContent = activity.topic == null ?
				"“同一个话题，不同的心情，参与讨论，认识更多朋友。 "
			: activity.topic.getDescription();
		// With a topic, its title fills the %s slot; with no topic, the fixed default title is
		// used.
		shareTitle = activity.topic == null ?
				"我们都在讨论，你也来参与吧"
			: String.format("我们都在讨论%s，你也来参与吧", activity.topic.getTitle());
	}

	@Override
	public void onShareAli() {
		prepareShareData();
		SocialShareBean bean = new SocialShareBean(shareTitle, shareContent, R.drawable.share_log, shareUrl);
		activity.share(ShareFactory.createAlipayShare(activity), bean);
	}

	@Override
	public void onShareToCircle() {
		prepareShareData();
		SocialShareBean bean = new SocialShareBean(shareTitle, shareContent, R.drawable.share_log, shareUrl);
		activity.share(ShareFactory.createWeixinCircleShare(activity), bean);
	}

	@Override
	public void onShareToQQ() {
		prepareShareData();
		SocialShareBean bean = new SocialShareBean(shareTitle, shareContent, R.drawable.share_log, shareUrl);
		activity.share(ShareFactory.createQqShare(activity), bean);
	}

	@Override
	public void onShareToQzone() {
		prepareShareData();
		SocialShareBean bean = new SocialShareBean(shareTitle, shareContent, R.drawable.share_log, shareUrl);
		activity.share(ShareFactory.createQZoneShare(activity), bean);
	}

	@Override
	public void onShareToSinaWb() {
		prepareShareData();
		// The conditional binds more loosely than +, so the link is appended only when topic is
		// non-null. The default content has no link, but shareUrl is still passed to the bean.
		String content = activity.topic == null ?
				"“同一个话题，不同的心情，参与讨论，认识更多朋友。 "
			: activity.topic.getDescription()
				+ "http://server.example/YKT_Interface/v2/plugs/topicShare/index.html?id=" + activity.topicId;
		// shareContent is not used here; prepareShareData is still needed for shareTitle and
		// shareUrl.
		SocialShareBean bean = new SocialShareBean(shareTitle, content, R.drawable.share_log, shareUrl);
		activity.share(ShareFactory.createSinaShare(activity), bean);
	}

	@Override
	public void onShareToWeixin() {
		prepareShareData();
		SocialShareBean bean = new SocialShareBean(shareTitle, shareContent, R.drawable.share_log, shareUrl);
		activity.share(ShareFactory.createWeixinShare(activity), bean);
	}

}
