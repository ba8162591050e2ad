/*
 * Checks the brain lesion and background neuropsych screens opened from the session frame for a
 * new subject. In each test a first save fails on a 300-character field, which shows one error
 * message, leaves the frame open and stores no row. The corrected save then closes the frame and
 * inserts the row. Reopening the screen shows Update with the stored values loaded, and a second
 * save changes the same row. The neuropsych test also shows a bad date stopping that update.
 */
package subjectData;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static subjectData.Screens.click;
import static subjectData.Screens.column;
import static subjectData.Screens.edt;
import static subjectData.Screens.get;
import static subjectData.Screens.messages;

import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JTextField;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class LesionNeuroTest
{
    @BeforeAll
    static void start() throws Exception
    {
        Screens.start();
    }

    @Test
    void brainLesionAddsThenUpdatesOnReopening() throws Exception
    {
        String strLast = Screens.tag();
        edt(() -> {
            String strID = Screens.addSubject(strLast);
            frmSessionData frmSessions = Screens.sessions(strID, strLast);
            BrainLesion frmLesion = Screens.open(frmSessions, "cmdBrainLesion", BrainLesion.class);
            assertEquals("Brain Lesion Details for subject " + Screens.label(strID, strLast), frmLesion.getTitle());
            // A subject with no lesion row yet gets an Add button.
            assertEquals("Add", get(frmLesion, "cmdOK", JButton.class).getText());
            get(frmLesion, "cboAmyLeft", JComboBox.class).setSelectedItem("damaged");
            get(frmLesion, "txtAmy", JTextField.class).setText("x".repeat(300));
            messages.clear();
            click(frmLesion, "cmdOK");
            // The 300-character comment is what makes this save fail, and exactly one message is
            // expected.
            assertEquals(List.of("There has been an error saving the brain lesion details."), messages);
            assertFalse(frmLesion.isClosed());
            assertTrue(column("SELECT subID FROM brainLesion WHERE subID = ?", strID).isEmpty());

            get(frmLesion, "txtAmy", JTextField.class).setText("left only");
            click(frmLesion, "cmdOK");
            assertTrue(frmLesion.isClosed());
            // The test never set the right amygdala or the subject type, yet they store intact and
            // control.
            assertEquals(List.of("damaged|intact|left only|control"), column("SELECT CONCAT_WS('|', lAmyDamage, rAmyDamage, amyComment, subjectType) FROM brainLesion WHERE subID = ?", strID));

            frmLesion = Screens.open(frmSessions, "cmdBrainLesion", BrainLesion.class);
            // A row now exists for the subject, so the button reads Update and the combo shows the
            // stored value.
            assertEquals("Update", get(frmLesion, "cmdOK", JButton.class).getText());
            assertEquals("damaged", get(frmLesion, "cboAmyLeft", JComboBox.class).getSelectedItem());
            get(frmLesion, "txtComment", JTextField.class).setText("second look");
            click(frmLesion, "cmdOK");
            // The update keeps the earlier damage and comment values while adding the general
            // comment.
            assertEquals(List.of("damaged|left only|second look"), column("SELECT CONCAT_WS('|', lAmyDamage, amyComment, comment) FROM brainLesion WHERE subID = ?", strID));
        });
    }

    @Test
    void backgroundNeuroAddsUpdatesAndStopsAtABadDate() throws Exception
    {
        String strLast = Screens.tag();
        edt(() -> {
            String strID = Screens.addSubject(strLast);
            frmSessionData frmSessions = Screens.sessions(strID, strLast);
            BackgroundNeuro frmNeuro = Screens.open(frmSessions, "cmdNeuro", BackgroundNeuro.class);
            assertEquals("Background Neuropsychological Details for subject " + Screens.label(strID, strLast), frmNeuro.getTitle());
            assertEquals("Add", get(frmNeuro, "cmdOK", JButton.class).getText());
            get(frmNeuro, "txtVIQ", JTextField.class).setText("110");
            get(frmNeuro, "txtVdate", JTextField.class).setText("2020-01-02");
            get(frmNeuro, "txtWick1", JTextField.class).setText("7");
            get(frmNeuro, "txtBentonDate", JTextField.class).setText("?");
            get(frmNeuro, "txtComment", JTextField.class).setText("x".repeat(300));
            messages.clear();
            click(frmNeuro, "cmdOK");
            assertEquals(List.of("There has been an error saving the neuropsychological details."), messages);
            assertFalse(frmNeuro.isClosed());
            assertTrue(column("SELECT subID FROM neuropsych WHERE subID = ?", strID).isEmpty());

            get(frmNeuro, "txtComment", JTextField.class).setText("");
            // With the long comment cleared, the same entries save and the frame closes.
            click(frmNeuro, "cmdOK");
            assertTrue(frmNeuro.isClosed());
            // The "?" typed for the Benton date is stored as 0000-00-00, while the other values
            // keep their typed text.
            assertEquals(List.of("110|2020-01-02|7|0000-00-00"), column("SELECT CONCAT_WS('|', vIQscore, vIQdate, 1Wickscore, bentonDate) FROM neuropsych WHERE subID = ?", strID));

            frmNeuro = Screens.open(frmSessions, "cmdNeuro", BackgroundNeuro.class);
            assertEquals("Update", get(frmNeuro, "cmdOK", JButton.class).getText());
            assertEquals("7", get(frmNeuro, "txtWick1", JTextField.class).getText());
            get(frmNeuro, "txtVIQ", JTextField.class).setText("115");
            get(frmNeuro, "txtAVLTdate2", JTextField.class).setText("2020-1-01");
            messages.clear();
            // The month 1 lacks its leading zero, so the save stops with a message naming the
            // second AVLT field and the stored IQ stays 110.
            click(frmNeuro, "cmdOK");
            assertTrue(messages.get(0).contains("the second AVLT field"), messages.toString());
            assertFalse(frmNeuro.isClosed());
            assertEquals(List.of("110"), column("SELECT vIQscore FROM neuropsych WHERE subID = ?", strID));

            get(frmNeuro, "txtAVLTdate2", JTextField.class).setText("2020-01-01");
            // Once the date is corrected, both changes are stored together.
            click(frmNeuro, "cmdOK");
            assertEquals(List.of("115|2020-01-01"), column("SELECT CONCAT_WS('|', vIQscore, 2AVLTdate) FROM neuropsych WHERE subID = ?", strID));
        });
    }
}
