/*
 * Records Erica sound clip entries for one subject's session: it lists the stored entries, saves a
 * new one and deletes old ones. Each entry is an ericaData row, found by session and start time,
 * plus a zip file whose path the row keeps in dataFile. Save checks the form, makes the session's
 * directory, replaces any entry at the same time, inserts the row and then zips the chosen text
 * file, undoing the row if zipping fails. Deleting goes through DeleteEntry, which removes the zip
 * file before the row. A successful save and any delete attempt end by refreshing the list from
 * the table.
 */
package subjectData;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyVetoException;
import java.io.File;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

/**
 * The Erica sound clip entries of one session: each holds the time the clips started, a comment
 * and a text data file, which is zipped into the save place of subjectDataConfig.txt.
 */
public class EricaData extends JInternalFrame
{
    /**
     * Shared by the list query, the save and DeleteEntry; set in the constructor after the widgets
     * exist.
     */
    Connection conData;

    /**
     * Subject id, used in the directory name and written into each inserted row.
     */
    private String strSubID = "";
    /**
     * Session id; each query and delete filters by it, and each insert stores it.
     */
    private String strSesID = "";

    private JButton cmdClose;
    private JButton cmdDelete;
    private JButton cmdSave;
    private JButton cmdSetFile;
    private JLabel lblComment;
    private JLabel lblEntries;
    private JLabel lblSetFile;
    private JLabel lblTime;
    private JList lstEntries;
    private JScrollPane scrEntries;
    private JTextField txtComment;
    private JTextField txtSetFile;
    private JTextField txtTime;

    /**
     * strPassed is the subject id; strName only appears in the title.
     */
    public EricaData(String strPassed, String strName, String strSession)
    {
        initComponents();
        conData = SubjectData.getDatabaseConnection();
        strSubID = strPassed;
        strSesID = strSession;
        setTitle("Erica Sound Clips for subject " + strSubID + ": " + strName + ", session " + strSesID);
        // Runs after the ids are set, because the query filters by strSesID.
        UpdateListBox();
    }

    /** Lists this session's entries by the time the clips started. */
    private void UpdateListBox()
    {
        Vector vecEntries = new Vector();

        try
        {
            // Only the start times are fetched; each listed time later serves unchanged as the key
            // that DeleteEntry matches on.
            PreparedStatement pstSQL = conData.prepareStatement("SELECT timeStarted FROM ericaData WHERE sessionID = ? ORDER BY timeStarted");
            pstSQL.setString(1, strSesID);
            ResultSet rssEntries = pstSQL.executeQuery();
            while (rssEntries.next())
            {
                vecEntries.add(rssEntries.getString("timeStarted"));
            }
        } catch (SQLException e)
        {
            // On an error the list is set to whatever was read before it failed, possibly nothing.
            e.printStackTrace();
        }
        // setListData replaces the whole list, so entries deleted since the last refresh
        // disappear.
        lstEntries.setListData(vecEntries);
    }

