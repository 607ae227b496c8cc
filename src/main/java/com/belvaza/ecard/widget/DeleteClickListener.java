/*
 * Routes delete-button clicks into the password widget's key handler, passing the delete button
 * itself so that its tag selects the delete action.
 */
package com.belvaza.ecard.widget;

import android.view.View;

class DeleteClickListener implements View.OnClickListener {

    final PasswordInputWidget owner;

    DeleteClickListener(PasswordInputWidget owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.onKeyPressed(owner.deleteButton);
    }

}
