/*
 * Tests of the main window and its shared helpers. The first test builds a second SubjectData of
 * its own, so its connect window can be checked before any connection exists; it then opens each
 * menu screen and disposes of the window. The connect test works on the shared Screens.app and
 * must leave it connected, because the other tests use the same connection. The rest call the
 * date, time and escape helpers directly. Each date or time refusal is read from messages, which
 * the Screens timer fills from the option panes shown.
 */
package subjectData;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static subjectData.Screens.edt;
import static subjectData.Screens.messages;

import java.util.function.BiPredicate;

import javax.swing.JComboBox;
import javax.swing.JPasswordField;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class SubjectDataTest
{
    @BeforeAll
    static void start() throws Exception
    {
        Screens.start();
    }

    @Test
    void startShowsTheConnectWindowAndEachMenuItemOpensItsScreen() throws Exception
    {
        edt(() -> {
            // This window is separate from Screens.app, so frames, connect and open are given it
            // as frmMain.
            SubjectData frmMain = new SubjectData();
            frmMain.setVisible(true);
            frmConnectToDatabase frmConnect = Screens.frames(frmMain, frmConnectToDatabase.class).get(0);
            assertTrue(frmConnect.isVisible());
            assertTrue(Screens.items(Screens.get(frmConnect, "cboDBName", JComboBox.class)).contains("subjectData"));
            // An echo char other than 0 means the password field hides what is typed.
            assertNotEquals(0, Screens.get(frmConnect, "txtPassword", JPasswordField.class).getEchoChar());
            Screens.connect(frmMain, "");
            assertTrue(frmConnect.isClosed());

            // The first argument names the window whose desktop is searched, and the second the
            // object whose menu item field is clicked. open fails unless exactly one new frame of
            // the type appears.
            assertNotNull(Screens.open(frmMain, frmMain, "mnuAddSubject", SubjectInfo.class));
            assertNotNull(Screens.open(frmMain, frmMain, "mnuNewSession", frmSessionData.class));
            assertNotNull(Screens.open(frmMain, frmMain, "mnuComboBoxes", AlterCombos.class));
            assertNotNull(Screens.open(frmMain, frmMain, "mnuQuery", TableTest.class));
            assertNotNull(Screens.open(frmMain, frmMain, "mnuDBKey", ViewDatabaseKey.class));
            assertNotNull(Screens.open(frmMain, frmMain, "mnuConnectToDatabase", frmConnectToDatabase.class));
            frmMain.dispose();
        });
    }

    @Test
    void connectRecordsTheChoiceAndCloseWaitsForAWorkingConnection() throws Exception
    {
        edt(() -> {
            // getCatalog returns the current database name, here the one the shared window
            // connected to at start.
            assertEquals("subjectData", SubjectData.getDatabaseConnection().getCatalog());

            frmConnectToDatabase frmConnect = Screens.open(Screens.app, "mnuConnectToDatabase", frmConnectToDatabase.class);
            // A wrong password must leave no connection at all, not the old one.
            Screens.connect(Screens.app, "wrong");
            assertNull(SubjectData.getDatabaseConnection());

            frmConnect = Screens.open(Screens.app, "mnuConnectToDatabase", frmConnectToDatabase.class);
            messages.clear();
            // cmdClose is refused while there is no connection, and the connect frame stays open.
            Screens.click(frmConnect, "cmdClose");
            assertEquals("You must connect to a database before leaving this screen.", messages.get(0));
            assertFalse(frmConnect.isClosed());

            // Reconnecting with the empty password restores the shared connection that later tests
            // use.
            Screens.connect(Screens.app, "");
            assertNotNull(SubjectData.getDatabaseConnection());
        });
    }

    /** Both date checks hold the same rules; each case takes another branch. */
    @Test
    void checkDateAcceptsOnlyYyyyMmDdOrBlank() throws Exception
    {
        // Both CheckDate methods are passed as BiPredicate(date, box name), so the same cases run
        // against each, with each one inside its own edt call.
        for (BiPredicate<String, String> check : java.util.List.<BiPredicate<String, String>>of(SubjectData::CheckDate, BackgroundNeuro::CheckDate))
        {
            edt(() -> {
                messages.clear();
                assertTrue(check.test("2004-01-15", "the box"));
                // An all-zero date passes as well as a real one, with no message.
                assertTrue(check.test("0000-00-00", "the box"));
                assertTrue(messages.isEmpty());

                // Each row pairs a bad date with a phrase its first message must hold.
                // "1799-01-15" has four year digits yet fails with the year message, and
                // "2004-13-15" fails with the month message, so range errors share the wording of
                // the digit-count errors.
                String[][] strCases = {
                    { "20040115", "exact format" },
                    { "2004-0115", "exact format" },
                    { "04-01-15", "four digits for the year" },
                    { "2004-1-15", "two digits for the month" },
                    { "2004-01-5", "two digits for the day" },
                    { "1799-01-15", "four digits for the year" },
                    { "2004-13-15", "two digits for the month" },
                    { "2004-01-32", "two digits for the day" },
                    { "2004-ab-15", "exact format" } };
                for (String[] strCase : strCases)
                {
                    messages.clear();
                    assertFalse(check.test(strCase[0], "the box"), strCase[0]);
                    // The message must also name the box given as the second argument.
                    assertTrue(messages.get(0).contains(strCase[1]) && messages.get(0).contains("the box"), strCase[0] + ": " + messages);
                }
            });
        }
    }

    @Test
    void checkTimeAcceptsHhMmAndStoredTimes() throws Exception
    {
        edt(() -> {
            messages.clear();
            assertTrue(SubjectData.CheckTime("09:30", "the box"));
            // Both hh:mm and the stored hh:mm:ss form pass.
            assertTrue(SubjectData.CheckTime("09:30:00", "the box"));
            assertTrue(messages.isEmpty());

            // "09:61" is refused with the minutes message, and "25:00" with the hours message; an
            // empty string gets its own message.
            String[][] strCases = {
                { "", "A time must be entered in the box" },
                { "9:30", "exactly as hh:mm in the box" },
                { "09:61", "minutes must be between 00 and 60" },
                { "25:00", "hours must be between 00 and 24" },
                { "ab:cd", "exactly as hh:mm in the box" } };
            for (String[] strCase : strCases)
            {
                messages.clear();
                assertFalse(SubjectData.CheckTime(strCase[0], "the box"), strCase[0]);
                assertTrue(messages.get(0).contains(strCase[1]), strCase[0] + ": " + messages);
            }
        });
    }

    @Test
    void addEscapeCharsEscapesQuotesAndBackslashes()
    {
        // The Java literals decode to it's "q" a\b in and it\'s \"q\" a\\b out, so a backslash
        // goes before each single quote, double quote and backslash. No dialog is involved, so
        // this test needs no edt call.
        assertEquals("it\\'s \\\"q\\\" a\\\\b", SubjectData.AddEscapeChars("it's \"q\" a\\b"));
    }
}
