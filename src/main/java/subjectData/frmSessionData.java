/*
 * Lets a user pick a subject, see that subject's rows in the sessionData table, add a session with
 * a date and type, delete one, and open the lesion, neuropsych and movie screens on the same
 * desktop. The constructor builds the widgets, takes the shared connection and fills the subject
 * box. Each subject selection then refills the session list, and a successful add or delete
 * refills it again. Subject and session entries are labelled "id: text". The add, delete, lesion
 * and neuropsych handlers all recover the id by cutting the label at its first colon, so that
 * prefix must stay in every label.
 */
package subjectData;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyVetoException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

/**
 * Works with a subject's sessions: lists them, adds and deletes them, and opens the brain
 * lesion, background neuropsychological and movie or sound clip screens.
 */
public class frmSessionData extends JInternalFrame
{
    /**
     * Shared connection for every query in this frame, taken once in the constructor.
     */
    Connection conData;
    Statement stmSQL;

    /**
     * Entries read "subID: PPG" or "subID: lastName, firstName middleInitial.", and the first
     * entry is blank and counts as no subject.
     */
    private JComboBox cboSubject;
    private JComboBox cboType;
    private JButton cmdAdd;
    private JButton cmdBrainLesion;
    private JButton cmdClose;
    private JButton cmdDelete;
    private JButton cmdMovie;
    private JButton cmdNeuro;
    private JLabel lblDate;
    private JLabel lblSessions;
    private JLabel lblSubject;
    private JLabel lblType;
    /**
     * Entries read "sessionID: expDate (expType)", and the delete handler takes the id from the
     * text before the colon.
     */
    private JList lstSessions;
    private JScrollPane scrSessions;
    /**
     * Holds the new session's date, which the add handler passes to SubjectData.CheckDate before
     * inserting.
     */
    private JTextField txtDate;

    public frmSessionData()
    {
        // initComponents and the connection must both come before FillCombos, which writes to the
        // subject box and runs a query.
        initComponents();
        conData = SubjectData.getDatabaseConnection();
        FillCombos();
    }

    /** Lists the subjects as SubjectInfo lists them, with a blank entry first. */
    private void FillCombos()
    {
        String strNames = "";
        String strTemp = "";

        // Clearing first keeps a refill from duplicating subjects. The blank entry added next
        // becomes the selection of the emptied box, so the listener sees no subject and empties
        // the session list.
        cboSubject.removeAllItems();
        cboSubject.addItem("");
        try
        {
            stmSQL = conData.createStatement();
            // Rows come sorted by last name, then PPG, which fixes the order of the box.
            ResultSet rssSubjects = stmSQL.executeQuery("SELECT subID, PPG, firstName, middleInitial, lastName FROM subject ORDER BY lastName, PPG");
            while (rssSubjects.next())
            {
                strTemp = rssSubjects.getString("PPG");
                // A non-empty PPG is the whole label, so subID 12 with PPG P3 shows as "12: P3".
                // Otherwise the label is the id followed by the last name, a comma, the first
                // name, the middle initial and a period.
                if (! strTemp.equals(""))
                {
                    strNames = rssSubjects.getInt("subID") + ": " + strTemp;
                }
                else
                {
                    strNames = rssSubjects.getInt("subID") + ": " + rssSubjects.getString("lastName") + ", " + rssSubjects.getString("firstName") + " " + rssSubjects.getString("middleInitial") + ".";
                }
                cboSubject.addItem(strNames);
            }
        } catch (SQLException e)
        {
            // A failure is only printed, and subjects added before it stay in the box.
            e.printStackTrace();
        }
    }

