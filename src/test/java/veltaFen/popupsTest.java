/*
 * Opens popups.PopUp and answers its dialog twice through the Click me button: OK must show Ann in
 * a label, and Cancel a label with null text inside a JFrame.
 */
package veltaFen;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class popupsTest {
    @Test
    public void eachClickShowsTheAnswerInANewWindow() throws Exception {
        SwingUtilities.invokeAndWait(popups::PopUp);
        JButton button = Shown.await(JButton.class, b -> b.getText().startsWith("Click me"));
        answer(button, "OK");
        Shown.await(JLabel.class, label -> "Ann".equals(label.getText()));
        answer(button, "Cancel");
        Shown.await(JLabel.class, label -> label.getText() == null
                && SwingUtilities.getWindowAncestor(label) instanceof JFrame);
    }

    /** Clicks the button, types Ann into the dialog and closes it with choice. */
    static void answer(JButton button, String choice) throws Exception {
        // invokeLater keeps the test thread free in case the click opens a modal dialog and does
        // not return.
        SwingUtilities.invokeLater(button::doClick);
        Shown.await(JTextField.class, field -> true).setText("Ann");
        // The dialog's button is found by its text, OK or Cancel, and clicked on the event thread.
        SwingUtilities.invokeAndWait(Shown.await(JButton.class, b -> choice.equals(b.getText()))::doClick);
    }
}
