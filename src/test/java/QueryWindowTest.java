/*
 * Starts the TDS server of stubs on port 14339 once, then drives the query windows against it: the
 * program start, clicks on result cells that open or refill one detail window, and a query that
 * fails. Each test disposes of every window afterwards, so each Shown.await finds only what that
 * test opened. assertNumberedAndSized paints the row header into an image and counts bands of ink
 * to check the line numbers.
 */
import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.sql.SQLException;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

import veltaFen.Classroom;
import veltaFen.Shown;

/** The query windows against the SQL Server stand-in of stubs/. */
public class QueryWindowTest {
    @BeforeClass
    public static void startServer() throws Exception {
        // Runs once for the class, since a second bind on the same port would fail; the host:port
        // strings in the tests must name this port.
        TdsServer.main(new String[] {"14339"});
    }

    @After
    public void close() {
        // Disposing of every window keeps a frame from an earlier test out of the next test's
        // search.
        for (Window window : Window.getWindows()) {
            window.dispose();
        }
    }

    @Test
    public void programStartShowsNumberedSizedRows() throws Exception {
        Classroom.main(new String[] {"localhost:14339"});
        JTable table = Shown.await(JTable.class, t -> true);
        assertEquals("O'Neil", table.getValueAt(2, 2));
        assertEquals(30, table.getTableHeader().getHeight());
        assertFalse(table.getTableHeader().getReorderingAllowed());
        assertNumberedAndSized(table, 4);
    }

    @Test
    public void clicksFilterIntoOneDetailWindow() throws Exception {
        new Classroom().SqlCon("localhost:14339", "app_user", "", "SampleDb", "select * from barcodeattributes");
        JTable table = Shown.await(JTable.class, t -> true);
        click(table, 0, 2);
        // The predicate skips the main table, so this waits for the detail table.
        JTable detail = Shown.await(JTable.class, t -> t != table);
        JFrame frame = (JFrame) SwingUtilities.getWindowAncestor(detail);
        assertEquals(" supplier  : Stabilo", frame.getTitle());
        assertNumberedAndSized(detail, 2);
        // A second click must refill the same frame rather than open another, so the detail table
        // is looked up again.
        click(table, 2, 2);
        detail = Shown.await(JTable.class, t -> t != table);
        assertSame(frame, SwingUtilities.getWindowAncestor(detail));
        assertEquals(1, detail.getRowCount());
        assertEquals("O'Neil", detail.getValueAt(0, 2));
    }

    /**
     * The server answers an H2 error with an ERROR token, which must surface here as SQLException.
     */
    @Test(expected = SQLException.class)
    public void rejectedQueryThrows() throws SQLException {
        new Classroom().SqlCon("localhost:14339", "app_user", "", "SampleDb", "select * from nosuchtable");
    }

    /** One number a row in the white row header; barcodes wider than product names. */
    static void assertNumberedAndSized(JTable table, int rows) {
        assertEquals(rows, table.getRowCount());
        Component header = ((JScrollPane) SwingUtilities.getAncestorOfClass(JScrollPane.class, table)).getRowHeader().getView();
        // The header must already be laid out, since a zero width or height makes BufferedImage
        // throw.
        BufferedImage image = new BufferedImage(header.getWidth(), header.getHeight(), BufferedImage.TYPE_INT_RGB);
        header.paint(image.getGraphics());
        int numbers = 0;
        boolean above = false;
        for (int y = 0; y < image.getHeight(); y++) {
            boolean ink = false;
            for (int x = 0; x < image.getWidth(); x++) {
                // In a TYPE_INT_RGB image getRGB returns opaque white as -1, so any other pixel
                // counts as ink; this needs a white header background.
                ink |= image.getRGB(x, y) != -1;
            }
            // Each run of inked scan lines is counted once, at its top edge; four numbers
            // separated by blank lines give 4.
            numbers += ink && !above ? 1 : 0;
            above = ink;
        }
        assertEquals(rows, numbers);
        assertTrue(table.getColumnModel().getColumn(0).getWidth() > table.getColumnModel().getColumn(1).getWidth());
    }

    /** Presses, releases and clicks the left button on a cell, as a user does. */
    static void click(JTable table, int row, int column) throws Exception {
        // invokeAndWait returns only after the event thread has dispatched all three events.
        SwingUtilities.invokeAndWait(() -> {
            Rectangle cell = table.getCellRect(row, column, false);
            for (int id : new int[] {MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED}) {
                // The point lies 2 pixels inside the cell's top-left corner, off the grid lines;
                // click count 1 and BUTTON1 make a single left click.
                table.dispatchEvent(new MouseEvent(table, id, 0, InputEvent.BUTTON1_DOWN_MASK, cell.x + 2, cell.y + 2,
                        1, false, MouseEvent.BUTTON1));
            }
        });
    }
}
