/*
 * Builds Swing windows. InSqlCon fills a frame owned by the caller with the rows of a query and
 * makes a window title out of the query's last where clause. PopUp shows a button that asks for a
 * name and displays the answer in a new window.
 */
package veltaFen;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.SQLException;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;

public class popups {
    /**
     * Replaces the contents of a reused frame with the rows of Query. The title is taken
     * from its where clause.
     */
    static void InSqlCon(JFrame frame, String ServerName, String User, String Pass,
                         String DatabaseName ,String Query) throws SQLException {
        // Clearing comes first so that repeated calls on the same frame do not stack scroll panes;
        // if the query then fails, the frame stays empty.
        frame.getContentPane().removeAll();
        JTable table = mssql.SqlTable(mssql.CONN(ServerName, User, Pass, DatabaseName), Query);
        table.setVisible(true);

        JScrollPane scrollPane = new JScrollPane(table);
        LineNumberTableRowHeader tableLineNumber = new LineNumberTableRowHeader(scrollPane, table);
        tableLineNumber.setBackground(Color.white);
        scrollPane.setRowHeaderView( tableLineNumber );

        table.setFillsViewportHeight(true);
        table.getTableHeader().setReorderingAllowed(false); //disable reordering of columns
        table.setFillsViewportHeight(true);
        table.setShowHorizontalLines(false);
        table.setShowVerticalLines(true);
        table.setGridColor(Color.black);

        // resize columns
        jTablefunc.resizeColumnWidth(table);

        // Make header higher
        Dimension d = table.getTableHeader().getPreferredSize();
        d.height = 30;
        table.getTableHeader().setPreferredSize(d);

        // set title from query
        String TempVal = jfunc.Scan(Query, -2, "'");
        String TempColumn = jfunc.Scan(Query.replaceAll("=", ""),1, "'");
        // Takes everything after the first "where" found up to the end of the text.
        TempColumn = jfunc.Scan(TempColumn,2, "where");
        frame.setTitle(TempColumn +": "+ TempVal);

        // set frame and display table
        frame.add(scrollPane);
        frame.pack();
        // A null argument centers the frame on the screen.
        frame.setLocationRelativeTo(null);
        frame.setVisible(true);
    }


    public static void PopUp(){
        JFrame parent = new JFrame();
        JButton button = new JButton();

        button.setText("Click me to show dialog!");
        parent.add(button);
        parent.pack();
        parent.setVisible(true);

        button.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent evt) {
                JFrame frame = new JFrame();
                JLabel label = new JLabel();
                String name =	JOptionPane.showInputDialog( parent, "What is your name?", null );
                label.setText(name);

                frame.add(label);
                frame.pack();
                // Overrides the packed size with a fixed 500 by 60 window.
                frame.setSize(500, 60);
                frame.setVisible(true);
                frame.setLocationRelativeTo(null);
                // Each click creates another frame, and closing one only hides it.
                frame.setDefaultCloseOperation(JFrame.HIDE_ON_CLOSE);
            }
        });
    }


}
