/*
 * Builds a 4-by-3 keypad in code from KEYS and forwards each tap to a single listener. Every key
 * shares this view's onClick, which decides from the tapped key's own label. The delete label
 * calls removeEditTextValue, and any other non-empty label passes its digit to setEditTextValue.
 */
package cn.drarara.hce.supwisdom.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The digit keypad of the PIN screens: rows 1-3, 4-6, 7-9 and a blank key, 0 and delete. A digit
 * goes to setEditTextValue, delete to removeEditTextValue.
 */
public class CustomNumberKeyboardView extends LinearLayout implements View.OnClickListener {

    static final String DELETE = "删除";
    /**
     * Read three at a time, row by row, as indices row*3 to row*3+2, so row 3 holds indices 9 to
     * 11: the blank, "0" and delete.
     */
    static final String[] KEYS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", DELETE};

    public interface OnKeyboardClickListener {
        void setEditTextValue(CharSequence value);

        void removeEditTextValue();
    }

    private OnKeyboardClickListener listener;

    public CustomNumberKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        for (int row = 0; row < 4; row++) {
            LinearLayout line = new LinearLayout(context);
            for (int i = row * 3; i < row * 3 + 3; i++) {
                TextView key = new TextView(context);
                key.setText(KEYS[i]);
                key.setGravity(Gravity.CENTER);
                key.setTextSize(22);
                key.setMinHeight((int) (52 * getResources().getDisplayMetrics().density));
                key.setOnClickListener(this);
                // Width 0 with weight 1 gives each of the three keys an equal third of the row.
                line.addView(key, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }
            addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public void setOnKeyboardClickListener(OnKeyboardClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        CharSequence key = ((TextView) v).getText();
        // The blank key, and taps made before a listener is set, are dropped.
        if (listener == null || key.length() == 0) {
            return;
        }
        if (DELETE.contentEquals(key)) {
            listener.removeEditTextValue();
        } else {
            listener.setEditTextValue(key);
        }
    }
}
