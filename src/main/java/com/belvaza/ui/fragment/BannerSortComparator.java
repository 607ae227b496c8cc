/*
 * Orders banners for the home carousel by their index field.
 */
package com.belvaza.ui.fragment;

import com.belvaza.rest.entities.index.BannerInfo;

import java.util.Comparator;

/**
 * 按banner的位置序号(index)升序排列轮播图，序号缺失或非数字的排在最后。
 */
class BannerSortComparator implements Comparator<BannerInfo> {
	final FragmentHomeNew fragment;

	BannerSortComparator(FragmentHomeNew fragment) {
		this.fragment = fragment;
	}

	@Override
	public int compare(BannerInfo lhs, BannerInfo rhs) {
		int left = toIndex(lhs.getIndex());
		int right = toIndex(rhs.getIndex());
		// Compares instead of subtracting, so MAX_VALUE cannot overflow the result.
		return left < right ? -1 : (left == right ? 0 : 1);
	}

	private static int toIndex(String index) {
		try {
			// Spaces are trimmed, so " 5 " reads as 5. A null index throws inside the try and also
			// maps to MAX_VALUE.
			return Integer.parseInt(index.trim());
		} catch (Exception e) {
			return Integer.MAX_VALUE;
		}
	}
}
