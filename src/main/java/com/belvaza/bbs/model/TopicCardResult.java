/*
 * Holds a list of topic cards as parsed data. Each TopicCardItem carries its display text (title,
 * prompt), its colours as strings and two string ids, plus a nested TopicCardUser for the card's
 * author. Nothing here parses colours or checks that any field is present.
 */
package com.belvaza.bbs.model;

import java.io.Serializable;
import java.util.List;
import java.util.ArrayList;

public class TopicCardResult implements Serializable {

	/**
	 * Null when the source has no list.
	 */
	private List<TopicCardItem> list;

	public List<TopicCardItem> getList() {
		return list;
	}

	public void setList(List<TopicCardItem> list) {
		this.list = list;
	}


	public static class TopicCardItem implements Serializable {

		/**
		 * Both colours stay as strings; turning them into colour values is left to whoever draws
		 * the card.
		 */
		private String bgColor;
		private String id;
		private String prompt;
		private String promptColor;
		private String title;
		/**
		 * A second id, also a String, kept apart from id.
		 */
		private String topicCardId;
		/**
		 * Null when the card carries no user.
		 */
		private TopicCardUser user;

		public String getBgColor() {
			return bgColor;
		}

		public void setBgColor(String bgColor) {
			this.bgColor = bgColor;
		}

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getPrompt() {
			return prompt;
		}

		public void setPrompt(String prompt) {
			this.prompt = prompt;
		}

		public String getPromptColor() {
			return promptColor;
		}

		public void setPromptColor(String promptColor) {
			this.promptColor = promptColor;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getTopicCardId() {
			return topicCardId;
		}

		public void setTopicCardId(String topicCardId) {
			this.topicCardId = topicCardId;
		}

		public TopicCardUser getUser() {
			return user;
		}

		public void setUser(TopicCardUser user) {
			this.user = user;
		}

	}

	/**
	 * The author shown on a card: avatar icon, name, numeric id and vip flag.
	 */
	public static class TopicCardUser implements Serializable {

		private String icon;
		private String name;
		/**
		 * A long here, while both card ids are Strings.
		 */
		private long userId;
		private boolean vip;

		public String getIcon() {
			return icon;
		}

		public void setIcon(String icon) {
			this.icon = icon;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public long getUserId() {
			return userId;
		}

		public void setUserId(long userId) {
			this.userId = userId;
		}

		public boolean isVip() {
			return vip;
		}

		public void setVip(boolean vip) {
			this.vip = vip;
		}

	}
}
