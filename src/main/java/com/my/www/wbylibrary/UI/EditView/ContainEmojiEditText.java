package com.my.www.wbylibrary.UI.EditView;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 不接受表情符号的输入框
 */
public class ContainEmojiEditText extends EditText {

    public ContainEmojiEditText(Context context) {
        super(context);
        addEmojiFilter();
    }

    public ContainEmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addEmojiFilter();
    }

    // 追加在布局设置的过滤器（如 maxLength）之后
    private void addEmojiFilter() {
        InputFilter[] old = getFilters();
        InputFilter[] filters = new InputFilter[old.length + 1];
        System.arraycopy(old, 0, filters, 0, old.length);
        filters[old.length] = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                StringBuilder kept = new StringBuilder();
                boolean removed = false;
                for (int i = start; i < end; ) {
                    int cp = Character.codePointAt(source, i);
                    if (isEmoji(cp)) {
                        removed = true;
                    } else {
                        kept.appendCodePoint(cp);
                    }
                    i += Character.charCount(cp);
                }
                return removed ? kept.toString() : null;
            }
        };
        setFilters(filters);
    }

    static boolean isEmoji(int cp) {
        return (cp >= 0x1F000 && cp <= 0x1FAFF)    // 表情、符号、国旗
                || (cp >= 0x2600 && cp <= 0x27BF)  // 杂项符号、装饰符号
                || (cp >= 0x2300 && cp <= 0x23FF)  // 技术符号（⌚⏰ 等）
                || (cp >= 0x2B00 && cp <= 0x2BFF)  // 箭头、星形
                || (cp >= 0xE0020 && cp <= 0xE007F) // 标签序列
                || cp == 0x200D || cp == 0x20E3 || cp == 0xFE0F;
    }
}
