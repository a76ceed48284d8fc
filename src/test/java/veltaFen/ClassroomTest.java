/*
 * Checks that listAllStudents prints one line per student in the order added, with age printed as
 * a decimal.
 */
package veltaFen;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class ClassroomTest {
    @Test
    public void listsOneLineAStudentInTheOrderAdded() {
        Classroom c = new Classroom();
        c.addStudent("Ann", "F", 12, 150.5, 40);
        c.addStudent("Bob", "M", 13, 160, 52.5);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream console = System.out;
        // System.out is restored in finally, so a failing call cannot leave later tests writing
        // into the buffer.
        System.setOut(new PrintStream(out));
        try {
            c.listAllStudents();
        } finally {
            System.setOut(console);
        }
        assertEquals(String.format("Ann: Gender=F Age=12.0 Height=150.5 Weight=40.0%n"
                + "Bob: Gender=M Age=13.0 Height=160.0 Weight=52.5%n"), out.toString());
    }
}
