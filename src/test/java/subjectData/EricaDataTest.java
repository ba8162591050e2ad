/*
 * Drives the sound clip screen end to end from the session frame: it adds a subject and a sound
 * clip session, picks them on the movie screen and opens the clip screen from there. It then saves
 * a series of entries and checks each one's messages, the stored rows and the zip files. It also
 * shows that an unreadable data file stores nothing and that the movie screen lists the clip
 * times. Finally it deletes an entry with a closed answer and then a yes answer.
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

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class EricaDataTest
{
    @BeforeAll
    static void start() throws Exception
    {
        Screens.start();
    }

    @Test
    void soundClipEntriesAreZippedListedInMovieDataAndDeleted() throws Exception
    {
        String strLast = Screens.tag();
        // A temp file with real content is chosen as the data file for every cmdSetFile click
        // until it is replaced further down.
        Screens.fileToChoose = File.createTempFile("clips", ".txt");
        Files.writeString(Screens.fileToChoose.toPath(), "clip data");
        edt(() -> {
            String strID = Screens.addSubject(strLast);
            frmSessionData frmSessions = Screens.sessions(strID, strLast);
            String strSesID = Screens.addSession(frmSessions, "2021-03-05", "Erica Sound Clips");
            // Built in the session frame's "id: date (type)" form, since the combo is selected by
            // exact text.
            String strSession = strSesID + ": 2021-03-05 (Erica Sound Clips)";
            MovieData frmMovie = Screens.open(frmSessions, "cmdMovie", MovieData.class);
            JComboBox cboSession = get(frmMovie, "cboSession", JComboBox.class);
            get(frmMovie, "cboSubject", JComboBox.class).setSelectedItem(Screens.label(strID, strLast));
            cboSession.setSelectedItem(strSession);
            EricaData frmErica = Screens.open(frmMovie, "cmdAddNew", EricaData.class);
            assertEquals("Erica Sound Clips for subject " + Screens.label(strID, strLast) + ", session " + strSesID, frmErica.getTitle());

            // a closed replace dialog keeps the first 09:30 entry
            String[][] strEntries = { { "9:30", "OK", "exactly as hh:mm" }, { "09:30", "", "Please enter a comment." }, { "09:30", "OK", null }, { "10:15", "late start", null }, { "09:30", "again", "already exists" } };
            // Each row is a time, a comment and the expected message fragment, or null for no
            // message. "9:30" fails the hh:mm format and an empty comment is refused. Then 09:30
            // and 10:15 are stored, and the repeat of 09:30 hits an existing entry.
            for (String[] strEntry : strEntries)
            {
                // Only the repeated entry gets a closed dialog, and every other save is answered
                // yes.
                Screens.answer = strEntry[1].equals("again") ? JOptionPane.CLOSED_OPTION : JOptionPane.YES_OPTION;
                get(frmErica, "txtTime", JTextField.class).setText(strEntry[0]);
                get(frmErica, "txtComment", JTextField.class).setText(strEntry[1]);
                click(frmErica, "cmdSetFile");
                // Cleared after cmdSetFile, so only messages from the save are checked.
                messages.clear();
                click(frmErica, "cmdSave");
                assertTrue(strEntry[2] == null ? messages.isEmpty() : messages.get(0).contains(strEntry[2]), messages.toString());
            }
            String strDir = SubjectData.getSavePlace() + File.separator + "subject_" + strID + File.separator + "session_" + strSesID;
            // Times are stored with seconds and files are named from hh:mm with an underscore, so
            // 09:30 becomes 09:30:00 and 09_30.zip.
            assertEquals(List.of("09:30:00|" + strDir + File.separator + "09_30.zip|OK", "10:15:00|" + strDir + File.separator + "10_15.zip|late start"),
                column("SELECT CONCAT_WS('|', timeStarted, dataFile, comment) FROM ericaData WHERE subID = ? AND sessionID = ? ORDER BY timeStarted", strID, strSesID));
            assertTrue(new File(strDir, "09_30.zip").exists() && new File(strDir, "10_15.zip").exists());

            // a data file that can't be read stores no entry
            Screens.fileToChoose = new File(strDir, "missing.txt");
            get(frmErica, "txtTime", JTextField.class).setText("11:00");
            get(frmErica, "txtComment", JTextField.class).setText("OK");
            // The file is named inside the session directory but never written, so zipping it
            // cannot succeed.
            click(frmErica, "cmdSetFile");
            messages.clear();
            click(frmErica, "cmdSave");
            assertEquals(List.of("There has been an error zipping the text data file.  The data was not stored."), messages);
            assertTrue(column("SELECT timeStarted FROM ericaData WHERE sessionID = ? AND timeStarted = '11:00:00'", strSesID).isEmpty());
            assertFalse(new File(strDir, "11_00.zip").exists());

            // Moving the session combo away and back makes the movie screen list the session
            // again, now showing the clip start times.
            cboSession.setSelectedIndex(0);
            cboSession.setSelectedItem(strSession);
            assertEquals(List.of("09:30:00", "10:15:00"), Screens.listed(get(frmMovie, "lstSessions", JList.class)));

            get(frmErica, "lstEntries", JList.class).setSelectedIndex(0);
            // With a closed answer the delete keeps the zip, and the following yes answer removes
            // the file, the list entry and the row.
            Screens.answer = JOptionPane.CLOSED_OPTION;
            click(frmErica, "cmdDelete");
            assertTrue(new File(strDir, "09_30.zip").exists());
            Screens.answer = JOptionPane.YES_OPTION;
            click(frmErica, "cmdDelete");
            assertFalse(new File(strDir, "09_30.zip").exists());
            assertEquals(List.of("10:15:00"), Screens.listed(get(frmErica, "lstEntries", JList.class)));
            assertEquals(List.of("10:15:00"), column("SELECT timeStarted FROM ericaData WHERE sessionID = ?", strSesID));
        });
    }
}
