/*
 * Tests the movie screen opened from the session frame. The first test shows the required-field
 * messages in order, then that a complete save zips the data file into a listed entry and that a
 * delete removes the row, the zip and the list entry. The second test shows that a closed dialog
 * acts as no for both replace and delete, and that deleting one movie keeps another at the same
 * time. It also shows that a too-long comment or an unreadable data file stores nothing. The enter
 * helper fills and saves one entry.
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

import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.zip.ZipFile;

import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class MovieDataTest
{
    @BeforeAll
    static void start() throws Exception
    {
        Screens.start();
    }

    @Test
    void movieViewingIsZippedListedAndDeleted() throws Exception
    {
        String strLast = Screens.tag();
        File fileData = File.createTempFile("movie", ".txt");
        Files.writeString(fileData.toPath(), "1 2 3");
        Screens.fileToChoose = fileData;
        edt(() -> {
            String strID = Screens.addSubject(strLast);
            frmSessionData frmSessions = Screens.sessions(strID, strLast);
            String strSesID = Screens.addSession(frmSessions, "2021-03-04", "Movie Viewing");
            MovieData frmMovie = Screens.open(frmSessions, "cmdMovie", MovieData.class);
            get(frmMovie, "cboSubject", JComboBox.class).setSelectedItem(Screens.label(strID, strLast));
            get(frmMovie, "cboSession", JComboBox.class).setSelectedItem(strSesID + ": 2021-03-04 (Movie Viewing)");
            click(frmMovie, "cmdAddNew");

            // each missing field stops the save with its message
            String[] strMessages = { "Please select the movie.", "Please select the condition.", "Please enter a comment.", "Please indicate the path" };
            // Each fill supplies the field that the save just refused. The first save fails with
            // the movie message and movie1 is then chosen, and so on until the fourth fill sets
            // the file.
            Screens.Step[] fills = {
                () -> get(frmMovie, "cboMovie", JComboBox.class).setSelectedItem("movie1"),
                () -> get(frmMovie, "cboCondition", JComboBox.class).setSelectedItem("normal"),
                () -> get(frmMovie, "txtComment", JTextArea.class).setText("OK"),
                () -> click(frmMovie, "cmdSetFile") };
            for (int i = 0; i < fills.length; i++)
            {
                messages.clear();
                click(frmMovie, "cmdOK");
                assertTrue(messages.get(0).startsWith(strMessages[i]), messages.toString());
                fills[i].run();
            }
            // All four fields are now set, so this save stores the entry.
            click(frmMovie, "cmdOK");

            // No time was entered, so the entry is looked up at 00:00:00.
            List<String> strPaths = column("SELECT dataFile FROM movieData WHERE sessionID = ? AND whichMovie = 'movie1' AND timeStarted = '00:00:00'", strSesID);
            File fileZip = new File(strPaths.get(0));
            try (ZipFile zip = new ZipFile(fileZip))
            {
                // The zip's first entry must hold the data file's exact text.
                assertEquals("1 2 3", new String(zip.getInputStream(zip.entries().nextElement()).readAllBytes()));
            }
            JList lstSessions = get(frmMovie, "lstSessions", JList.class);
            // List entries read "movie, hh:mm:ss".
            assertEquals(List.of("movie1, 00:00:00"), Screens.listed(lstSessions));

            lstSessions.setSelectedIndex(0);
            // After the selection, a single click at (5, 5) is dispatched to the list as a user's
            // click would send it.
            lstSessions.dispatchEvent(new MouseEvent(lstSessions, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false));
            click(frmMovie, "cmdDelete");
            assertTrue(column("SELECT dataFile FROM movieData WHERE sessionID = ?", strSesID).isEmpty());
            // The delete removes the zip file along with the row and the list entry.
            assertFalse(fileZip.exists());
            assertTrue(Screens.listed(lstSessions).isEmpty());
            // File.delete removes a directory only when it is empty, so the session directory goes
            // after its zip.
            new File("c:\\subjectData\\subject_" + strID + "\\session_" + strSesID + "\\").delete();
        });
    }

    /** Enters a movie viewing at 00:00 on the open movie screen, with the given data file. */
    private static void enter(MovieData frmMovie, String strMovie, String strComment, File fileData) throws Exception
    {
        // Starts a new entry before the fields are filled.
        click(frmMovie, "cmdAddNew");
        get(frmMovie, "cboMovie", JComboBox.class).setSelectedItem(strMovie);
        get(frmMovie, "cboCondition", JComboBox.class).setSelectedItem("normal");
        get(frmMovie, "txtComment", JTextArea.class).setText(strComment);
        // The file is chosen before cmdSetFile is clicked.
        Screens.fileToChoose = fileData;
        click(frmMovie, "cmdSetFile");
        // Messages are cleared just before the save, so callers see only what it reported.
        messages.clear();
        click(frmMovie, "cmdOK");
    }

    /** A closed dialog answers no, a delete takes only its own movie, and a failed save stores nothing. */
    @Test
    void closedDialogsFailedSavesAndTwoMoviesAtOneTime() throws Exception
    {
        String strLast = Screens.tag();
        File fileData = File.createTempFile("movie", ".txt");
        Files.writeString(fileData.toPath(), "1 2 3");
        edt(() -> {
            // INSERT IGNORE leaves an existing option row untouched, so a second run doesn't fail
            // here.
            column("INSERT IGNORE INTO comboBoxes VALUES ('Movies', 'movie2')");
            String strID = Screens.addSubject(strLast);
            frmSessionData frmSessions = Screens.sessions(strID, strLast);
            String strSesID = Screens.addSession(frmSessions, "2021-03-06", "Movie Viewing");
            MovieData frmMovie = Screens.open(frmSessions, "cmdMovie", MovieData.class);
            get(frmMovie, "cboSubject", JComboBox.class).setSelectedItem(Screens.label(strID, strLast));
            get(frmMovie, "cboSession", JComboBox.class).setSelectedItem(strSesID + ": 2021-03-06 (Movie Viewing)");
            String strRows = "SELECT CONCAT_WS('|', whichMovie, comment) FROM movieData WHERE sessionID = ? ORDER BY whichMovie";
            // This prefix plus "1_00_00.zip" names the movie1 zip at 00:00, and plus "2_00_00.zip"
            // the movie2 zip, as checked below.
            String strZip = "c:\\subjectData\\subject_" + strID + "\\session_" + strSesID + "\\movie";
            enter(frmMovie, "movie1", "OK", fileData);
            enter(frmMovie, "movie2", "OK", fileData);

            // A closed answer to the replace question keeps the first movie1 entry and its OK
            // comment.
            Screens.answer = JOptionPane.CLOSED_OPTION;
            enter(frmMovie, "movie1", "replaced", fileData);
            assertTrue(messages.get(0).contains("already exists"), messages.toString());
            JList lstSessions = get(frmMovie, "lstSessions", JList.class);
            // movie1 is selected and clicked, and with the answer still closed the delete leaves
            // both rows.
            lstSessions.setSelectedValue("movie1, 00:00:00", false);
            lstSessions.dispatchEvent(new MouseEvent(lstSessions, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false));
            click(frmMovie, "cmdDelete");
            assertEquals(List.of("movie1|OK", "movie2|OK"), column(strRows, strSesID));

            // With yes, only movie1's row and zip go, while movie2 at the same time keeps both.
            Screens.answer = JOptionPane.YES_OPTION;
            click(frmMovie, "cmdDelete");
            assertEquals(List.of("movie2|OK"), column(strRows, strSesID));
            assertFalse(new File(strZip + "1_00_00.zip").exists());
            assertTrue(new File(strZip + "2_00_00.zip").exists());

            // A 300-character comment fails in the database step and a missing data file fails in
            // the zip step, and neither leaves a row or a movie1 zip.
            enter(frmMovie, "movie1", "x".repeat(300), fileData);
            assertEquals(List.of("There has been an error storing the database entry.  The data was not stored."), messages);
            enter(frmMovie, "movie1", "OK", new File(fileData.getPath() + ".missing"));
            assertEquals(List.of("There has been an error zipping the text data file.  The data was not stored."), messages);
            assertEquals(List.of("movie2|OK"), column(strRows, strSesID));
            assertFalse(new File(strZip + "1_00_00.zip").exists());

            // The remaining zip is deleted first so the now empty session directory can be
            // removed.
            new File(strZip + "2_00_00.zip").delete();
            new File("c:\\subjectData\\subject_" + strID + "\\session_" + strSesID + "\\").delete();
        });
    }
}
