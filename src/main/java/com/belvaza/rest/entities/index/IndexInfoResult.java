/*
 * Bean for the home page data as parsed: four banner lists, one SchoolInfo, a list of SubApp
 * entries, and a talent tab name with its TalentInfo list. Each list is null rather than empty
 * when its key is missing, so callers must check before iterating.
 */
package com.belvaza.rest.entities.index;

import java.io.Serializable;
import java.util.List;
import java.util.ArrayList;

public class IndexInfoResult implements Serializable {

	private List<BannerInfo> adHubBannerInfo;
	private List<BannerInfo> bannerInfo;
	private List<BannerInfo> chuanXBannerInfo;
	/**
	 * All four lists are typed List<BannerInfo>, so parsing fills even iflyBannerInfo with plain
	 * BannerInfo objects; an IflyBannerInfo can still be added by code, being a subclass.
	 */
	private List<BannerInfo> iflyBannerInfo;
	private SchoolInfo schoolInfo;
	private List<SubApp> subApps;
	private String talentTabName;
	private List<TalentInfo> talentInfo;

	public List<BannerInfo> getAdHubBannerInfo() {
		return adHubBannerInfo;
	}

	public void setAdHubBannerInfo(List<BannerInfo> adHubBannerInfo) {
		this.adHubBannerInfo = adHubBannerInfo;
	}

	public List<BannerInfo> getBannerInfo() {
		return bannerInfo;
	}

	public void setBannerInfo(List<BannerInfo> bannerInfo) {
		this.bannerInfo = bannerInfo;
	}

	public List<BannerInfo> getChuanXBannerInfo() {
		return chuanXBannerInfo;
	}

	public void setChuanXBannerInfo(List<BannerInfo> chuanXBannerInfo) {
		this.chuanXBannerInfo = chuanXBannerInfo;
	}

	public List<BannerInfo> getIflyBannerInfo() {
		return iflyBannerInfo;
	}

	public void setIflyBannerInfo(List<BannerInfo> iflyBannerInfo) {
		this.iflyBannerInfo = iflyBannerInfo;
	}

	public SchoolInfo getSchoolInfo() {
		return schoolInfo;
	}

	public void setSchoolInfo(SchoolInfo schoolInfo) {
		this.schoolInfo = schoolInfo;
	}

	public List<SubApp> getSubApps() {
		return subApps;
	}

	public void setSubApps(List<SubApp> subApps) {
		this.subApps = subApps;
	}

	public String getTalentTabName() {
		return talentTabName;
	}

	public void setTalentTabName(String talentTabName) {
		this.talentTabName = talentTabName;
	}

	public List<TalentInfo> getTalentInfo() {
		return talentInfo;
	}

	public void setTalentInfo(List<TalentInfo> talentInfo) {
		this.talentInfo = talentInfo;
	}
}
