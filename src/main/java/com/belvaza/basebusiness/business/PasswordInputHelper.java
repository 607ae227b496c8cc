/*
 * Masks a password EditText with asterisks while keeping each typed character, encoded by
 * AesUtils, in a PasswordStore in field order. PasswordWatcher records where each change happened,
 * mirrors it into the store and then rewrites the visible text. bindEditText blocks long press,
 * disables the cursor handles on every touch and installs a custom selection action-mode callback.
 * getPasswords hands out the encoded per-character list used for the password login.
 */
package com.belvaza.basebusiness.business;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class PasswordInputHelper {

	private PasswordWatcher watcher;
	
	public PasswordInputHelper(EditText editText) {
		watcher = new PasswordWatcher(editText);
	}

	public PasswordInputHelper(EditText editText, TextChangeListener listener) {
		watcher = new PasswordWatcher(editText, listener);
	}

	public List<String> getPasswords() {
		return watcher.getPasswords();
	}
	
	/**
	 * onTextChanged records where the change happened and how many characters it replaced and
	 * added. afterTextChanged updates the store at that index and then masks the field.
	 */
	public static class PasswordWatcher implements  TextWatcher {

		private PasswordStore store;	
		private List<String> passwordChars = new ArrayList<String>();

        private  int changedStart;		
		private int selectionStart; // 光标
		private int changedBefore;
		private int changedCount;

		private static final String LOG_TAG 	 = "EditChangedLis";

		private EditText editText;
		private TextChangeListener listener;

		public PasswordWatcher(EditText editText) {
			this.editText = editText;
			this.store = new PasswordStore();
			bindEditText(this.editText);
			editText.addTextChangedListener(this);
		}

		public PasswordWatcher(EditText editText, TextChangeListener listener) {
			this.editText = editText;
			this.listener = listener;
			this.store = new PasswordStore();
			bindEditText(this.editText);
			editText.addTextChangedListener(this);
		}

		// 将输入内容替换为 *，明文只以加密形式保存在 store 中
		private void maskText(Editable editable) {

			StringBuilder builder = new StringBuilder();

			for (int i = 0; i < editable.length(); ++i) {
				builder.append("*");
			}

			// The listener is detached during the rewrite. Otherwise the replace would fire
			// onTextChanged and afterTextChanged again, and the store would swap its entries for
			// encoded asterisks.
			editText.removeTextChangedListener(this);
			editable.replace(0, editable.length(), builder);
			// selectionStart was read in afterTextChanged before the replace, so the cursor goes
			// back to where the edit left it.
			editText.setSelection(selectionStart);
			editText.addTextChangedListener(this);

		}

		/**
		 * Uses reflection on private fields of TextView and android.widget.Editor to turn off the
		 * insertion and selection controllers. If a field is missing or can't be reached, the
		 * exception is printed and the controllers stay as they were.
		 */
		final void disableEditorCursor(EditText editText) {

			try {
				Field fEditor = TextView.class.getDeclaredField("mEditor");
				fEditor.setAccessible(true);
				Object editor = fEditor.get(editText);
				Class<?> clazz = Class.forName("android.widget.Editor");

				Field fInset = clazz.getDeclaredField("mInsertionControllerEnabled");
				fInset.setAccessible(true);
				fInset.set(editor, false);

				Field fSelect = clazz.getDeclaredField("mSelectionControllerEnabled");
				fSelect.setAccessible(true);
				fSelect.set(editor, false);

			} catch (Exception e) {
				e.printStackTrace();

			}
		}

        public List<String> getPasswords() {
            return store.getPasswords();
        }

        public void bindEditText(EditText editText) {

            if (editText != null) {

                try {
                	
                	editText.setOnLongClickListener(new LongClickBlocker(this));
                	
                	editText.setLongClickable(false);
                	editText.setOnTouchListener(new EditTextTouchListener(this, editText));
                	editText.setCustomSelectionActionModeCallback(new ActionModeBlocker(this));

                } catch (Exception e) {
                	e.printStackTrace();
                }
            }
        }



		@Override
		public void afterTextChanged(Editable s) {
			
			try {
				
				selectionStart = editText.getSelectionStart();

				// Each change removes the replaced entries at changedStart and then adds one entry
				// per inserted character.
				for (int i = 0; i < changedBefore; ++i) {
					store.removePassword(changedStart);
				}
				for (int i = 0; i < changedCount; ++i) {
					char c = s.charAt(changedStart + i);
					store.insertPassword(changedStart + i, String.valueOf(c));
				}
				maskText(s);

			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
									  int after) {
			selectionStart = start;
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

			changedStart = start;
			changedBefore = before;
			changedCount = count;
			if (listener != null)
			{
				listener.onTextChanged2(s, start, before, count);
			}
		}
	}

	public interface TextChangeListener {
		void onTextChanged2(CharSequence s, int start, int before, int count);
	}
}
