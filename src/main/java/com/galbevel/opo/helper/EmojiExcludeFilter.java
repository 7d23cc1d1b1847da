/*
 * Filters edited text by dropping every char whose type is surrogate or other symbol, then
 * applying a length limit to what remains. The length filter's result wins when it trims.
 * Otherwise the original input is kept if nothing was dropped, or the reduced text is returned.
 */
package com.galbevel.opo.helper;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 输入过滤：去掉 emoji（代理对字符和其他符号），并限制最大长度
 */
public class EmojiExcludeFilter implements InputFilter {

    private final InputFilter.LengthFilter lengthFilter;

    public EmojiExcludeFilter(int maxLength) {
        lengthFilter = new InputFilter.LengthFilter(maxLength);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder sb = new StringBuilder();
        for (int i = start; i < end; i++) {
            // Works one UTF-16 char at a time, so both halves of a supplementary character are
            // dropped.
            int type = Character.getType(source.charAt(i));
            if (type != Character.SURROGATE && type != Character.OTHER_SYMBOL) {
                sb.append(source.charAt(i));
            }
        }
        CharSequence result = lengthFilter.filter(sb, 0, sb.length(), dest, dstart, dend);
        if (result != null) {
            return result;
        }
        // 未过滤掉字符时返回 null，保留原输入
        return sb.length() == end - start ? null : sb;
    }
}
