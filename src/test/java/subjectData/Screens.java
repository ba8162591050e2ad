package subjectData;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDesktopPane;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

/**
 * Test helper: starts the program once and connects through its own connect window, runs test
 * steps on the event thread, and answers every dialog that a step opens, as a user would.
 */
final class Screens
{
    /**
     * A test step that may throw checked exceptions. edt catches them on the event thread and
     * rethrows them on the test thread.
     */
    interface Step
    {
        void run() throws Exception;
    }

    /** The program's main window, connected to subjectData as root with an empty password. */
    static SubjectData app;
    /** The messages of the option panes shown since the last clear. */
    static final List<String> messages = new ArrayList<>();
    /** What a confirm dialog is answered with; each step starts with Yes. */
    static int answer = JOptionPane.YES_OPTION;
    /** The file a file chooser picks. */
    static File fileToChoose;

    static synchronized void start() throws Exception
    {
        if (app != null)
        {
            return;
        }
        edt(() -> {
            // The timer is started before the window is built, so dialogs opened while connecting
            // are answered too. It fires on the event thread, and a modal dialog keeps pumping
            // events while the step that opened it waits, so the timer can answer dialogs in the
            // middle of a step.
            new Timer(50, evt -> answerDialogs()).start();
            app = new SubjectData();
            app.setVisible(true);
            // The connection made here is the one every test uses.
            connect(app, "");
        });
    }

    /** Presses OK on the main window's open connect window with root and the given password. */
    static void connect(SubjectData frmMain, String strPassword) throws Exception
    {
        // This needs the main window to have a connect frame open. If it has none, get(0) throws
        // IndexOutOfBoundsException.
        frmConnectToDatabase frmConnect = frames(frmMain, frmConnectToDatabase.class).get(0);
        get(frmConnect, "txtUserName", javax.swing.JTextField.class).setText("root");
        get(frmConnect, "txtPassword", javax.swing.JTextField.class).setText(strPassword);
        // doClick runs the OK handler at once, on this thread.
        click(frmConnect, "cmdOK");
    }

    private static void answerDialogs()
    {
        for (Window w : Window.getWindows())
        {
            // getWindows also returns windows that are hidden or already closed, so only showing
            // dialogs are answered.
            if (! (w instanceof JDialog) || ! w.isShowing())
            {
                continue;
            }
            JOptionPane pane = find((JDialog) w, JOptionPane.class);
            JFileChooser chooser = find((JDialog) w, JFileChooser.class);
            if (pane != null)
            {
                // The message is recorded before answering, so tests can read messages in the
                // order the dialogs appeared.
                messages.add(String.valueOf(pane.getMessage()));
                // For a dialog made by JOptionPane's show methods, setting the value closes it,
                // and that value is what the call returns. Message dialogs ignore it.
                pane.setValue(answer);
            }
            else if (chooser != null)
            {
                // The same file is picked for every chooser until a test sets another.
                chooser.setSelectedFile(fileToChoose);
                chooser.approveSelection();
            }
        }
    }

    /**
     * A depth-first search in component order that returns the first match, or null if nothing
     * matches.
     */
    static <T> T find(Container c, Class<T> type)
    {
        for (Component child : c.getComponents())
        {
            if (type.isInstance(child))
            {
                return type.cast(child);
            }
            if (child instanceof Container)
            {
                T found = find((Container) child, type);
                if (found != null)
                {
                    return found;
                }
            }
        }
        return null;
    }

    /** Runs a step on the event thread and rethrows what it throws. */
    static void edt(Step step) throws Exception
    {
        // Each step starts from Yes, so a CLOSED_OPTION set in one step never carries into the
        // next.
        answer = JOptionPane.YES_OPTION;
        Exception[] failure = new Exception[1];
        try
        {
            // invokeAndWait throws an Error when called on the event thread itself, so edt must
            // not be nested inside a step.
            SwingUtilities.invokeAndWait(() -> {
                try
                {
                    step.run();
                } catch (Exception e)
                {
                    // Every Exception stops here. Errors, such as failed assertions, are not
                    // caught and arrive as the cause of an InvocationTargetException.
                    failure[0] = e;
                }
            });
        } catch (InvocationTargetException e)
        {
            // Only Errors can reach this point. Rethrowing the cause keeps the assertion's own
            // message.
            throw (Error) e.getCause();
        }
        if (failure[0] != null)
        {
            throw failure[0];
        }
    }

    /** A private field of a screen, such as one of its controls. */
    static <T> T get(Object obj, String strName, Class<T> type) throws Exception
    {
        // getDeclaredField looks only in the object's own class, not its superclasses. A renamed
        // control makes it throw NoSuchFieldException.
        Field field = obj.getClass().getDeclaredField(strName);
        field.setAccessible(true);
        // A field of another type throws ClassCastException. A null field gives null.
        return type.cast(field.get(obj));
    }

    static void click(Object obj, String strButton) throws Exception
    {
        AbstractButton button = get(obj, strButton, AbstractButton.class);
        // doClick on a disabled button does nothing, so this fails here instead of letting a test
        // pass on a click that did nothing.
        if (! button.isEnabled())
        {
            throw new AssertionError(strButton + " is disabled");
        }
        button.doClick();
    }

