/*
 * Supplies the avatar store implementation, returning a new UserAvatarManager bound to the given
 * context on each call.
 */
package com.belvaza.basebusiness.business;

import android.content.Context;

import com.belvaza.basebusiness.service.UserPicStore;

public class BaseServiceFactory {

	public static UserPicStore createService(Context context) {
		return new UserAvatarManager(context);
	}

}
