/*
 * Pins down jfunc.Scan: one-based piece numbers, negative numbers counted from the end, the
 * two-argument form splitting on spaces, and an empty string for zero or out of range.
 */
package veltaFen;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class jfuncTest {
    @Test
    public void scanGivesTheNumberedPiece() {
        assertEquals("b", jfunc.Scan("a<>b<>c", 2, "<>"));
        assertEquals("c", jfunc.Scan("a<>b<>c", 3, "<>"));
        assertEquals("bc", jfunc.Scan("a<>bc<>d", -2, "<>"));
        assertEquals("a", jfunc.Scan("a b c", 1));
        assertEquals("", jfunc.Scan("a b c", 0));
        assertEquals("", jfunc.Scan("a b c", 4));
        assertEquals("", jfunc.Scan("a b c", -4));
    }
}
