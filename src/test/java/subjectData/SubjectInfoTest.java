/*
 * Tests of the subject screen's add, edit, delete and save checks, each working in one edt step on
 * the shared main window. Subjects are added either by name through Screens.addSubject or by a PPG
 * typed directly, with Screens.tag making the name or PPG unique. Results are read back with
 * column, often joined by CONCAT_WS into one string so a single assertEquals covers several
 * fields. Dialog text is read from messages, and Screens.answer chooses how each delete confirm is
 * answered.
 */
package subjectData;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static subjectData.Screens.click;
import static subjectData.Screens.column;
import static subjectData.Screens.edt;
import static subjectData.Screens.get;
import static subjectData.Screens.messages;

import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class SubjectInfoTest
{
    @BeforeAll
    static void start() throws Exception
    {
        Screens.start();
    }

    /**
     * Each call opens a new SubjectInfo from the main menu, so its combo is filled from the
     * database as it stands at that moment.
     */
    private static SubjectInfo open() throws Exception
    {
        return Screens.open(Screens.app, "mnuAddSubject", SubjectInfo.class);
    }

    /**
     * Sets a private text field of the screen, found by its field name.
     */
    private static void type(SubjectInfo frmSubject, String strField, String strText) throws Exception
    {
        get(frmSubject, strField, JTextField.class).setText(strText);
    }

    @Test
    void addByName() throws Exception
    {
        String strLast = Screens.tag();
        edt(() -> {
            String strID = Screens.addSubject(strLast);
            // With only names typed, the saved row is expected to hold birth 0000-00-00, gender m
            // and brainLesion 1. CONCAT_WS skips NULL values, so a NULL field would drop out of
            // this string.
            assertEquals(List.of("Ann|B|" + strLast + "|0000-00-00|m|1"), column("SELECT CONCAT_WS('|', firstName, middleInitial, lastName, birth, gender, brainLesion) FROM subject WHERE subID = ?", strID));
            // The label matches Screens.label: "id: last, first middle.".
            assertTrue(Screens.items(get(open(), "cboSubject", JComboBox.class)).contains(strID + ": " + strLast + ", Ann B."));
        });
    }

    @Test
    void addByPpg() throws Exception
    {
        String strPPG = Screens.tag();
        edt(() -> {
            SubjectInfo frmSubject = open();
            click(frmSubject, "cmdAdd");
            type(frmSubject, "txtPPG", strPPG);
            // A birth date of "?" is accepted and saved as 0000-00-00.
            type(frmSubject, "txtBirthDate", "?");
            click(frmSubject, "cmdSave");
            String strID = column("SELECT subID FROM subject WHERE PPG = ?", strPPG).get(0);
            assertEquals(List.of("0000-00-00"), column("SELECT birth FROM subject WHERE subID = ?", strID));
            // A subject added by PPG alone is listed as "id: PPG".
            assertTrue(Screens.items(get(frmSubject, "cboSubject", JComboBox.class)).contains(strID + ": " + strPPG));
        });
    }

    @Test
    void editLoadsTheSubjectAndSavesChanges() throws Exception
    {
        String strLast = Screens.tag();
        edt(() -> {
            String strID = Screens.addSubject(strLast);
            SubjectInfo frmSubject = open();
            get(frmSubject, "cboSubject", JComboBox.class).setSelectedItem(strID + ": " + strLast + ", Ann B.");
            assertEquals(strLast, get(frmSubject, "txtLastName", JTextField.class).getText());
            click(frmSubject, "cmdEdit");
            type(frmSubject, "txtComment", "edited");
            get(frmSubject, "cboGender", JComboBox.class).setSelectedItem("female");
            click(frmSubject, "cmdSave");
            assertEquals(List.of("edited|f"), column("SELECT CONCAT_WS('|', comment, gender) FROM subject WHERE subID = ?", strID));
        });
    }

    @Test
    void deleteRemovesTheSubject() throws Exception
    {
        String strLast = Screens.tag();
        edt(() -> {
            String strID = Screens.addSubject(strLast);
            SubjectInfo frmSubject = open();
            get(frmSubject, "cboSubject", JComboBox.class).setSelectedItem(strID + ": " + strLast + ", Ann B.");
            // CLOSED_OPTION declines the confirm, so the row must remain; the next delete with Yes
            // removes it.
            Screens.answer = JOptionPane.CLOSED_OPTION;
            click(frmSubject, "cmdDelete");
            assertEquals(List.of(strID), column("SELECT subID FROM subject WHERE subID = ?", strID));

            Screens.answer = JOptionPane.YES_OPTION;
            click(frmSubject, "cmdDelete");
            assertTrue(column("SELECT subID FROM subject WHERE subID = ?", strID).isEmpty());
        });
    }

    @Test
    void deleteRefusesASubjectWithASession() throws Exception
    {
        String strLast = Screens.tag();
        edt(() -> {
            String strID = Screens.addSubject(strLast);
            // column inserts a session straight into the database, so the subject now has a
            // session.
            column("INSERT INTO sessionData (subID, expDate, expType) VALUES (?, '2020-01-01', 'Movie Viewing')", strID);
            SubjectInfo frmSubject = open();
            get(frmSubject, "cboSubject", JComboBox.class).setSelectedItem(strID + ": " + strLast + ", Ann B.");
            messages.clear();
            click(frmSubject, "cmdDelete");
            // The refusal is expected as the second dialog, after a first dialog answered Yes.
            assertTrue(messages.get(1).startsWith("All movies and sessions for this subject must be deleted"), messages.toString());
            assertEquals(List.of(strID), column("SELECT subID FROM subject WHERE subID = ?", strID));
        });
    }

    /** Each refusal leaves the form open and writes nothing. */
    @Test
    void saveRefusesIncompleteOrConflictingEntries() throws Exception
    {
        String strLast = Screens.tag();
        edt(() -> {
            SubjectInfo frmSubject = open();
            // The columns are first name, middle initial, last name, PPG, birth date and the
            // phrase expected in the first message. Each row breaks one rule of an otherwise valid
            // name entry; for example, "P1" with a full name gives "not both".
            String[][] strCases = {
                { "", "B", strLast, "", "0000-00-00", "first name or a PPG identifier" },
                { "Ann", "", strLast, "", "0000-00-00", "middle initial or a PPG identifier" },
                { "Ann", "BC", strLast, "", "0000-00-00", "middle initial as one letter" },
                { "Ann", "B", "", "", "0000-00-00", "last name or a PPG identifier" },
                { "Ann", "B", strLast, "P1", "0000-00-00", "not both" },
                { "Ann", "B", strLast, "", "2004-1-01", "two digits for the month" } };
            for (String[] strCase : strCases)
            {
                click(frmSubject, "cmdAdd");
                type(frmSubject, "txtFirstName", strCase[0]);
                type(frmSubject, "txtMiddleInitial", strCase[1]);
                type(frmSubject, "txtLastName", strCase[2]);
                type(frmSubject, "txtPPG", strCase[3]);
                type(frmSubject, "txtBirthDate", strCase[4]);
                messages.clear();
                click(frmSubject, "cmdSave");
                assertTrue(messages.get(0).contains(strCase[5]), messages.toString());
                // cmdCancel ends the refused entry so the next cmdAdd starts fresh; click throws
                // if either button is disabled.
                click(frmSubject, "cmdCancel");
            }

            // a comment too long for its column: the database refuses it and the entry stays
            click(frmSubject, "cmdAdd");
            type(frmSubject, "txtFirstName", "Ann");
            type(frmSubject, "txtMiddleInitial", "B");
            type(frmSubject, "txtLastName", strLast);
            // A 300-character comment gets past the form's checks; only the database refuses it,
            // and the error message is expected alone.
            type(frmSubject, "txtComment", "x".repeat(300));
            messages.clear();
            click(frmSubject, "cmdSave");
            assertEquals(List.of("There has been an error saving the subject to the database."), messages);
            // After the failed save the typed text stays in the form and no row exists.
            assertEquals(strLast, get(frmSubject, "txtLastName", JTextField.class).getText());
            assertTrue(column("SELECT subID FROM subject WHERE lastName = ?", strLast).isEmpty());
        });
    }
}