    private void initComponents()
    {
        GridBagConstraints gridBagConstraints;

        lblEntries = new JLabel();
        lstEntries = new JList();
        scrEntries = new JScrollPane(lstEntries);
        cmdDelete = new JButton();
        lblTime = new JLabel();
        txtTime = new JTextField();
        lblComment = new JLabel();
        txtComment = new JTextField();
        lblSetFile = new JLabel();
        txtSetFile = new JTextField();
        cmdSetFile = new JButton();
        cmdSave = new JButton();
        cmdClose = new JButton();

        getContentPane().setLayout(new GridBagLayout());

        setIconifiable(true);
        setMaximizable(true);
        setResizable(true);

        lblEntries.setText("data added for this session:  ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        getContentPane().add(lblEntries, gridBagConstraints);

        // A fixed preferred size keeps long lists scrolling inside the pane instead of growing the
        // frame.
        scrEntries.setPreferredSize(new Dimension(250, 150));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        getContentPane().add(scrEntries, gridBagConstraints);

        cmdDelete.setText("Delete This Entry");
        cmdDelete.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                cmdDeleteActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        getContentPane().add(cmdDelete, gridBagConstraints);

        lblTime.setText("Start Time (hh:mm):  ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(20, 0, 0, 0);
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        getContentPane().add(lblTime, gridBagConstraints);

        txtTime.setPreferredSize(new Dimension(60, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(20, 0, 0, 0);
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        getContentPane().add(txtTime, gridBagConstraints);

        lblComment.setText("Comment:  ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new Insets(4, 0, 0, 0);
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        getContentPane().add(lblComment, gridBagConstraints);

        txtComment.setPreferredSize(new Dimension(350, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        // gridwidth 2 lets the comment field run on under the button column.
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.insets = new Insets(4, 0, 0, 0);
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        getContentPane().add(txtComment, gridBagConstraints);

        lblSetFile.setText("Text Data File:  ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new Insets(4, 0, 0, 0);
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        getContentPane().add(lblSetFile, gridBagConstraints);

        txtSetFile.setPreferredSize(new Dimension(250, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new Insets(4, 0, 0, 0);
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        getContentPane().add(txtSetFile, gridBagConstraints);

        cmdSetFile.setText("Set Data File");
        cmdSetFile.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                cmdSetFileActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new Insets(4, 4, 0, 0);
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        getContentPane().add(cmdSetFile, gridBagConstraints);

        cmdSave.setText("Save");
        cmdSave.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                cmdSaveActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new Insets(20, 0, 0, 0);
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        getContentPane().add(cmdSave, gridBagConstraints);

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
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new Insets(20, 4, 0, 0);
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        getContentPane().add(cmdClose, gridBagConstraints);

        pack();
    }

    /**
     * Zips the data file into savePlace/subject_id/session_id/, named by the time, and stores the
     * entry; an existing entry at that time is replaced after a confirm, as MovieData does.
     */
    private void cmdSaveActionPerformed(ActionEvent evt)
    {
        String strTime = txtTime.getText();
        String strComment = txtComment.getText();
        String strPath = txtSetFile.getText();
        // Built with the platform separator; for subject 12 and session 3 it ends in subject_12
        // then session_3 under the save place.
        String strZipDir = SubjectData.getSavePlace() + File.separator + "subject_" + strSubID + File.separator + "session_" + strSesID;
        String strZipPath = "";
        int intAnswer = 0;

        // CheckTime decides whether the text is acceptable; a false result ends the save here.
        if (! SubjectData.CheckTime(strTime, "the Start Time field"))
        {
            return;
        }
        // Keeps the first five characters, the hh:mm part, so 09:30:45 becomes 09:30; everything
        // named or stored below uses this cut value.
        strTime = strTime.substring(0, 5);
        if (strComment.equals(""))
        {
            JOptionPane.showMessageDialog(null, "Please enter a comment.  If the clips were played without incident, please type OK in the comment box.", "Missing Data Error", JOptionPane.ERROR_MESSAGE);
            return;
        }
        if (strPath.equals(""))
        {
            JOptionPane.showMessageDialog(null, "Please indicate the path to the text data file by clicking the Set Data File button.", "Missing Data Error", JOptionPane.ERROR_MESSAGE);
            return;
        }

        File fileZipPath = new File(strZipDir);
        // mkdirs also creates missing parent directories; the exists test skips it for a directory
        // already there, for which mkdirs would return false.
        if (! fileZipPath.exists() && ! fileZipPath.mkdirs())
        {
            JOptionPane.showMessageDialog(null, "There has been an error making the directory needed to store this subject's data.  The data was not stored.", "Directory Creation Error", JOptionPane.ERROR_MESSAGE);
            return;
        }
        // Colons cannot go into the file name, so 09:30 gives 09_30.zip, which means one zip per
        // start time per session.
        strZipPath = strZipDir + File.separator + strTime.replace(':', '_') + ".zip";
        try
        {
            // An existing zip at this path is taken to mean an entry at this time already exists.
            if (new File(strZipPath).exists())
            {
                intAnswer = JOptionPane.showConfirmDialog(null, "A file for this subject, this session, at this time already exists.  If you are replacing the existing file click yes, otherwise click no and correct the time.", "File Delete Confirm", JOptionPane.YES_NO_OPTION);
                if (intAnswer != JOptionPane.YES_OPTION)
                {
                    return;
                }
                // Removes the old zip and row before the new insert; the time gets seconds
                // appended, so 09:30 becomes 09:30:00, matching what the insert below stores.
                DeleteEntry(strTime + ":00");
            }
            // Positional insert of subject, session, time, zip path and comment; the row is
            // written before zipping so a failed zip can be undone by DeleteEntry, which needs the
            // row to find the file.
            PreparedStatement pstSQL = conData.prepareStatement("INSERT INTO ericaData VALUES (?, ?, ?, ?, ?)");
            pstSQL.setString(1, strSubID);
            pstSQL.setString(2, strSesID);
            pstSQL.setString(3, strTime + ":00");
            pstSQL.setString(4, strZipPath);
            pstSQL.setString(5, strComment);
            pstSQL.executeUpdate();
            if (! MovieData.ZipDataFile(strPath, strZipPath))
            {
                // Undoes the row and deletes whatever file sits at the zip path; the form keeps
                // its values so the save can be retried.
                DeleteEntry(strTime + ":00");
                return;
            }
        } catch (SQLException e)
        {
            e.printStackTrace();
            JOptionPane.showMessageDialog(null, "There has been an error storing the database entry.", "Database Error", JOptionPane.ERROR_MESSAGE);
            // Returning keeps the form filled so the entry can be saved again.
            return;
        }
        // The form is cleared and the list refreshed only after both the row and the zip succeed.
        txtTime.setText("");
        txtComment.setText("");
        txtSetFile.setText("");
        UpdateListBox();
    }

    private void cmdDeleteActionPerformed(ActionEvent evt)
    {
        int intAnswer = 0;
        // The time as listed from the table, used unchanged as the key for the delete.
        String strTime = (String) lstEntries.getSelectedValue();

        if (strTime == null)
        {
            JOptionPane.showMessageDialog(null, "Please select the entry to delete.", "Missing Data Error", JOptionPane.ERROR_MESSAGE);
            return;
        }
        intAnswer = JOptionPane.showConfirmDialog(null, "The sound clip entry " + strTime + " will be permanently deleted from the database, including the data file. \n" + "  Are you sure you want to delete this?", "File Delete Confirm", JOptionPane.YES_NO_OPTION);
        if (intAnswer != JOptionPane.YES_OPTION)
        {
            return;
        }
        try
        {
            // DeleteEntry's SQLException surfaces here and is reported to the user.
            DeleteEntry(strTime);
        } catch (SQLException e)
        {
            e.printStackTrace();
            JOptionPane.showMessageDialog(null, "There has been an error deleting the database entry.", "Database Deletion Error", JOptionPane.ERROR_MESSAGE);
        }
        // Refreshed whether or not the delete failed, so the list shows what the table now holds.
        UpdateListBox();
    }

    /** Deletes the zip file and the row of this session's entry at the given time. */
    private void DeleteEntry(String strTime) throws SQLException
    {
        // The path is read before the row is removed, since the row is the only place this class
        // keeps it.
        PreparedStatement pstSQL = conData.prepareStatement("SELECT dataFile FROM ericaData WHERE sessionID = ? AND timeStarted = ?");
        pstSQL.setString(1, strSesID);
        pstSQL.setString(2, strTime);
        ResultSet rssEntries = pstSQL.executeQuery();
        // Each matching row's file is deleted; File.delete returns false rather than throwing when
        // the file is missing, and that result is ignored, so the row delete still runs.
        while (rssEntries.next())
        {
            new File(rssEntries.getString("dataFile")).delete();
        }
        pstSQL = conData.prepareStatement("DELETE FROM ericaData WHERE sessionID = ? AND timeStarted = ?");
        pstSQL.setString(1, strSesID);
        pstSQL.setString(2, strTime);
        // Any SQLException from here or the select goes to the caller, which shows its own
        // message.
        pstSQL.executeUpdate();
    }

    private void cmdSetFileActionPerformed(ActionEvent evt)
    {
        JFileChooser frmFileOpen = new JFileChooser();
        frmFileOpen.setApproveButtonText("Select Text File");
        if (frmFileOpen.showOpenDialog(null) == JFileChooser.APPROVE_OPTION)
        {
            // Only the path is kept; the file is not read until Save zips it, and cancelling
            // leaves the field as it was.
            txtSetFile.setText(frmFileOpen.getSelectedFile().getPath());
        }
    }

    private void cmdCloseActionPerformed(ActionEvent evt)
    {
        try
        {
            // setClosed(true) can be vetoed by a listener; the frame then stays open and only the
            // stack trace is printed.
            setClosed(true);
        } catch (PropertyVetoException e)
        {
            e.printStackTrace();
        }
    }
}
