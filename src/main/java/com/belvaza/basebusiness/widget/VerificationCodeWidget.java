/*
 * Six single-character boxes for entering a verification code, inflated from
 * basebusiness_widget_verificationcode. initViews looks up the boxes and tip views, turns off the
 * soft keyboard on focus through reflection, enables only the first box and then calls
 * bindListeners. Typing into a box paints its underline black, enables and focuses the next box
 * and disables the current one, so normally only the box at the cursor is editable; delete moves
 * the cursor back the same way. When the sixth box fills, the listener gets onCodeCompleted and
 * the joined code, and pasted text arrives through fillCode, which fills from the first empty box.
 */
package com.belvaza.basebusiness.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wanmei59.hieu.R;
import com.belvaza.common.lib.widget.AbsLinearLayout;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class VerificationCodeWidget extends AbsLinearLayout implements
        VeificationCodeEdittextWidget.PasteCallback {
    private List<TextView> tipViews;
    /**
     * Boxes in display order at indexes 0 to 5; the positions used by focusPosition, the watchers
     * and onDeleteAt are one-based, so position p is index p - 1.
     */
    public List<EditText> editTexts;
    /**
     * Boxes at positions 1 to 6, found in initViews.
     */
    VeificationCodeEdittextWidget codeEdit1;
    VeificationCodeEdittextWidget codeEdit2;
    VeificationCodeEdittextWidget codeEdit3;
    VeificationCodeEdittextWidget codeEdit4;
    VeificationCodeEdittextWidget codeEdit5;
    VeificationCodeEdittextWidget codeEdit6;
    private LinearLayout codeLayout;
    /**
     * Tip views over boxes 1 to 6; a tip is hidden once its box gains focus, and this class shows
     * tips only in initViews.
     */
    TextView tipView1;
    TextView tipView2;
    TextView tipView3;
    TextView tipView4;
    TextView tipView5;
    TextView tipView6;

    public VerificationCodeWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerificationCodeWidget(Context context) {
        super(context);
    }

    /**
     * Read at event time by every handler, so it may be set or replaced after inflation; while it
     * is null, events are simply not reported.
     */
    public VerificationCodeListener listener;

    /**
     * Must run after initViews has looked up every box and tip view, because every listener below
     * reads those fields.
     */
    private void bindListeners() {
        // A paste in any box comes back to fillCode on this widget.
        codeEdit1.setPasteCallback(this);
        codeEdit2.setPasteCallback(this);
        codeEdit3.setPasteCallback(this);
        codeEdit4.setPasteCallback(this);
        codeEdit5.setPasteCallback(this);
        codeEdit6.setPasteCallback(this);
        // Taps on the surrounding layout only report focus and do not move the cursor.
        codeLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onFocusGained();
                }
            }
        });
        // Tapping the tip over box n reports focus and asks box n for focus.
        tipView1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onFocusGained();
                }
                codeEdit1.requestFocus();
            }
        });
        tipView2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onFocusGained();
                }
                codeEdit2.requestFocus();
            }
        });
        tipView3.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onFocusGained();
                }
                codeEdit3.requestFocus();
            }
        });
        tipView4.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onFocusGained();
                }
                codeEdit4.requestFocus();
            }
        });
        tipView5.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onFocusGained();
                }
                codeEdit5.requestFocus();
            }
        });
        tipView6.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onFocusGained();
                }
                codeEdit6.requestFocus();
            }
        });
        // Box taps also report focus; boxes 1 and 2 also request focus themselves, while boxes 3
        // to 6 only report it.
        codeEdit1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onFocusGained();
                }
                codeEdit1.requestFocus();
            }
        });
        codeEdit2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onFocusGained();
                }
                codeEdit2.requestFocus();
            }
        });
        codeEdit3.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onFocusGained();
                }
            }
        });
        codeEdit4.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onFocusGained();
                }
            }
        });
        codeEdit5.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onFocusGained();
                }
            }
        });
        codeEdit6.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onFocusGained();
                }
            }
        });
        // When box 1 gains focus while empty it is painted black and boxes 2 to 6 gray, which
        // gives the row the look of an empty code.
        codeEdit1.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    tipView1.setVisibility(GONE);
                    if (listener != null) {
                        listener.onFocusGained();
                    }
                    if ("".equals(codeEdit1.getText().toString().trim())
                            || TextUtils.isEmpty(codeEdit1.getText().toString()
                            .trim())) {
                        tipView1.setVisibility(GONE);
                        codeEdit1.setBackgroundResource(R.drawable.basebusiness_shape_verificationcode_line_black);
                        codeEdit2.setBackgroundResource(R.drawable.basebusiness_shape_verificationcode_line_gray);
                        codeEdit3.setBackgroundResource(R.drawable.basebusiness_shape_verificationcode_line_gray);
                        codeEdit4.setBackgroundResource(R.drawable.basebusiness_shape_verificationcode_line_gray);
                        codeEdit5.setBackgroundResource(R.drawable.basebusiness_shape_verificationcode_line_gray);
                        codeEdit6.setBackgroundResource(R.drawable.basebusiness_shape_verificationcode_line_gray);
                    } else {
                        tipView1.setVisibility(GONE);
                    }
                } else {
                    // Tip 1 is hidden in every branch, including on focus loss.
                    tipView1.setVisibility(GONE);
                }
            }
        });
        // Focus handlers for boxes 2 to 6 follow one pattern: box n hides tip n, reports focus and
        // paints boxes 1 to n black, and when box n is empty the boxes after it are painted gray.
        // Example: focusing an empty box 4 gives black 1 to 4 and gray 5 and 6. Losing focus
        // changes nothing in these handlers.
        codeEdit2.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    tipView2.setVisibility(GONE);
                    if (listener != null) {
                        listener.onFocusGained();
                    }
                    if ("".equals(codeEdit2.getText().toString().trim())
                            || TextUtils
                            .isEmpty(codeEdit2.getText().toString().trim())) {
                        codeEdit1.setBackgroundResource(R.drawable.basebusiness_shape_verificationcode_line_black);
                        codeEdit2.setBackgroundResource(R.drawable.basebusiness_shape_verificationcode_line_black);
                        codeEdit3.setBackgroundResource(R.drawable.basebusiness_shape_verificationcode_line_gray);
                        codeEdit4.setBackgroundResource(R.drawable.basebusiness_shape_verificationcode_line_gray);
                        codeEdit5.setBackgroundResource(R.drawable.basebusiness_shape_verificationcode_line_gray);
                        codeEdit6.setBackgroundResource(R.drawable.basebusiness_shape_verificationcode_line_gray);
                    } else {
                        codeEdit1.setBackgroundResource(R.drawable.basebusiness_shape_verificationcode_line_black);
                        codeEdit2.setBackgroundResource(R.drawable.basebusiness_shape_verificationcode_line_black);
                    }
                }
            }
        });
        codeEdit3.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    tipView3.setVisibility(GONE);
                    if (listener != null) {
                        listener.onFocusGained();
                    }
                    if ("".equals(codeEdit3.getText().toString().trim())
                            || TextUtils
                            .isEmpty(codeEdit3.getText().toString().trim())) {
                        codeEdit1.setBackgroundResource(R.drawable.basebusiness_shape_verificationcode_line_black);
                        codeEdit2.setBackgroundResource(R.drawable.basebusiness_shape_verificationcode_line_black);
                        codeEdit3.setBackgroundResource(R.drawable.basebusiness_shape_verificationcode_line_black);
                        codeEdit4.setBackgroundResource(R.drawable.basebusiness_shape_verificationcode_line_gray);
                        codeEdit5.setBackgroundResource(R.drawable.basebusiness_shape_verificationcode_line_gray);
                        codeEdit6.setBackgroundResource(R.drawable.basebusiness_shape_verificationcode_line_gray);
                    } else {
                        // When box 3 already holds text, boxes 1 to 3 are painted black and box 4
                        // gray.
                        codeEdit1.setBackgroundResource(R.drawable.basebusiness_shape_verificationcode_line_black);
                        codeEdit2.setBackgroundResource(R.drawable.basebusiness_shape_verificationcode_line_black);
                        codeEdit3.setBackgroundResource(R.drawable.basebusiness_shape_verificationcode_line_black);
                        codeEdit4.setBackgroundResource(R.drawable.basebusiness_shape_verificationcode_line_gray);
                    }
                }
            }
        });
        codeEdit4.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    tipView4.setVisibility(GONE);
                    if (listener != null) {
                        listener.onFocusGained();
                    }
                    if ("".equals(codeEdit4.getText().toString().trim())
                            || TextUtils
                            .isEmpty(codeEdit4.getText().toString().trim())) {
                        codeEdit1.setBackgroundResource(R.drawable.basebusiness_shape_verificationcode_line_black);
                        codeEdit2.setBackgroundResource(R.drawable.basebusiness_shape_verificationcode_line_black);
                        codeEdit3.setBackgroundResource(R.drawable.basebusiness_shape_verificationcode_line_black);
                        codeEdit4.setBackgroundResource(R.drawable.basebusiness_shape_verificationcode_line_black);
                        codeEdit5.setBackgroundResource(R.drawable.basebusiness_shape_verificationcode_line_gray);
                        codeEdit6.setBackgroundResource(R.drawable.basebusiness_shape_verificationcode_line_gray);
                    } else {
                        codeEdit1.setBackgroundResource(R.drawable.basebusiness_shape_verificationcode_line_black);
                        codeEdit2.setBackgroundResource(R.drawable.basebusiness_shape_verificationcode_line_black);
                        codeEdit3.setBackgroundResource(R.drawable.basebusiness_shape_verificationcode_line_black);
                        codeEdit4.setBackgroundResource(R.drawable.basebusiness_shape_verificationcode_line_black);
                    }
                }
            }
        });
        codeEdit5.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    tipView5.setVisibility(GONE);
                    if (listener != null) {
                        listener.onFocusGained();
                    }
                    if ("".equals(codeEdit5.getText().toString().trim())
                            || TextUtils
                            .isEmpty(codeEdit5.getText().toString().trim())) {
                        codeEdit1.setBackgroundResource(R.drawable.basebusiness_shape_verificationcode_line_black);
                        codeEdit2.setBackgroundResource(R.drawable.basebusiness_shape_verificationcode_line_black);
                        codeEdit3.setBackgroundResource(R.drawable.basebusiness_shape_verificationcode_line_black);
                        codeEdit4.setBackgroundResource(R.drawable.basebusiness_shape_verificationcode_line_black);
                        codeEdit5.setBackgroundResource(R.drawable.basebusiness_shape_verificationcode_line_black);
                        codeEdit6.setBackgroundResource(R.drawable.basebusiness_shape_verificationcode_line_gray);
                    } else {
                        codeEdit1.setBackgroundResource(R.drawable.basebusiness_shape_verificationcode_line_black);
                        codeEdit2.setBackgroundResource(R.drawable.basebusiness_shape_verificationcode_line_black);
                        codeEdit3.setBackgroundResource(R.drawable.basebusiness_shape_verificationcode_line_black);
                        codeEdit4.setBackgroundResource(R.drawable.basebusiness_shape_verificationcode_line_black);
                        codeEdit5.setBackgroundResource(R.drawable.basebusiness_shape_verificationcode_line_black);
                    }
                }
            }
        });
        codeEdit6.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    tipView6.setVisibility(GONE);
                    if (listener != null) {
                        listener.onFocusGained();
                    }
                    // Box 6 has no boxes after it, so both branches paint all six black.
                    if (TextUtils.isEmpty(codeEdit6.getText().toString()
                            .trim())) {
                        codeEdit1.setBackgroundResource(R.drawable.basebusiness_shape_verificationcode_line_black);
                        codeEdit2.setBackgroundResource(R.drawable.basebusiness_shape_verificationcode_line_black);
                        codeEdit3.setBackgroundResource(R.drawable.basebusiness_shape_verificationcode_line_black);
                        codeEdit4.setBackgroundResource(R.drawable.basebusiness_shape_verificationcode_line_black);
                        codeEdit5.setBackgroundResource(R.drawable.basebusiness_shape_verificationcode_line_black);
                        codeEdit6.setBackgroundResource(R.drawable.basebusiness_shape_verificationcode_line_black);
                    } else {
                        codeEdit1.setBackgroundResource(R.drawable.basebusiness_shape_verificationcode_line_black);
                        codeEdit2.setBackgroundResource(R.drawable.basebusiness_shape_verificationcode_line_black);
                        codeEdit3.setBackgroundResource(R.drawable.basebusiness_shape_verificationcode_line_black);
                        codeEdit4.setBackgroundResource(R.drawable.basebusiness_shape_verificationcode_line_black);
                        codeEdit5.setBackgroundResource(R.drawable.basebusiness_shape_verificationcode_line_black);
                        codeEdit6.setBackgroundResource(R.drawable.basebusiness_shape_verificationcode_line_black);
                    }
                }
            }
        });
        // Each watcher gets (next, current) one-based positions: filling box 1 focuses box 2, and
        // so on up to box 5 focusing box 6.
        codeEdit1.addTextChangedListener(new CodeTextWatcher(2, 1));
        codeEdit2.addTextChangedListener(new CodeTextWatcher(3, 2));
        codeEdit3.addTextChangedListener(new CodeTextWatcher(4, 3));
        codeEdit4.addTextChangedListener(new CodeTextWatcher(5, 4));
        codeEdit5.addTextChangedListener(new CodeTextWatcher(6, 5));
        // Box 6 replaces the whole shared watcher, because filling the last box completes the code
        // instead of moving on.
        codeEdit6.addTextChangedListener(new CodeTextWatcher(0, 6) {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                if (codeEdit6.getText().toString().length() == 1) {
                    editTexts.get(5).setBackgroundResource(
                            R.drawable.basebusiness_shape_verificationcode_line_black);
                    editTexts.get(5).setTextColor(
                            getResources().getColor(R.color.black));
                    // Both callbacks fire only when a listener is set, and onCodeCompleted always
                    // comes before onCodeInput. The code joins all six boxes in order, so boxes
                    // holding 1, 2, 3, 4, 5 and 6 send the string 123456.
                    if (listener != null) {
                        listener.onCodeCompleted();
                        StringBuilder code = new StringBuilder();
                        for (EditText editText : editTexts) {
                            code.append(editText.getText());
                        }
                        listener.onCodeInput(code.toString());
                    }
                } else {
                    // Clearing box 6 grays it and re-enables and refocuses position 6, so the
                    // cursor stays on the last box.
                    editTexts.get(5).setBackgroundResource(
                            R.drawable.basebusiness_shape_verificationcode_line_gray);
                    focusPosition(6);
                }
            }
        });
        // Delete on box 1 always clears it, keeps the cursor there and consumes the key, since
        // there is no earlier box to step back to.
        codeEdit1.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL
                        && event.getAction() == KeyEvent.ACTION_DOWN) {
                    codeEdit1.setText("");
                    focusPosition(1);
                    return true;
                }
                return false;
            }
        });
        // The number passed to CodeKeyListener is the position of the box before the one that owns
        // it: box 2 gets 1, box 5 gets 4.
        codeEdit2.setOnKeyListener(new CodeKeyListener(1, codeEdit2));
        codeEdit3.setOnKeyListener(new CodeKeyListener(2, codeEdit3));
        codeEdit4.setOnKeyListener(new CodeKeyListener(3, codeEdit4));
        codeEdit5.setOnKeyListener(new CodeKeyListener(4, codeEdit5));
        // Delete on box 6: if it is empty, box 5 is cleared and focused, box 6 is disabled and
        // onCursorMoved reports position 5; if it is filled, only box 6 is cleared and grayed.
        // Clearing a box also fires that box's watcher, which grays it and refocuses its own
        // position, so setText on box 5 already moves focus there before focusPosition(5) runs.
        codeEdit6.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL
                        && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if ("".equals(codeEdit6.getText().toString().trim())) {
                        codeEdit5.setText("");
                        focusPosition(5);
                        codeEdit6.setEnabled(false);
                        if (listener != null) {
                            listener.onCursorMoved(5);
                        }
                    } else {
                        codeEdit6.setText("");
                        codeEdit6
                                .setBackgroundResource(R.drawable.basebusiness_shape_verificationcode_line_gray);
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Uses the default unit of TextView.setTextSize, which is scaled pixels; setCodeTextSizePx
     * takes raw pixels.
     */
    public void setCodeTextSize(float textSize) {
        this.codeEdit1.setTextSize(textSize);
        this.codeEdit2.setTextSize(textSize);
        this.codeEdit3.setTextSize(textSize);
        this.codeEdit4.setTextSize(textSize);
        this.codeEdit5.setTextSize(textSize);
        this.codeEdit6.setTextSize(textSize);
    }

    /**
     * Position is one-based: focusPosition(3) enables and focuses index 2. A position outside 1 to
     * 6, such as 0, matches no index and leaves focus unchanged.
     */
    public void focusPosition(int position) {
        for (int i = 0; i < this.editTexts.size(); i++) {
            if (i == position - 1) {
                editTexts.get(i).setEnabled(true);
                editTexts.get(i).requestFocus();
                break;
            }
        }
    }

    /**
     * Delete handling for boxes 2 to 5, where index is the one-based position of the previous box.
     * On an empty box it clears the previous box, focuses it and disables this one, so the cursor
     * steps back one box. On a filled box the key is still consumed and nothing changes. Example:
     * box 3 holds index 2, so an empty box 3 clears editTexts index 1 (box 2) and focuses position
     * 2.
     */
    public class CodeKeyListener implements OnKeyListener {
        private int index;

        private EditText editText;

        public CodeKeyListener(int index, EditText editText) {
            super();
            this.index = index;
            this.editText = editText;
        }

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_DEL
                    && event.getAction() == KeyEvent.ACTION_DOWN) {
                if ("".equals(editText.getText().toString().trim())) {
                    editTexts.get(index - 1).setText("");
                    focusPosition(index);
                    editText.setEnabled(false);
                }
                return true;
            }
            return false;
        }
    }

    /**
     * Shared text watcher for boxes 1 to 5, with one-based positions. One character marks the box
     * black, focuses nextIndex and then disables the current box; any other length grays it and
     * focuses it again. Example: typing 7 into box 2 (next 3, current 2) paints index 1 black,
     * enables and focuses box 3, then disables box 2.
     */
    public class CodeTextWatcher implements TextWatcher {
        private int nextIndex;
        private int currentIndex;

        public CodeTextWatcher(int nextIndex, int currentIndex) {
            super();
            this.nextIndex = nextIndex;
            this.currentIndex = currentIndex;
        }

        @Override
        public void afterTextChanged(Editable s) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            if (s.toString().length() == 1) {
                editTexts.get(currentIndex - 1).setBackgroundResource(
                        R.drawable.basebusiness_shape_verificationcode_line_black);
                editTexts.get(currentIndex - 1).setTextColor(
                        getResources().getColor(R.color.black));
                focusPosition(nextIndex);
                // The disable comes after focusPosition, so the next box already holds focus when
                // this one is disabled.
                editTexts.get(currentIndex - 1).setEnabled(false);
            } else {
                // This branch also runs when delete handling or resetCode clears a box with
                // setText(""), and focusPosition then re-enables and refocuses that box.
                editTexts.get(currentIndex - 1).setBackgroundResource(
                        R.drawable.basebusiness_shape_verificationcode_line_gray);
                focusPosition(currentIndex);
            }
        }

    }

    public void setListener(VerificationCodeListener listener) {
        this.listener = listener;
    }

    /**
     * Paste entry point: it finds the first box from 1 to 6 whose text is empty and fills from
     * there, with room equal to the boxes left and extra entries dropped. Example: with boxes 1
     * and 2 filled, pasting 1, 2, 3, 4, 5, 6 puts 1 to 4 into boxes 3 to 6 and drops 5 and 6. If
     * all six boxes hold text, nothing happens. Each setText fires that box's watcher, so focus
     * moves along as if the characters were typed.
     */
    @Override
    public void fillCode(List<String> currentCode) {
        if (TextUtils.isEmpty(codeEdit1.getText().toString())) {
            List<EditText> editTexts = new ArrayList<EditText>();
            editTexts.add(codeEdit1);
            editTexts.add(codeEdit2);
            editTexts.add(codeEdit3);
            editTexts.add(codeEdit4);
            editTexts.add(codeEdit5);
            editTexts.add(codeEdit6);
            fillFields(editTexts, currentCode, 6);

        } else if (TextUtils.isEmpty(codeEdit2.getText().toString())) {
            List<EditText> editTexts = new ArrayList<EditText>();
            editTexts.add(codeEdit2);
            editTexts.add(codeEdit3);
            editTexts.add(codeEdit4);
            editTexts.add(codeEdit5);
            editTexts.add(codeEdit6);
            fillFields(editTexts, currentCode, 5);
        } else if (TextUtils.isEmpty(codeEdit3.getText().toString())) {
            List<EditText> editTexts = new ArrayList<EditText>();
            editTexts.add(codeEdit3);
            editTexts.add(codeEdit4);
            editTexts.add(codeEdit5);
            editTexts.add(codeEdit6);
            fillFields(editTexts, currentCode, 4);
        } else if (TextUtils.isEmpty(codeEdit4.getText().toString())) {
            List<EditText> editTexts = new ArrayList<EditText>();
            editTexts.add(codeEdit4);
            editTexts.add(codeEdit5);
            editTexts.add(codeEdit6);
            fillFields(editTexts, currentCode, 3);
        } else if (TextUtils.isEmpty(codeEdit5.getText().toString())) {
            List<EditText> editTexts = new ArrayList<EditText>();
            editTexts.add(codeEdit5);
            editTexts.add(codeEdit6);
            fillFields(editTexts, currentCode, 2);
        } else if (TextUtils.isEmpty(codeEdit6.getText().toString())) {
            List<EditText> editTexts = new ArrayList<EditText>();
            editTexts.add(codeEdit6);
            fillFields(editTexts, currentCode, 1);
        }
    }

    /**
     * Writes the first maxCount entries of currentCode into editTexts in order; maxCount must not
     * exceed editTexts.size(), and an empty currentCode writes nothing.
     */
    public void fillFields(List<EditText> editTexts, List<String> currentCode,
                           int maxCount) {
        for (int i = 0; i < currentCode.size(); i++) {
            if (i < maxCount) {
                editTexts.get(i).setText(currentCode.get(i));
            }
        }
    }

    public boolean hasInput() {
        // The joined text is not trimmed, so a box holding only whitespace still counts as input.
        String code = codeEdit1.getText().toString()
                + codeEdit2.getText().toString()
                + codeEdit3.getText().toString()
                + codeEdit4.getText().toString()
                + codeEdit5.getText().toString()
                + codeEdit6.getText().toString();

        if (!"".equals(code) && !TextUtils.isEmpty(code)) {
            return true;
        }
        return false;
    }

    /**
     * True once each of the six boxes holds a character.
     */
    public boolean isComplete() {
        for (EditText editText : editTexts) {
            // The text is trimmed, so a box holding only whitespace counts as empty here, unlike
            // in hasInput.
            if (TextUtils.isEmpty(editText.getText().toString().trim())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns the field itself, so callers share the same list and boxes as the widget.
     */
    public List<EditText> getEditTexts() {
        return editTexts;
    }

    public void setCodeTextSizePx(float textSize) {
        this.codeEdit1.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        this.codeEdit2.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        this.codeEdit3.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        this.codeEdit4.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        this.codeEdit5.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        this.codeEdit6.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    /**
     * Runs the delete logic for a one-based position without a key event and without calling
     * onCursorMoved; unlike CodeKeyListener, index is the box's own position. Index 1 clears box
     * 1, and index 6 clears box 6 or, if it is empty, steps back to box 5. Any other index steps
     * back only when that box is empty: onDeleteAt(4) with box 4 empty clears box 3, focuses it
     * and disables box 4. Index must be 1 to 6, or editTexts.get receives a negative or too-large
     * index and throws.
     */
    public void onDeleteAt(int index) {
        if (index == 1) {
            codeEdit1.setText("");
            focusPosition(1);
        } else if (index == editTexts.size()) {
            if ("".equals(codeEdit6.getText().toString().trim())) {
                codeEdit5.setText("");
                focusPosition(5);
                codeEdit6.setEnabled(false);
            } else {
                codeEdit6.setText("");
                codeEdit6
                        .setBackgroundResource(R.drawable.basebusiness_shape_verificationcode_line_gray);
            }
        } else {
            if ("".equals(editTexts.get(index - 1).getText().toString()
                    .trim())) {
                editTexts.get(index - 2).setText("");
                focusPosition(index - 1);
                editTexts.get(index - 1).setEnabled(false);
            }
        }

    }

    /**
     * Returns the row to its initial look and cursor: every box is cleared and grayed, boxes 2 to
     * 6 are disabled, and box 1 is enabled and focused. Each box is disabled after its setText,
     * because clearing fires the watcher, which re-enables and focuses that box. Box 1 is cleared
     * last, so its watcher leaves the cursor at position 1.
     */
    public void resetCode() {
        codeEdit2.setText("");
        codeEdit2
                .setBackgroundResource(R.drawable.basebusiness_shape_verificationcode_line_gray);
        codeEdit2.setEnabled(false);
        codeEdit3.setText("");
        codeEdit3
                .setBackgroundResource(R.drawable.basebusiness_shape_verificationcode_line_gray);
        codeEdit3.setEnabled(false);
        codeEdit4.setText("");
        codeEdit4
                .setBackgroundResource(R.drawable.basebusiness_shape_verificationcode_line_gray);
        codeEdit4.setEnabled(false);
        codeEdit5.setText("");
        codeEdit5
                .setBackgroundResource(R.drawable.basebusiness_shape_verificationcode_line_gray);
        codeEdit5.setEnabled(false);
        codeEdit6.setText("");
        codeEdit6
                .setBackgroundResource(R.drawable.basebusiness_shape_verificationcode_line_gray);
        codeEdit6.setEnabled(false);
        codeEdit1
                .setBackgroundResource(R.drawable.basebusiness_shape_verificationcode_line_gray);
        codeEdit1.setEnabled(true);
        codeEdit1.setText("");
        codeEdit1.requestFocus();
    }

    /**
     * Callbacks from the widget; every call site in this class checks for null first, and
     * onCursorMoved receives the one-based position the cursor moved to.
     */
    public interface VerificationCodeListener {
        void onCodeInput(String code);

        void onFocusGained();

        void onFocusLost();

        void onCodeCompleted();

        void onCursorMoved(int newIndex);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.basebusiness_widget_verificationcode;
    }

    @Override
    protected void initViews() {
        codeLayout = (LinearLayout) findViewById(R.id.code_layout);
        codeEdit1 = (VeificationCodeEdittextWidget) this
                .findViewById(R.id.et1);
        codeEdit2 = (VeificationCodeEdittextWidget) this
                .findViewById(R.id.et2);
        codeEdit3 = (VeificationCodeEdittextWidget) this
                .findViewById(R.id.et3);
        codeEdit4 = (VeificationCodeEdittextWidget) this
                .findViewById(R.id.et4);
        codeEdit5 = (VeificationCodeEdittextWidget) this
                .findViewById(R.id.et5);
        codeEdit6 = (VeificationCodeEdittextWidget) this
                .findViewById(R.id.et6);
        // The list must hold the boxes in display order, since one-based positions are mapped onto
        // it by index.
        editTexts = new ArrayList<EditText>();
        editTexts.add(codeEdit1);
        editTexts.add(codeEdit2);
        editTexts.add(codeEdit3);
        editTexts.add(codeEdit4);
        editTexts.add(codeEdit5);
        editTexts.add(codeEdit6);
        // Calls EditText.setShowSoftInputOnFocus(false) by reflection on each box so that focusing
        // a box does not open the soft keyboard. If the method is missing or a call throws, the
        // exception is printed and the remaining boxes are skipped.
        try {
            Class<EditText> cls = EditText.class;
            Method setShowSoftInputOnFocus;
            setShowSoftInputOnFocus = cls.getMethod(
                    "setShowSoftInputOnFocus", boolean.class);
            setShowSoftInputOnFocus.setAccessible(false);
            setShowSoftInputOnFocus.invoke(codeEdit1, false);
            setShowSoftInputOnFocus.invoke(codeEdit2, false);
            setShowSoftInputOnFocus.invoke(codeEdit3, false);
            setShowSoftInputOnFocus.invoke(codeEdit4, false);
            setShowSoftInputOnFocus.invoke(codeEdit5, false);
            setShowSoftInputOnFocus.invoke(codeEdit6, false);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }

        tipView1 = (TextView) this.findViewById(R.id.tv_1);
        tipView2 = (TextView) this.findViewById(R.id.tv_2);
        tipView3 = (TextView) this.findViewById(R.id.tv_3);
        tipView4 = (TextView) this.findViewById(R.id.tv_4);
        tipView5 = (TextView) this.findViewById(R.id.tv_5);
        tipView6 = (TextView) this.findViewById(R.id.tv_6);

        tipViews = new ArrayList<TextView>();
        tipViews.add(tipView1);
        tipViews.add(tipView2);
        tipViews.add(tipView3);
        tipViews.add(tipView4);
        tipViews.add(tipView5);
        tipViews.add(tipView6);

        // Initial state: tip 1 is hidden, tips 2 to 6 are shown, and only box 1 is enabled, so
        // input starts at the first box.
        tipView1.setVisibility(GONE);
        tipView2.setVisibility(View.VISIBLE);
        tipView3.setVisibility(View.VISIBLE);
        tipView4.setVisibility(View.VISIBLE);
        tipView5.setVisibility(View.VISIBLE);
        tipView6.setVisibility(View.VISIBLE);

        codeEdit1.setEnabled(true);
        codeEdit2.setEnabled(false);
        codeEdit3.setEnabled(false);
        codeEdit4.setEnabled(false);
        codeEdit5.setEnabled(false);
        codeEdit6.setEnabled(false);

        bindListeners();
    }
}
