/*
 * Attaches TextWatchers to EditTexts: one watcher, shared by several fields, reports whether a
 * form is complete, and another trims extra decimals from amounts. The file also has small text
 * helpers.
 */
package com.jalvonia.core.common.tools.base;

import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 输入框工具
 */
public class EditUtil {

    public static void setText(EditText editText, String text) {
        editText.setText(text);
        // Puts the cursor after the last character of the new text.
        editText.setSelection(editText.getText().length());
    }

    /**
     * 去掉首尾空白后的内容
     */
    public static String getEditString(EditText editText) {
        // Whitespace-only input therefore counts as empty.
        return editText.getText().toString().trim();
    }

    /**
     * 每次内容变化：有空的输入框时 haveNull(第一个空的)，全部填写时 allFill()
     */
    public static void setEditStatusListener(final EditStatusCallBack callBack, final EditText... editTexts) {
        // One watcher serves every field and runs only on a text change, so the state before the
        // first edit isn't reported.
        TextWatcher watcher = new SimpleWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Fields are checked in the order given; the first empty one is reported, and the
                // fields after it aren't checked.
                for (EditText editText : editTexts) {
                    if (getEditString(editText).isEmpty()) {
                        callBack.haveNull(editText);
                        return;
                    }
                }
                callBack.allFill();
            }
        };
        for (EditText editText : editTexts) {
            editText.addTextChangedListener(watcher);
        }
    }

    public static void setMoneyEditType(EditText editText) {
        setMoneyEditType(editText, 2, null);
    }

    public static void setMoneyEditType(EditText editText, int decimals) {
        setMoneyEditType(editText, decimals, null);
    }

    /**
     * 金额输入：只能输入数字和小数点，小数最多 decimals 位（".5" 补成 "0.5"）
     */
    public static void setMoneyEditType(EditText editText, final int decimals, final OnEditTextChangedCallBack callBack) {
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (callBack != null) {
                    callBack.beforeTextChanged(s, start, count, after);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (callBack != null) {
                    callBack.onTextChanged(s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Edits made to s inside this method fire afterTextChanged again, so the user
                // callback runs only on the final, already corrected pass.
                int dot = s.toString().indexOf('.');
                if (dot == 0) {
                    s.insert(0, "0");
                } else if (dot > 0 && s.length() - dot - 1 > decimals) {
                    s.delete(dot + decimals + 1, s.length());
                } else if (callBack != null) {
                    callBack.afterTextChanged(s);
                }
            }
        });
    }

    /**
     * Gives empty before and during hooks, so the form watcher only has to implement
     * afterTextChanged.
     */
    private abstract static class SimpleWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }

    public interface EditStatusCallBack {
        void haveNull(EditText editText);

        void allFill();
    }

    public interface OnEditTextChangedCallBack {
        void onTextChanged(CharSequence s, int start, int before, int count);

        void beforeTextChanged(CharSequence s, int start, int count, int after);

        void afterTextChanged(Editable editable);
    }
}