    /** Clicks a button or menu item and returns the frame of that type that it opened. */
    static <T extends JInternalFrame> T open(Object obj, String strButton, Class<T> type) throws Exception
    {
        return open(app, obj, strButton, type);
    }

    static <T extends JInternalFrame> T open(SubjectData frmMain, Object obj, String strButton, Class<T> type) throws Exception
    {
        // Frames that were already open are left out, so only the frame this click opens is
        // returned. removeAll matches frames by identity.
        List<T> before = frames(frmMain, type);
        click(obj, strButton);
        List<T> after = frames(frmMain, type);
        after.removeAll(before);
        // Zero means the click opened nothing, or brought back a frame that was already open. Two
        // or more means it opened several.
        if (after.size() != 1)
        {
            throw new AssertionError("expected one new " + type.getSimpleName() + " to open");
        }
        return after.get(0);
    }

    /** The open frames of a type in a main window. */
    static <T extends JInternalFrame> List<T> frames(SubjectData frmMain, Class<T> type) throws Exception
    {
        JDesktopPane desktop = get(frmMain, "desktopPane", JDesktopPane.class);
        List<T> list = new ArrayList<>();
        for (Component c : desktop.getComponents())
        {
            if (type.isInstance(c))
            {
                list.add(type.cast(c));
            }
        }
        return list;
    }

    /** The first column of each row that a query returns, as text. */
    static List<String> column(String strSQL, Object... params) throws Exception
    {
        // Also used for INSERT, CREATE and DROP. For those, execute returns false and the list
        // comes back empty.
        PreparedStatement pstSQL = SubjectData.getDatabaseConnection().prepareStatement(strSQL);
        for (int i = 0; i < params.length; i++)
        {
            // JDBC parameters are numbered from 1.
            pstSQL.setObject(i + 1, params[i]);
        }
        List<String> list = new ArrayList<>();
        if (pstSQL.execute())
        {
            ResultSet rs = pstSQL.getResultSet();
            while (rs.next())
            {
                // An SQL NULL is added as null.
                list.add(rs.getString(1));
            }
        }
        return list;
    }

    /** Adds a subject by name through the subject screen and returns its subID. */
    static String addSubject(String strLast) throws Exception
    {
        SubjectInfo frmSubject = open(app, "mnuAddSubject", SubjectInfo.class);
        // Add has to be pressed before the name fields are typed into and saved.
        click(frmSubject, "cmdAdd");
        get(frmSubject, "txtFirstName", javax.swing.JTextField.class).setText("Ann");
        get(frmSubject, "txtMiddleInitial", javax.swing.JTextField.class).setText("B");
        get(frmSubject, "txtLastName", javax.swing.JTextField.class).setText(strLast);
        click(frmSubject, "cmdSave");
        // Closing the screen keeps repeated calls from piling up subject screens on the desktop.
        frmSubject.setClosed(true);
        // The lookup is by last name, so callers pass a fresh tag. With a name that was used
        // before, get(0) may return an older subject.
        return column("SELECT subID FROM subject WHERE lastName = ?", strLast).get(0);
    }

    /** The label that the screens give a subject added by addSubject. */
    static String label(String strID, String strLast)
    {
        // This must match the combo box text exactly. For example, 12 and T5 give "12: T5, Ann
        // B.".
        return strID + ": " + strLast + ", Ann B.";
    }

    /** Opens the sessions screen with the subject chosen. */
    static frmSessionData sessions(String strID, String strLast) throws Exception
    {
        frmSessionData frmSessions = open(app, "mnuNewSession", frmSessionData.class);
        get(frmSessions, "cboSubject", javax.swing.JComboBox.class).setSelectedItem(label(strID, strLast));
        return frmSessions;
    }

    /** Adds a session through the sessions screen and returns its sessionID. */
    static String addSession(frmSessionData frmSessions, String strDate, String strType) throws Exception
    {
        get(frmSessions, "txtDate", javax.swing.JTextField.class).setText(strDate);
        get(frmSessions, "cboType", javax.swing.JComboBox.class).setSelectedItem(strType);
        click(frmSessions, "cmdAdd");
        // The highest sessionID is taken to be the session just added. A session added anywhere
        // else in between would be returned instead.
        return column("SELECT MAX(sessionID) FROM sessionData").get(0);
    }

    /**
     * Text that does not repeat between runs, so rows left in the database by earlier runs are
     * never matched.
     */
    static String tag()
    {
        return "T" + System.nanoTime();
    }

    /** The items a list shows. */
    static List<Object> listed(javax.swing.JList list)
    {
        // The items are copied into an array, so later changes to the list do not change the
        // result.
        javax.swing.ListModel model = list.getModel();
        Object[] objItems = new Object[model.getSize()];
        for (int i = 0; i < objItems.length; i++)
        {
            objItems[i] = model.getElementAt(i);
        }
        return Arrays.asList(objItems);
    }

    static List<String> items(javax.swing.JComboBox box)
    {
        String[] strItems = new String[box.getItemCount()];
        for (int i = 0; i < strItems.length; i++)
        {
            // A non-String item throws ClassCastException.
            strItems[i] = (String) box.getItemAt(i);
        }
        return Arrays.asList(strItems);
    }
}