    /** Lists the chosen subject's sessions, labelled as MovieData labels them. */
    private void FillSessions()
    {
        // The item text is the full label, so the subject id must be cut from it below.
        String strTemp = (String) cboSubject.getSelectedItem();
        Vector vecSessions = new Vector();

        // A null or blank selection skips the query, and the empty vector then clears the list.
        if (strTemp != null && ! strTemp.equals(""))
        {
            try
            {
                PreparedStatement pstSQL = conData.prepareStatement("SELECT sessionID, expDate, expType FROM sessionData WHERE subID = ? ORDER BY expDate");
                // Binds the text before the first colon, so "12: P3" queries subID 12.
                pstSQL.setString(1, strTemp.substring(0, strTemp.indexOf(":")));
                ResultSet rssSessions = pstSQL.executeQuery();
                while (rssSessions.next())
                {
                    // With sessionID 5, a row dated 2021-03-04 of type Movie Viewing is listed as
                    // "5: 2021-03-04 (Movie Viewing)", in date order from the query.
                    vecSessions.add(rssSessions.getInt("sessionID") + ": " + rssSessions.getString("expDate") + " (" + rssSessions.getString("expType") + ")");
                }
            } catch (SQLException e)
            {
                e.printStackTrace();
            }
        }
        // Runs after the try as well, so rows read before a failure are still shown. The whole
        // list is replaced and any selection is cleared.
        lstSessions.setListData(vecSessions);
    }

