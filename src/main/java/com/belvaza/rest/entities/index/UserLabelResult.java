/*
 * Holds a parsed user label reply: an outer object whose nested data part carries the list of tag
 * strings.
 */
package com.belvaza.rest.entities.index;

import java.io.Serializable;
import java.util.List;
import java.util.ArrayList;

public class UserLabelResult implements Serializable {

	private UserLabelData data;

	public UserLabelData getData() {
		return data;
	}

	public void setData(UserLabelData data) {
		this.data = data;
	}


	public static class UserLabelData implements Serializable {

		/**
		 * Stays null when the reply has no tags key, so check it before iterating.
		 */
		private List<String> tags;

		public List<String> getTags() {
			return tags;
		}

		public void setTags(List<String> tags) {
			this.tags = tags;
		}

	}
}
