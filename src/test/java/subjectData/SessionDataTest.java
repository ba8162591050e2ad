/*
 * Tests of the session screen, run against the one shared main window that Screens.start connects.
 * Each test makes a subject whose last name comes from Screens.tag, so its rows can be found by
 * that name. All of its steps run inside a single edt call. The Screens timer answers each dialog
 * a click opens and records its text in messages, with the reply taken from Screens.answer.
 * Results are checked both in what the screens show and, through column, in what the database
 * holds.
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
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class SessionDataTest
{
    @BeforeAll
    static void start() throws Exception
    {
        // Screens.start returns at once once app is set, so every test class in the run shares one
        // window and one connection.
        Screens.start();
    }

    @Test
    void addedSessionsAreListedHereAndInMovieData() throws Exception
    {
        String strLast = Screens.tag();
        edt(() -> {
            String strID = Screens.addSubject(strLast);
            frmSessionData frmSessions = Screens.sessions(strID, strLast);
            // addSession returns MAX(sessionID) read right after the add, so this is the new
            // session's id only while nothing else adds sessions at the same time.
            String strMovie = Screens.addSession(frmSessions, "2021-03-04", "Movie Viewing");
            String strErica = Screens.addSession(frmSessions, "2021-03-05", "Erica Sound Clips");
            // Each session is expected to be listed as "id: date (type)", in the order it was
            // added.
            List<Object> expected = List.of(strMovie + ": 2021-03-04 (Movie Viewing)", strErica + ": 2021-03-05 (Erica Sound Clips)");
            assertEquals(expected, Screens.listed(get(frmSessions, "lstSessions", JList.class)));

            // open clicks cmdMovie on the sessions screen and requires exactly one new MovieData
            // frame in the main window's desktop.
            MovieData frmMovie = Screens.open(frmSessions, "cmdMovie", MovieData.class);
            get(frmMovie, "cboSubject", JComboBox.class).setSelectedItem(Screens.label(strID, strLast));
            // subList(1, 3) compares only items 1 and 2 of the session combo, so item 0 is left
            // unchecked.
            assertEquals(expected, Screens.items(get(frmMovie, "cboSession", JComboBox.class)).subList(1, 3));
        });
    }

    @Test
    void deleteRemovesOnlyASessionWithoutData() throws Exception
    {
        String strLast = Screens.tag();
        edt(() -> {
            String strID = Screens.addSubject(strLast);
            frmSessionData frmSessions = Screens.sessions(strID, strLast);
            String strFirst = Screens.addSession(frmSessions, "2021-03-04", "Movie Viewing");
            String strSecond = Screens.addSession(frmSessions, "2021-03-05", "Erica Sound Clips");
            // column runs this INSERT; execute gives no result set, so the returned empty list is
            // ignored. The row gives the second session data, which delete must refuse to remove.
            column("INSERT INTO ericaData VALUES (?, ?, '10:00:00', 'x.zip', 'OK')", strID, strSecond);
            JList lstSessions = get(frmSessions, "lstSessions", JList.class);

            lstSessions.setSelectedIndex(1);
            messages.clear();
            click(frmSessions, "cmdDelete");
            // The refusal is expected as the second dialog. The first one is answered Yes, because
            // edt resets answer to Yes at the start of the step.
            assertTrue(messages.get(1).startsWith("All movie and sound clip data for this session must be deleted"), messages.toString());

            lstSessions.setSelectedIndex(0);
            // CLOSED_OPTION answers the confirm as if its window were closed, so the session must
            // stay and the list still holds two.
            Screens.answer = JOptionPane.CLOSED_OPTION;
            click(frmSessions, "cmdDelete");
            assertEquals(2, Screens.listed(lstSessions).size());

            Screens.answer = JOptionPane.YES_OPTION;
            click(frmSessions, "cmdDelete");
            assertEquals(List.of(strSecond), column("SELECT sessionID FROM sessionData WHERE subID = ?", strID));
            assertEquals(1, Screens.listed(lstSessions).size());
            assertTrue(column("SELECT sessionID FROM sessionData WHERE sessionID = ?", strFirst).isEmpty());
        });
    }

    @Test
    void mistakesStopWithAMessageAndAddNothing() throws Exception
    {
        String strLast = Screens.tag();
        edt(() -> {
            String strID = Screens.addSubject(strLast);
            // Opened straight from the menu with no subject chosen, unlike Screens.sessions, so
            // the checks below meet an empty selection.
            frmSessionData frmSessions = Screens.open(Screens.app, "mnuNewSession", frmSessionData.class);
            get(frmSessions, "txtDate", JTextField.class).setText("2021-03-04");
            messages.clear();
            click(frmSessions, "cmdAdd");
            click(frmSessions, "cmdBrainLesion");
            click(frmSessions, "cmdNeuro");
            click(frmSessions, "cmdDelete");
            // assertEquals on the whole list means each of the four clicks shows exactly one
            // dialog and no other dialog appears.
            assertEquals(List.of("Please select the subject.", "Please select the subject.", "Please select the subject.", "Please select the session."), messages);

            get(frmSessions, "cboSubject", JComboBox.class).setSelectedItem(Screens.label(strID, strLast));
            get(frmSessions, "txtDate", JTextField.class).setText("2021-3-04");
            messages.clear();
            // The date "2021-3-04" has a one-digit month, so the add is refused before anything is
            // written.
            click(frmSessions, "cmdAdd");
            assertTrue(messages.get(0).contains("two digits for the month"), messages.toString());
            assertTrue(column("SELECT sessionID FROM sessionData WHERE subID = ?", strID).isEmpty());
        });
    }
}