    /**
     * Lays the frame out on a grid with labels in column 0, inputs in column 1 and buttons in
     * column 2, over rows 0 to 5. Each listener is routed to one handler method below.
     */
    private void initComponents()
    {
        GridBagConstraints gridBagConstraints;

        lblSubject = new JLabel();
        cboSubject = new JComboBox<String>();
        lblSessions = new JLabel();
        lstSessions = new JList();
        scrSessions = new JScrollPane(lstSessions);
        cmdDelete = new JButton();
        lblDate = new JLabel();
        txtDate = new JTextField();
        lblType = new JLabel();
        // MovieData branches on exactly these words
        cboType = new JComboBox<String>(new String[] { "Movie Viewing", "Erica Sound Clips" });
        cmdAdd = new JButton();
        cmdBrainLesion = new JButton();
        cmdNeuro = new JButton();
        cmdMovie = new JButton();
        cmdClose = new JButton();

        getContentPane().setLayout(new GridBagLayout());

        setIconifiable(true);
        setMaximizable(true);
        setResizable(true);
        setTitle("Work With Sessions");

        lblSubject.setText("subject:  ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        getContentPane().add(lblSubject, gridBagConstraints);

        cboSubject.setPreferredSize(new Dimension(250, 20));
        cboSubject.addItemListener(new ItemListener()
        {
            public void itemStateChanged(ItemEvent evt)
            {
                cboSubjectItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        getContentPane().add(cboSubject, gridBagConstraints);

        lblSessions.setText("sessions:  ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints.insets = new Insets(10, 0, 0, 0);
        getContentPane().add(lblSessions, gridBagConstraints);

        scrSessions.setPreferredSize(new Dimension(250, 120));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(10, 0, 0, 0);
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        getContentPane().add(scrSessions, gridBagConstraints);

        cmdDelete.setText("Delete Session");
        cmdDelete.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                cmdDeleteActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(10, 4, 0, 0);
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        getContentPane().add(cmdDelete, gridBagConstraints);

        lblDate.setText("date (yyyy-mm-dd):  ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new Insets(10, 0, 0, 0);
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        getContentPane().add(lblDate, gridBagConstraints);

        txtDate.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new Insets(10, 0, 0, 0);
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        getContentPane().add(txtDate, gridBagConstraints);

        lblType.setText("type:  ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new Insets(4, 0, 0, 0);
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        getContentPane().add(lblType, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new Insets(4, 0, 0, 0);
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        getContentPane().add(cboType, gridBagConstraints);

        cmdAdd.setText("Add Session");
        cmdAdd.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                cmdAddActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new Insets(4, 4, 0, 0);
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        getContentPane().add(cmdAdd, gridBagConstraints);

        cmdBrainLesion.setText("Brain Lesion");
        cmdBrainLesion.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                cmdBrainLesionActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new Insets(20, 0, 0, 0);
        getContentPane().add(cmdBrainLesion, gridBagConstraints);

        cmdNeuro.setText("Background Neuropsych");
        cmdNeuro.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                cmdNeuroActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new Insets(20, 0, 0, 0);
        getContentPane().add(cmdNeuro, gridBagConstraints);

        cmdMovie.setText("Movie or Sound Clip Data");
        cmdMovie.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                cmdMovieActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new Insets(20, 4, 0, 0);
        getContentPane().add(cmdMovie, gridBagConstraints);

        cmdClose.setText("Close");
        cmdClose.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                cmdCloseActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.insets = new Insets(20, 0, 0, 0);
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        getContentPane().add(cmdClose, gridBagConstraints);

        // Packing after every component is added sizes the frame from their preferred sizes.
        pack();
    }

    private void cboSubjectItemStateChanged(ItemEvent evt)
    {
        // A selection change fires DESELECTED for the old item and SELECTED for the new one, so
        // reacting to SELECTED only refills the list once per change.
        if (evt.getStateChange() == ItemEvent.SELECTED)
        {
            FillSessions();
        }
    }

    /**
     * Inserts a session for the chosen subject with the typed date and chosen type, then clears
     * the date and refreshes the list.
     */
    private void cmdAddActionPerformed(ActionEvent evt)
    {
        String strTemp = (String) cboSubject.getSelectedItem();
        String strDate = txtDate.getText();

        // The blank first entry means no subject was chosen.
        if (strTemp.equals(""))
        {
            JOptionPane.showMessageDialog(null, "Please select the subject.", "Missing Data Error", JOptionPane.ERROR_MESSAGE);
            return;
        }
        // A false result from SubjectData.CheckDate ends the add with nothing inserted.
        if (! SubjectData.CheckDate(strDate, "the session date field"))
        {
            return;
        }
        try
        {
            // sessionID is left out of the insert, so its value comes from the table itself, and
            // the refreshed list shows it as the label prefix.
            PreparedStatement pstSQL = conData.prepareStatement("INSERT INTO sessionData (subID, expDate, expType) VALUES (?, ?, ?)");
            pstSQL.setString(1, strTemp.substring(0, strTemp.indexOf(":")));
            pstSQL.setString(2, strDate);
            // The type is stored as the exact text in cboType, which the session label then shows
            // in parentheses.
            pstSQL.setString(3, (String) cboType.getSelectedItem());
            pstSQL.executeUpdate();
        } catch (SQLException e)
        {
            e.printStackTrace();
            JOptionPane.showMessageDialog(null, "There has been an error adding the session.", "Database Error", JOptionPane.ERROR_MESSAGE);
            // Returning here keeps the typed date in the field for another try.
            return;
        }
        // The date is cleared and the list refilled only after a successful insert, which shows
        // the new session among the others by date.
        txtDate.setText("");
        FillSessions();
    }

    /** Deletes the chosen session after a confirm, unless movie or sound clip data remain for it. */
    private void cmdDeleteActionPerformed(ActionEvent evt)
    {
        int intAnswer = 0;
        String strTemp = (String) lstSessions.getSelectedValue();
        String strSesID = "";

        if (strTemp == null)
        {
            JOptionPane.showMessageDialog(null, "Please select the session.", "Missing Data Error", JOptionPane.ERROR_MESSAGE);
            return;
        }
        // Example: "5: 2021-03-04 (Movie Viewing)" gives session id "5".
        strSesID = strTemp.substring(0, strTemp.indexOf(":"));
        intAnswer = JOptionPane.showConfirmDialog(null, "The session " + strTemp + " will be deleted from the database.  " + "Are you sure you want to delete this session?", "File Delete Confirm", JOptionPane.YES_NO_OPTION);
        // Only YES goes on, and NO or closing the dialog leaves the session in place.
        if (intAnswer != JOptionPane.YES_OPTION)
        {
            return;
        }
        try
        {
            // The union checks the movie table and the sound clip table for the same id, so both
            // parameters take it.
            PreparedStatement pstSQL = conData.prepareStatement("SELECT sessionID FROM movieData WHERE sessionID = ? UNION SELECT sessionID FROM ericaData WHERE sessionID = ?");
            pstSQL.setString(1, strSesID);
            pstSQL.setString(2, strSesID);
            // Any row at all blocks the delete, whatever the count.
            if (pstSQL.executeQuery().next())
            {
                JOptionPane.showMessageDialog(null, "All movie and sound clip data for this session must be deleted before the " + "session can be deleted. \nPlease delete them on the movie or sound clip data screen first.", "Database Error", JOptionPane.ERROR_MESSAGE);
                return;
            }
            // The statement variable is reused for the delete, which runs only when neither table
            // had rows.
            pstSQL = conData.prepareStatement("DELETE FROM sessionData WHERE sessionID = ?");
            pstSQL.setString(1, strSesID);
            pstSQL.executeUpdate();
        } catch (SQLException e)
        {
            e.printStackTrace();
            JOptionPane.showMessageDialog(null, "There has been an error deleting the database entry.", "Database Deletion Error", JOptionPane.ERROR_MESSAGE);
            return;
        }
        FillSessions();
    }

    /**
     * Opens the lesion screen for the chosen subject, passing the id and the rest of the label.
     */
    private void cmdBrainLesionActionPerformed(ActionEvent evt)
    {
        String strTemp = (String) cboSubject.getSelectedItem();

        if (strTemp.equals(""))
        {
            JOptionPane.showMessageDialog(null, "Please select the subject.", "Missing Data Error", JOptionPane.ERROR_MESSAGE);
            return;
        }
        // indexOf(":") + 2 skips the colon and the following space, so "12: P3" passes "12" and
        // "P3".
        ShowFrame(new BrainLesion(strTemp.substring(0, strTemp.indexOf(":")), strTemp.substring(strTemp.indexOf(":") + 2)));
    }

    private void cmdNeuroActionPerformed(ActionEvent evt)
    {
        String strTemp = (String) cboSubject.getSelectedItem();

        if (strTemp.equals(""))
        {
            JOptionPane.showMessageDialog(null, "Please select the subject.", "Missing Data Error", JOptionPane.ERROR_MESSAGE);
            return;
        }
        // Uses the same split as the lesion screen: the id before the colon and the label text
        // after ": ".
        ShowFrame(new BackgroundNeuro(strTemp.substring(0, strTemp.indexOf(":")), strTemp.substring(strTemp.indexOf(":") + 2)));
    }

    private void cmdMovieActionPerformed(ActionEvent evt)
    {
        // The movie screen opens with no subject passed, so the user picks the subject and session
        // on it.
        ShowFrame(new MovieData());
    }

    /** Adds a frame to this frame's desktop pane, as MovieData adds EricaData. */
    private void ShowFrame(JInternalFrame frmNew)
    {
        // getDesktopPane gives null when this frame is not inside a JDesktopPane, so the openers
        // need this frame to sit on a desktop. The new frame goes on its default layer.
        getDesktopPane().add(frmNew, JLayeredPane.DEFAULT_LAYER);
        // The icon file name is relative, so it is looked up from the working directory.
        frmNew.setFrameIcon(new ImageIcon("ParasolSmall.gif"));
        // Every opened frame starts at 30, 30 on the desktop, so several of them stack at the same
        // place.
        frmNew.setLocation(30, 30);
        frmNew.show();
    }

    private void cmdCloseActionPerformed(ActionEvent evt)
    {
        try
        {
            // A listener may veto the close, in which case the veto is printed and the frame stays
            // open.
            setClosed(true);
        } catch (PropertyVetoException e)
        {
            e.printStackTrace();
        }
    }
}
