/*
 * Wraps a PasswordInputWidget in a dialog. The widget's back button dismisses the dialog, and its
 * submit button passes the widget's current password to the listener. The dialog does not dismiss
 * itself on submit, so the listener decides when it closes.
 */
package cn.drarara.hce.supwisdom.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.belvaza.ecard.widget.PasswordInputWidget;

/**
 * Asks for the six-digit pay password on the on-screen keys; the listener gets it once all six
 * are typed.
 */
public class ConsumerPasswordDialog extends Dialog {

    public interface OnInputCompleteListener {
        void onInputComplete(String inputPassword);
    }

    private final PasswordInputWidget passwordInput;
    private OnInputCompleteListener listener;

    ConsumerPasswordDialog(Context context) {
        super(context);
        passwordInput = new PasswordInputWidget(context);
        setContentView(passwordInput);
        passwordInput.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        passwordInput.setSubmitListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener a submit does nothing; the listener is read on each click, so
                // it may be set after construction.
                if (listener != null) {
                    listener.onInputComplete(passwordInput.getPassword());
                }
            }
        });
    }

    public static ConsumerPasswordDialog createDialog(Context context) {
        return new ConsumerPasswordDialog(context);
    }

    public void setOnInputCompleteListener(OnInputCompleteListener listener) {
        this.listener = listener;
    }
}
