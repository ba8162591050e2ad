/*
 * Tests of the choice editor, the query screen and the database key screen on the shared main
 * window. Each runs in one edt step and uses Screens.tag for a unique choice, subject name or
 * table name. The choice test follows a value from the editor into a newly opened subject screen
 * and back out again. The query and key tests compare what the screen shows with data or tables
 * made through column just before.
 */
package subjectData;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static subjectData.Screens.click;
import static subjectData.Screens.column;
import static subjectData.Screens.edt;
import static subjectData.Screens.get;
import static subjectData.Screens.messages;

import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.table.TableModel;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Change Combobox Choices, Query Database and Database Key. */
class ViewScreensTest
{
    @BeforeAll
    static void start() throws Exception
    {
        Screens.start();
    }

    /**
     * Opens a new subject screen and closes it at once. Its education combo is read from the
     * closed frame object, which still holds the items loaded when it opened.
     */
    private static List<String> education() throws Exception
    {
        SubjectInfo frmSubject = Screens.open(Screens.app, "mnuAddSubject", SubjectInfo.class);
        frmSubject.setClosed(true);
        return Screens.items(get(frmSubject, "cboEducation", JComboBox.class));
    }

    @Test
    void addedChoiceReachesTheSubjectScreenUntilDeleted() throws Exception
    {
        String strChoice = Screens.tag();
        edt(() -> {
            AlterCombos frmCombos = Screens.open(Screens.app, "mnuComboBoxes", AlterCombos.class);
            get(frmCombos, "cboBox", JComboBox.class).setSelectedItem("Education");
            messages.clear();
            // With txtNew empty, the add is refused with this one message.
            click(frmCombos, "cmdAdd");
            assertEquals(List.of("Please enter the new choice."), messages);

            get(frmCombos, "txtNew", JTextField.class).setText(strChoice);
            click(frmCombos, "cmdAdd");
            assertTrue(Screens.items(get(frmCombos, "cboChoice", JComboBox.class)).contains(strChoice));
            // The added choice reaches a subject screen opened afterward.
            assertTrue(education().contains(strChoice));

            get(frmCombos, "txtNew", JTextField.class).setText(strChoice);
            messages.clear();
            click(frmCombos, "cmdAdd");
            // A second add of the same text is refused, and the only message shown is the add
            // error.
            assertEquals(List.of("There has been an error adding the choice."), messages);

            get(frmCombos, "cboChoice", JComboBox.class).setSelectedItem(strChoice);
            // CLOSED_OPTION declines the delete, so the choice is still offered; the Yes that
            // follows removes it from both the screen and the comboBoxes table.
            Screens.answer = JOptionPane.CLOSED_OPTION;
            click(frmCombos, "cmdDelete");
            assertTrue(education().contains(strChoice));

            Screens.answer = JOptionPane.YES_OPTION;
            click(frmCombos, "cmdDelete");
            assertFalse(education().contains(strChoice));
            assertTrue(column("SELECT boxChoice FROM comboBoxes WHERE boxChoice = ?", strChoice).isEmpty());
        });
    }

    @Test
    void queryFillsTheTableAndARefusedQueryLeavesIt() throws Exception
    {
        String strLast = Screens.tag();
        edt(() -> {
            // The suffixes "a" and "b" give two names that the LIKE pattern below matches, with no
            // other rows.
            String strFirst = Screens.addSubject(strLast + "a");
            String strSecond = Screens.addSubject(strLast + "b");
            TableTest frmQuery = Screens.open(Screens.app, "mnuQuery", TableTest.class);
            JTextArea txtQuery = get(frmQuery, "txtQuery", JTextArea.class);
            JTable tblResult = get(frmQuery, "tblResult", JTable.class);
            messages.clear();
            click(frmQuery, "cmdRun");
            assertEquals(List.of("Please enter a query."), messages);

            txtQuery.setText("SELECT subID, lastName FROM subject WHERE lastName LIKE '" + strLast + "%' ORDER BY subID");
            click(frmQuery, "cmdRun");
            TableModel model = tblResult.getModel();
            assertEquals("subID|lastName", model.getColumnName(0) + "|" + model.getColumnName(1));
            assertEquals(2, model.getRowCount());
            // Rows are ordered by subID, so this expects the subject added first to have the
            // smaller subID.
            assertEquals(strFirst + "|" + strLast + "a|" + strSecond + "|" + strLast + "b", model.getValueAt(0, 0) + "|" + model.getValueAt(0, 1) + "|" + model.getValueAt(1, 0) + "|" + model.getValueAt(1, 1));

            // "SELEC" is misspelled, so the database rejects the query; the message must contain
            // "SQL syntax".
            txtQuery.setText("SELEC * FROM subject");
            messages.clear();
            click(frmQuery, "cmdRun");
            assertTrue(messages.get(0).contains("SQL syntax"), messages.toString());
            // assertSame shows that a refused query leaves the table's old model in place, and the
            // screen stays open.
            assertSame(model, tblResult.getModel());
            assertFalse(frmQuery.isClosed());
        });
    }

    @Test
    void keyListsTheDatabaseTablesAndTheirColumns() throws Exception
    {
        // The "key" prefix gives the table a name that starts with a letter, followed by the
        // unique tag.
        String strTable = "key" + Screens.tag();
        edt(() -> {
            String strKey = get(Screens.open(Screens.app, "mnuDBKey", ViewDatabaseKey.class), "txtKey", JTextArea.class).getText();
            // The key lists each table name on its own line and each column under it as four
            // spaces, the name, two spaces and the type.
            assertTrue(strKey.contains("\nsubject\n") && strKey.contains("    PPG  VARCHAR\n"), strKey);
            assertTrue(strKey.contains("\nneuropsych\n") && strKey.contains("    1Wickscore  VARCHAR\n"), strKey);
            assertFalse(strKey.contains(strTable));

            // column runs this DDL; it returns no result set, so the empty list is ignored.
            column("CREATE TABLE " + strTable + " (note INT)");
            strKey = get(Screens.open(Screens.app, "mnuDBKey", ViewDatabaseKey.class), "txtKey", JTextArea.class).getText();
            // The table is dropped before the assertion, so a failed check does not leave it
            // behind.
            column("DROP TABLE " + strTable);
            assertTrue(strKey.contains(strTable + "\n    note  INT\n"), strKey);
        });
    }
}
