package veltaFen;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTable;

/**
 * Row header view of a scroll pane: shows each table row's line number, 1 for the first row, level
 * with that row. It is as high as the table, so the scroll pane keeps it level when the view scrolls.
 */
public class LineNumberTableRowHeader extends JComponent {
    private final JTable table;

    public LineNumberTableRowHeader(JScrollPane scrollPane, JTable table) {
        this.table = table;
        setOpaque(true);
        setFont(table.getFont());
    }

    @Override
    public Dimension getPreferredSize() {
        // Wide enough for the largest number with a space on each side, e.g. 120 rows are measured
        // as " 120 ".
        return new Dimension(getFontMetrics(getFont()).stringWidth(" " + table.getRowCount() + " "),
                table.getPreferredSize().height);
    }

    @Override
    protected void paintComponent(Graphics g) {
        g.setColor(getBackground());
        // The component is opaque, so every pixel must be painted here.
        g.fillRect(0, 0, getWidth(), getHeight());
        g.setColor(table.getForeground());
        FontMetrics metrics = g.getFontMetrics();
        for (int row = 0; row < table.getRowCount(); row++) {
            Rectangle cell = table.getCellRect(row, 0, true);
            // This baseline centres the digits on the row: with height 16, ascent 12 and descent 3
            // it lands at cell.y + 12.
            g.drawString(String.valueOf(row + 1), metrics.stringWidth(" "),
                    cell.y + (cell.height + metrics.getAscent() - metrics.getDescent()) / 2);
        }
    }
}
