/*
 * Handles the server reply to deleting one of the other cards by removing it from the swipe
 * adapter and tidying the screen. Only a reply with code 0 changes anything, and any other code is
 * ignored silently. A failure or error shows its message.
 */
package com.belvaza.ui.activity.ecard;

import android.content.Intent;
import android.view.View;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.beldatix.mobile.client.ResponseData;
import com.belvaza.ecard.model.DeleteOtherCardInfoResponseData;
import com.belvaza.ecard.model.DeleteOtherCardInfoResult;
import com.belvaza.net.ResponseCallback;

/**
 * Applies a confirmed delete to the list. The card at position is captured when the delete was
 * requested and found again on reply, because earlier deletes may have shifted the list.
 */
class DeleteCardCallback implements ResponseCallback {
    final CardItemActionListener parent;
    final int position;
    final Object card;

    DeleteCardCallback(CardItemActionListener cardItemActionListener, int i) {
        this.parent = cardItemActionListener;
        this.position = i;
        // The card is looked up at request time, and it stays null when there is no adapter yet. A
        // position past the adapter's list throws IndexOutOfBoundsException here.
        this.card = cardItemActionListener.activity.otherCardAdapter != null ? cardItemActionListener.activity.otherCardAdapter.getCards().get(i) : null;
    }

    public void handleDeleteResult(DeleteOtherCardInfoResult data) {
        if (data != null && data.getCode_() == 0 && this.parent.activity.otherCardAdapter != null) {
            // For example, B is captured at position 1 of [A, B, C]. If A is removed first the
            // list becomes [B, C], indexOf gives 0 and B is removed. A card that is already gone
            // gives -1 and nothing happens.
            int index = this.parent.activity.otherCardAdapter.getCards().indexOf(this.card);
            if (index < 0) {
                return;
            }
            int id = this.parent.activity.otherCardAdapter.getCards().get(index).getId();
            // Deleting the current default card sets result code 100045 without finishing, so the
            // caller receives that code when this screen closes.
            if (this.parent.activity.defaultCardId != null && Integer.parseInt(this.parent.activity.defaultCardId) == id) {
                this.parent.activity.setResult(100045, new Intent());
            }
            this.parent.activity.otherCardAdapter.getCards().remove(index);
            this.parent.activity.otherCardAdapter.notifyDataSetChanged();
            if (this.parent.activity.otherCardAdapter.getCards().size() == 0) {
                this.parent.activity.otherCardLayout.setVisibility(View.GONE);
            }
            // Only the first open menu that is the library's cached view is smoothly closed; other
            // open menus stay open.
            this.parent.activity.openLayouts = this.parent.activity.otherCardAdapter.getOpenMenus();
            if (this.parent.activity.openLayouts != null && this.parent.activity.openLayouts.size() > 0) {
                for (int i = 0; i < this.parent.activity.openLayouts.size(); i++) {
                    SwipeMenuLayout swipeMenuLayout = this.parent.activity.openLayouts.get(i);
                    if (swipeMenuLayout == SwipeMenuLayout.getViewCache()) {
                        swipeMenuLayout.smoothClose();
                        return;
                    }
                }
            }
        }
    }

    @Override
    public ResponseData<DeleteOtherCardInfoResult> createResponseData() {
        return new DeleteOtherCardInfoResponseData();
    }

    @Override
    public void onError(Exception e) {
        onFailure(e.getMessage());
    }

    @Override
    public void onFailure(String str) {
        this.parent.activity.showMessage(str);
    }

    @Override
    public void onSuccess(Object obj) {
        handleDeleteResult((DeleteOtherCardInfoResult) obj);
    }
}
