package com.belvaza.notice.modle;

import java.io.Serializable;

/**
 * 消息页三类通知（应用通知、学校通知、一卡通通知）各自最新的一条；由 ApplicationPreference 以 JSON 缓存。
 */
public class LatestNoticesResult implements Serializable {

	private boolean result_;
	private String message_;
	private LatestNoticesData data;

	public boolean isResult_() {
		return result_;
	}

	public void setResult_(boolean result_) {
		this.result_ = result_;
	}

	public String getMessage_() {
		return message_;
	}

	public void setMessage_(String message_) {
		this.message_ = message_;
	}

	public LatestNoticesData getData() {
		return data;
	}

	public void setData(LatestNoticesData data) {
		this.data = data;
	}

	public static class LatestNoticesData implements Serializable {

		private NoticeData appNoticeData;
		private NoticeData schoolNoticeData;
		private NoticeData ecardNoticeData;

		public NoticeData getAppNoticeData() {
			return appNoticeData;
		}

		public void setAppNoticeData(NoticeData appNoticeData) {
			this.appNoticeData = appNoticeData;
		}

		public NoticeData getSchoolNoticeData() {
			return schoolNoticeData;
		}

		public void setSchoolNoticeData(NoticeData schoolNoticeData) {
			this.schoolNoticeData = schoolNoticeData;
		}

		public NoticeData getEcardNoticeData() {
			return ecardNoticeData;
		}

		public void setEcardNoticeData(NoticeData ecardNoticeData) {
			this.ecardNoticeData = ecardNoticeData;
		}
	}

	/**
	 * 某一类通知的最新一条：existNotice 为 false 时没有通知，content 和 sendTime（毫秒）无意义。
	 */
	public static class NoticeData implements Serializable {

		private boolean existNotice;
		private String content;
		private long sendTime;

		public boolean isExistNotice() {
			return existNotice;
		}

		public void setExistNotice(boolean existNotice) {
			this.existNotice = existNotice;
		}

		public String getContent() {
			return content;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public long getSendTime() {
			return sendTime;
		}

		public void setSendTime(long sendTime) {
			this.sendTime = sendTime;
		}
	}
}
