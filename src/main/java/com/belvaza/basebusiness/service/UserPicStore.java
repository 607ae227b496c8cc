/*
 * Declares the avatar operations only; callers depend on this contract.
 */
package com.belvaza.basebusiness.service;

/**
 * 本地用户头像存储：按登录用户刷新(下载)头像、记录头像文件、按手机号取头像路径。
 */
public interface UserPicStore {

	void refreshAvatar();

	void saveAvatar(String name);

	String getAvatarPath(String mobile);
}
