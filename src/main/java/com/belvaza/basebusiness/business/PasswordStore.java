/*
 * Keeps a password as a list of AesUtils-encoded strings, one per character, in the same order as
 * the characters in the field. insertPassword and addPassword encode non-empty input and log the
 * new size, and removePassword drops one entry.
 */
package com.belvaza.basebusiness.business;

import android.text.TextUtils;

import com.belvaza.common.lib.log.Logger2;
import com.belvaza.utils.AesUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Title: PasswordStore</p>
 * <p>Description:密码存储器 创建对象PasswordStore：
 * List中保存加密后的密码
 * 同时支持add、insert、remove操作</p>
 */
public class PasswordStore {
	private List<String> passwords = new ArrayList<String>();
	public static final String TAG = "PwdEncryptUtil";
	private AesUtils cipher = new AesUtils();
	
	public List<String> getPasswords() {
		// Returns the list itself rather than a copy, so later inserts and removals show in what
		// callers hold.
		return passwords;
	}

	public void removePassword(int index) {
        // An empty list, or an index at or past the end, leaves the list unchanged, but the size
        // is still logged.
        if (passwords != null && passwords.size() > 0 && index <passwords.size()) {
			passwords.remove(index);
		}
        
        Logger2.log(TAG,"删除密码list集合中的密码后 =="+ passwords.size());
	}


	public void insertPassword(int index, String input) {
		if (!TextUtils.isEmpty(input)) {
			String encryptPassword = new String(cipher.encode(input.getBytes()));
			passwords.add(index, encryptPassword);
            Logger2.log(TAG,"list集合中的密码 =="+passwords.size());
		}

	}

	public void addPassword(String input) {
		if (!TextUtils.isEmpty(input)) {
			String encryptPassword = new String(cipher.encode(input.getBytes()));
			passwords.add(encryptPassword);
            Logger2.log(TAG,"list集合中的密码 =="+passwords.size());
		}
	}

}
