/*
 * Sizes a table's columns to their contents: the one static method measures every rendered cell of
 * a column and sets the widest as that column's preferred width.
 */
package veltaFen;

import javax.swing.JTable;

public class jTablefunc {
    /**
     * Sets each column's width to fit its widest rendered cell.
     */
    public static void resizeColumnWidth(JTable table) {
        // With auto-resize off the table keeps these preferred widths instead of stretching or
        // squeezing columns to fit its viewport.
        table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        for (int column = 0; column < table.getColumnCount(); column++) {
            int width = 0;
            for (int row = 0; row < table.getRowCount(); row++) {
                width = Math.max(width, table.prepareRenderer(table.getCellRenderer(row, column), row, column)
                        .getPreferredSize().width + table.getIntercellSpacing().width);
            }
            table.getColumnModel().getColumn(column).setPreferredWidth(width);
        }
    }
}
