/*
 * Runnable posted by SignDataCallback; when it runs, it hands the stored sign result to the
 * callback's FragmentMy to display.
 */
package com.belvaza.ui.fragment;

import com.belvaza.rest.entities.my.SignDataResult;

class SignDataDelayTask implements Runnable {
    final SignDataCallback owner;
    final SignDataResult result;

    SignDataDelayTask(SignDataCallback c, SignDataResult sn) {
        owner = c;
        result = sn;
    }

    @Override
    public void run() {
        owner.fragment.showSignResult(result);
    }
}
