/*
 * Keeps an in-memory list of Student records that can be printed to standard output, and
 * separately opens a maximized Swing window showing a query's rows as a table. Clicking any cell
 * builds a narrower query by appending a where clause on that cell's column and text, and passes
 * it to popups.InSqlCon, which redraws one frame shared by all clicks on that table. main runs the
 * table view with a fixed database, query and credentials.
 */
package veltaFen;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;

public class Classroom {
    /**
     * Filled only by addStudent and read only by listAllStudents; SqlCon does not use it.
     */
    private ArrayList<Student> students;

    public Classroom() {
        // 19 is only the starting capacity; the list starts empty and grows past it as needed.
        students = new ArrayList<Student>(19)  ;
    }

    public void addStudent(String name, String sex, double age, double height, double weight) {
        students.add(new Student(name, sex, age, height, weight));
    }

    public void listAllStudents() {
        for (Student student : students) {
            System.out.println(student.name + ": " + "Gender=" + student.sex + " Age=" + student.age
                    + " Height=" + student.height + " Weight=" + student.weight);
        }
    }

    /**
     * Shows the result of Query in a maximized table window. Clicking a cell reruns the
     * query filtered on that cell's column and value.
     */
    public void SqlCon(String ServerName, String User, String Pass, String DatabaseName, String Query) throws SQLException {
        Connection connect = mssql.CONN(ServerName, User, Pass, DatabaseName);
        JTable table = mssql.SqlTable(connect,Query);

        // Click event to table.
        table.addMouseListener(new MouseAdapter() {
            // Created on the first click and then kept by this listener, so later clicks replace
            // the contents of the same window instead of opening new ones.
            JFrame inframe = null;
            @Override
            public void mouseClicked(MouseEvent e)
            {
                if(inframe == null) {
                    // create a frame
                    inframe = new JFrame();
                }
                JTable target = (JTable)e.getSource();
                int selectedRow = target.getSelectedRow();
                int selectedColumn = target.getSelectedColumn();
                try {
                    // Example: clicking the value O'Neil in column Name appends " where Name =
                    // 'O''Neil'", because single quotes inside the value are doubled to stay
                    // within the SQL string literal.
                    popups.InSqlCon(inframe, ServerName, User, Pass, DatabaseName,( Query + " where " + target.getColumnName(selectedColumn) +
                            " = '" + target.getValueAt(selectedRow, selectedColumn).toString().replace("'", "''") + "'"));
                } catch(SQLException e1){
                    e1.printStackTrace();
                    // The error message is shown over the table that was clicked, and the listener
                    // stays active for further clicks.
                    JOptionPane.showMessageDialog(target, e1.getMessage());
                }
            }
        });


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
        // Only the height is replaced; the header keeps its preferred width.
        d.height = 30;
        table.getTableHeader().setPreferredSize(d);



        // create a frame
        JFrame frame = new JFrame();
        frame.add(scrollPane, BorderLayout.CENTER);

        // Packing first gives the frame a normal size to return to when it is no longer maximized.
        frame.pack();

        frame.setExtendedState(JFrame.MAXIMIZED_BOTH);
        // set visible
        frame.setVisible(true);
    }

    /**
     * Connects with fixed credentials and shows at most 5000 rows. The first argument, when given,
     * names the server instead of the written one, such as localhost or localhost:14330.
     */
    public static void main(String[] args) throws SQLException {
        Classroom c = new Classroom();

        c.SqlCon(args.length > 0 ? args[0] : "203.0.113.10","app_user", "<password>","SampleDb","select top 5000 * from barcodeattributes");
    }
}
