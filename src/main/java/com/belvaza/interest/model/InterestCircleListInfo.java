/*
 * Holds the nested types for circle list items; the outer class has no fields of its own.
 * InterestCircleModle describes one circle as it appears in a list: id, head image, name, open
 * flag, path, share block, counts and titles, and the user's role. Its counts are strings, while
 * InterestDetail and InterestInfo hold numbers, so callers must not treat it as numeric.
 * ChoiceInterestItem extends it with members, and the list fragment both shows it and opens it by
 * id and name.
 */
package com.belvaza.interest.model;

import java.io.Serializable;
import java.util.List;
import java.util.ArrayList;

public class InterestCircleListInfo implements Serializable {



	/**
	 * Each list row and each click works from this class; getId and getName are what
	 * InterestListFragment passes on to the circle home page.
	 */
	public static class InterestCircleModle implements Serializable {

		private long id;
		private String headImage;
		private String name;
		/**
		 * A boolean defaulting to false when the reply omits it.
		 */
		private boolean open;
		private String path;
		/**
		 * A nested object holding only the share text; it is null when the reply has no share
		 * block.
		 */
		private InterestCircleModleShare share;
		/**
		 * Text rather than a number, shown as the server sends it.
		 */
		private String shareCount;
		private String shareTitle;
		/**
		 * Text rather than a number, like shareCount.
		 */
		private String userCount;
		private String userTitle;
		/**
		 * An int code passed through from the reply without interpretation here.
		 */
		private int userType;

		public long getId() {
			return id;
		}

		public void setId(long id) {
			this.id = id;
		}

		public String getHeadImage() {
			return headImage;
		}

		public void setHeadImage(String headImage) {
			this.headImage = headImage;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public boolean isOpen() {
			return open;
		}

		public void setOpen(boolean open) {
			this.open = open;
		}

		public String getPath() {
			return path;
		}

		public void setPath(String path) {
			this.path = path;
		}

		public InterestCircleModleShare getShare() {
			return share;
		}

		public void setShare(InterestCircleModleShare share) {
			this.share = share;
		}

		public String getShareCount() {
			return shareCount;
		}

		public void setShareCount(String shareCount) {
			this.shareCount = shareCount;
		}

		public String getShareTitle() {
			return shareTitle;
		}

		public void setShareTitle(String shareTitle) {
			this.shareTitle = shareTitle;
		}

		public String getUserCount() {
			return userCount;
		}

		public void setUserCount(String userCount) {
			this.userCount = userCount;
		}

		public String getUserTitle() {
			return userTitle;
		}

		public void setUserTitle(String userTitle) {
			this.userTitle = userTitle;
		}

		public int getUserType() {
			return userType;
		}

		public void setUserType(int userType) {
			this.userType = userType;
		}

	}

	/**
	 * Wraps one text field, the share content.
	 */
	public static class InterestCircleModleShare implements Serializable {

		private String content;

		public String getContent() {
			return content;
		}

		public void setContent(String content) {
			this.content = content;
		}

	}
}
