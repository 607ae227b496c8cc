package cn.drarara.hce.supwisdom.widget.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * The terms of the virtual card. The activation screen keeps a field for it but never shows one.
 */
public class TermsOfAgreementDialog extends Dialog {

    public TermsOfAgreementDialog(Context context) {
        super(context);
    }
}
