/*
 * Builds a plain-text table. addHeader, addData and addRow turn each cell into a string, store the
 * row, and widen columnWidths to the longest cell seen at each column index. render clears the
 * shared StringBuilder and walks the stored rows to write bordered lines. Column widths are only
 * final after the last row is added, so render should be called last; calling it again rebuilds
 * the whole text. The optional title is boxed above the table at the combined width of all
 * columns.
 */
package com.pelmevo.gamesdk.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AsciiTable {

    /**
     * Longest cell length seen so far for each zero-based column index. Its size is the column
     * count that every later row must at least reach.
     */
    public Map<Integer, Integer> columnWidths;
    /**
     * Only formatTitle assigns this, and only to TITLE, so buildTable writes a separator above
     * every header row. After a title, that separator becomes the bottom edge of the title box.
     */
    public RowType currentType;
    public List<Row> rows;
    public StringBuilder builder;
    /**
     * Optional. formatTitle may shorten this field in place to the table width, so it stays
     * shortened for later renders.
     */
    public String title;

    public AsciiTable() {
        init();
    }

    public AsciiTable(String title) {
        init();
        this.title = title;
    }

    public final void init() {
        builder = new StringBuilder();
        rows = new ArrayList<>();
        columnWidths = new HashMap<>();
    }

    /**
     * 向表格中插入表头
     *
     * @param header 表头数据,个数少于之前的列数时会抛出异常
     */
    public AsciiTable addHeader(List<?> header) {
        return addRow(RowType.HEADER, header.toArray());
    }

    /**
     * 向表格中插入表头
     *
     * @param header 表头数据,个数少于之前的列数时会抛出异常
     */
    public AsciiTable addHeader(Object... header) {
        return addRow(RowType.HEADER, header);
    }

    /**
     * 向表格中插入数据
     *
     * @param data 插入的数据,列数少于以往列数时会抛出异常
     */
    public AsciiTable addData(List<?> data) {
        return addRow(RowType.DATA, data.toArray());

    }

    /**
     * 向表格中插入数据
     *
     * @param data 插入的数据,列数少于以往列数时会抛出异常
     */
    public AsciiTable addData(Object... data) {
        return addRow(RowType.DATA, data);
    }

    /**
     * 调用此方法生成表格
     */
    public String render() {
        // Clearing first lets render be called again without output from the previous call piling
        // up.
        builder.setLength(0);
        buildTable();
        return builder.toString();
    }

    public final AsciiTable addRow(RowType type, Object... data) {
        if (data == null || data.length <= 0) {
            return this;
        }
        int columns = data.length;
        // A row with fewer cells than the known columns is rejected. A row with more cells adds
        // new columns.
        if (columnWidths.size() > columns) {
            throw new IllegalArgumentException("向表格中插入某行数据的列数与之前的列数不同,请检查!");
        }

        // 表格数据的列
        List<String> cells = new ArrayList<>();

        for (int counter = 0; counter < columns; counter++) {
            Object text = data[counter];
            // A null cell is shown as the text "null". For example, cells ("id", null) with no
            // earlier rows give widths 2 and 4.
            String obj = null == text ? "null" : text.toString();
            cells.add(obj);
            Integer data_width = columnWidths.get(counter);

            if (data_width == null || obj.length() > data_width) {
                columnWidths.put(counter, obj.length());
            }

        }
        rows.add(new Row(type, cells));

        return this;
    }

    public final void buildTable() {

        formatTitle();

        int rowCount = rows.size();
        for (int rowC = 0; rowC < rowCount; rowC++) {

            List<String> cells = Row.getCells(rows.get(rowC));
            // A header row gets a separator above and below it. Data rows get no separators
            // between them, only one after the very last row of the table.
            switch (Row.getType(rows.get(rowC))) {
                case HEADER:
                    if (currentType != RowType.HEADER) {
                        writeSeparator(cells);
                    }
                    writeRow(cells);
                    writeSeparator(cells);
                    break;
                case DATA:
                    writeRow(cells);
                    if (rowC == rowCount - 1) {
                        writeSeparator(cells);
                    }
                    break;
                default:
                    break;
            }

        }

    }

    public final void writeRow(List<String> cells) {
        // 书写左边框
        builder.append("|");
        int cellCount = cells.size();
        for (int counter = 0; counter < cellCount; counter++) {
            String data = cells.get(counter);
            Integer column_width = columnWidths.get(counter);
            // Each cell is centred in its column width plus one padding space per side. For
            // example, "ab" in a column of width 5 gets size 7 and ends up with two spaces on the
            // left and three on the right.
            builder.append(StringPadUtils.center(data, column_width + 2, ' ')).append("|");

        }

        builder.append("\n");

    }

    public final void writeSeparator(List<String> cells) {

        builder.append("+");
        int cellsSize = cells.size();
        for (int counter = 0; counter < cellsSize; counter++) {

            Integer columnWidth = columnWidths.get(counter);
            // The dash count matches the width + 2 used by writeRow, so each '+' joint lines up
            // with a '|' cell border.
            for (int y = 0; y < columnWidth + 2; y++) {
                builder.append("-");
            }

            builder.append("+");
        }

        builder.append("\n");

    }

    public List<Row> getRows() {
        return rows;
    }

    public final void formatTitle() {
        if (title != null) {

            int maxWidth = 0;

            for (Integer y : columnWidths.values()) {
                maxWidth = maxWidth + y;
            }

            // Adds three characters per inner border so the title spans a row's inner width.
            // Widths 4 and 6 give 13; adding the 2 padding characters gives 15, which equals the 6
            // + 1 + 8 characters between a row's outer bars.
            maxWidth = maxWidth + (columnWidths.size() - 1) * 3;

            if (title.length() > maxWidth) {
                title = title.substring(0, maxWidth);
            }

            builder.append("+");
            for (int counter = 0; counter < maxWidth + 2; counter++) {
                builder.append("-");
            }

            builder.append("+\n").append("|").append(StringPadUtils.center(title, 2 + maxWidth, ' ')).append("|\n");

            currentType = RowType.TITLE;
        }

    }

    public enum RowType {
        TITLE, HEADER, DATA
    }

    public static final class StringPadUtils {
        /**
         * The left side gets half the padding rounded down and the right side gets the rest. A
         * null string, a size of zero or less, or a string already at or over size is returned
         * unchanged.
         */
        public static String padCenter(String str, int size, char padChar) {
            if (str == null || size <= 0) {
                return str;
            }

            int strLen = str.length(), padLen = size - strLen;
            if (padLen > 0) {
                str = padLeft(str, strLen + padLen / 2, padChar);
                str = padRight(str, size, padChar);
            }
            return str;
        }

        public static String repeatChar(char c, int count) {
            char[] tmp = new char[count];
            for (int i = count - 1; i >= 0; i--)
                tmp[i] = c;

            return new String(tmp);
        }

        public static String center(String str, int size, char padChar) {
            return padCenter(str, size, padChar);
        }

        public static String padRight(String str, int size, char padChar) {
            int padLen = size - str.length();
            if (padLen > 0)
                str = str + repeatChar(padChar, padLen);
            return str;
        }
        public static String padLeft(String str, int size, char padChar) {
            int padLen = size - str.length();
            if (padLen > 0)
                str = repeatChar(padChar, padLen) + str;
            return str;
        }
    }

    public static class Row {
        public RowType type;
        public List<String> cells;

        public Row(RowType type, List<String> cells) {
            this.type = type;
            this.cells = cells;
        }

        public static RowType getType(Row row) {
            return row.type;
        }

        /**
         * Returns the row's own list, as a raw List rather than a copy.
         */
        public static List getCells(Row row) {
            return row.cells;
        }

    }
}
