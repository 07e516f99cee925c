/*
 * Formats typed characters into groups of three, four and the rest, separated by a settable
 * character, reformatting the whole buffer on each append.
 */
package text.format;

/**
 * 格式化工具类
 */
public class GroupingFormatter {
    public static char SPACE_CHAR = ' ';
    public static char DASH_CHAR = '-';

    public final StringBuilder buffer = new StringBuilder();
    public char separator = SPACE_CHAR;

    public char getSeparator() {
        return separator;
    }

    public void setSeparator(char separator) {
        this.separator = separator;
    }

    /**
     * 添加一个字符并格式化
     * @param ch 要添加的字符
     * @return 格式化后的字符串，格式化结果为空时返回原始内容
     */
    public String appendAndFormat(char ch) {
        // The buffer keeps the characters as typed, separators included, until clear.
        buffer.append(ch);
        String formatted = format(buffer.toString());
        if (formatted.length() > 0) {
            return formatted;
        }
        return buffer.toString();
    }

    /**
     * 格式化字符串（按3-4-其余分组插入分隔符）
     */
    public final String format(String input) {
        // With a space separator "13812345678" becomes "138 1234 5678"; a separator already at
        // index 3 or 8 is kept without adding another, so reformatting gives the same text, while
        // separators elsewhere are dropped.
        StringBuilder result = new StringBuilder();
        if (!input.isEmpty()) {
            for (int i = 0; i < input.length(); i++) {
                if (i == 3 || i == 8 || input.charAt(i) != separator) {
                    result.append(input.charAt(i));
                    // 判断是否需要添加分隔符
                    boolean shouldAddSeparator = result.length() == 4 || result.length() == 9;
                    boolean lastCharNotSeparator = result.charAt(result.length() - 1) != separator;
                    if (shouldAddSeparator && lastCharNotSeparator) {
                        result.insert(result.length() - 1, separator);
                    }
                }
            }
        }
        return result.toString();
    }

    public void clear() {
        buffer.setLength(0);
    }
}
