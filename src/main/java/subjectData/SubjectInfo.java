/*
 * Provides an internal window for browsing, adding, editing and deleting rows of the subject table
 * through a form of text fields and combo boxes. The constructor builds the form, fills the
 * subject picker and the lookup combos from the database, and then leaves the form read-only.
 * Picking an entry in cboSubject loads that row into the form. Add or Edit unlocks the fields and
 * locks the picker, and Save writes an INSERT or UPDATE before rebuilding the picker and going
 * back to read-only mode. Each picker label carries the subID before its first colon, and Save,
 * Delete and the loader all parse it back out. The bolStarted flag keeps the picker's listener
 * quiet while the list is being rebuilt.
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

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JSeparator;
import javax.swing.JTextField;

/**
 * The frame switches between two modes. In browse mode, DisableGUI makes the data fields read-only
 * and leaves the picker active. In edit mode, EnableGUI unlocks the fields and locks the picker.
 * Every database call goes through the one connection held in conData.
 */
@SuppressWarnings("serial")
public class SubjectInfo extends JInternalFrame
{

    // Global variables
    Connection conData;
    /**
     * Holds the Statement from the most recent plain query. The constructor and FillCombos each
     * replace it with a fresh one from conData, while the button handlers use PreparedStatements
     * instead.
     */
    Statement stmSQL;
    /**
     * While this is false, cboSubjectItemStateChanged does nothing. FillCombos clears it during a
     * rebuild, because removeAllItems and addItem on the picker fire item events that would
     * otherwise run the row loader.
     */
    private boolean bolStarted = false;

    // GUI variables
    private JComboBox cboEducation;
    /**
     * The education, ethnicity, hearing, sight, handedness, type and subtype combos get their
     * items from comboBoxes rows in the constructor. Gender and lesion get fixed items in
     * initComponents, and Save and the loader compare against those exact texts.
     */
    private JComboBox cboEthnicity;
    private JComboBox cboGender;
    private JComboBox cboHandedness;
    private JComboBox cboHearing;
    private JComboBox cboLesion;
    private JComboBox cboSight;
    private JComboBox cboSubType;
    /**
     * Subject picker. Index 0 holds the blank entry that FillCombos adds first, meaning "no
     * subject" or "new subject". Every other entry reads "subID: PPG" or "subID: last, first M.".
     */
    private JComboBox cboSubject;
    private JComboBox cboType;
    private JButton cmdAdd;
    private JButton cmdCancel;
    private JButton cmdClose;
    private JButton cmdDelete;
    private JButton cmdEdit;
    private JButton cmdSave;
    private JSeparator jSeparator3;
    private JLabel lblComment;
    private JLabel lblEducation;
    private JLabel lblEthnicity;
    private JLabel lblFirstName;
    private JLabel lblGender;
    private JLabel lblHandedness;
    private JLabel lblHearing;
    private JLabel lblLastName;
    private JLabel lblLesion;
    private JLabel lblMiddle;
    private JLabel lblBirthDate;
    private JLabel lblName;
    private JLabel lblOr;
    private JLabel lblSight;
    private JLabel lblSubType;
    private JLabel lblType;
    private JLabel lblDateHelp;
    private JTextField txtBirthDate;
    private JTextField txtComment;
    private JTextField txtFirstName;
    private JTextField txtLastName;
    private JTextField txtMiddleInitial;
    /**
     * Save accepts a PPG identifier here in place of the three name fields, but rejects the two
     * given together.
     */
    private JTextField txtPPG;

    /**
     * Builds the form, loads all picker and lookup data, and ends in browse mode. initComponents
     * must run first, because every later step adds items to combos it creates.
     */
    public SubjectInfo()
    {
        initComponents();
        try
        {
            // Open the connection to the database
            Class.forName("org.gjt.mm.mysql.Driver");
            // Class.forName just above loads the MySQL driver class before the connection is
            // requested. Any failure here is only printed, and construction carries on.
            conData = SubjectData.getDatabaseConnection();

        } catch (Exception e)
        {
            e.printStackTrace();
        }

        // fill all of the combo boxes
        FillCombos();
        // Each lookup combo is filled from comboBoxes rows whose boxID names the field, sorted
        // alphabetically by choice text. These rows become the only choices the user can pick for
        // that field.
        try
        {
            stmSQL = conData.createStatement();
            ResultSet rssSubjects = stmSQL.executeQuery("SELECT boxChoice FROM comboBoxes WHERE boxID = 'Education' ORDER BY boxChoice");
            while (rssSubjects.next())
            {
                cboEducation.addItem(rssSubjects.getString("boxChoice"));
            }

            stmSQL = conData.createStatement();
            rssSubjects = stmSQL.executeQuery("SELECT boxChoice FROM comboBoxes WHERE boxID = 'Ethnicity' ORDER BY boxChoice");
            while (rssSubjects.next())
            {
                cboEthnicity.addItem(rssSubjects.getString("boxChoice"));
            }

            stmSQL = conData.createStatement();
            rssSubjects = stmSQL.executeQuery("SELECT boxChoice FROM comboBoxes WHERE boxID = 'Hearing' ORDER BY boxChoice");
            while (rssSubjects.next())
            {
                cboHearing.addItem(rssSubjects.getString("boxChoice"));
            }

            stmSQL = conData.createStatement();
            rssSubjects = stmSQL.executeQuery("SELECT boxChoice FROM comboBoxes WHERE boxID = 'Sight' ORDER BY boxChoice");
            while (rssSubjects.next())
            {
                cboSight.addItem(rssSubjects.getString("boxChoice"));
            }

            stmSQL = conData.createStatement();
            rssSubjects = stmSQL.executeQuery("SELECT boxChoice FROM comboBoxes WHERE boxID = 'Handedness' ORDER BY boxChoice");
            while (rssSubjects.next())
            {
                cboHandedness.addItem(rssSubjects.getString("boxChoice"));
            }
            stmSQL = conData.createStatement();
            // This query has no ORDER BY, so type and subtype choices appear in whatever order the
            // database returns them.
            rssSubjects = stmSQL.executeQuery("SELECT boxChoice FROM comboBoxes WHERE boxID = 'SubjectType'");
            while (rssSubjects.next())
            {
                cboType.addItem(rssSubjects.getString("boxChoice"));
            }
            // This reuses the same Statement. Executing a new query on it closes the previous
            // ResultSet, which works here only because the loop above has already read every type
            // row.
            rssSubjects = stmSQL.executeQuery("SELECT boxChoice FROM comboBoxes WHERE boxID = 'SubjectSubType'");
            while (rssSubjects.next())
            {
                cboSubType.addItem(rssSubjects.getString("boxChoice"));
            }
        } catch (SQLException e)
        {
            e.printStackTrace();
        }

        // Marks setup as complete so that later picker changes load rows. The form then starts in
        // read-only browse mode.
        bolStarted = true;
        DisableGUI();
    }

    /**
     * Rebuilds the picker from the subject table, ordered by last name and then PPG. For example,
     * subID 7 with PPG "P01" becomes "7: P01". The same subID with an empty PPG and name Ann B.
     * Smith becomes "7: Smith, Ann B.".
     */
    private void FillCombos()
    {
        ResultSet rssSubjects;

        String strNames = "";
        String strTemp = "";

        // Cleared before the list is emptied and refilled, so the item events fired by
        // removeAllItems and by the first addItem are ignored by the listener.
        bolStarted = false;

        // adds all of the subject names and ID codes to the subject combo
        cboSubject.removeAllItems();
        try
        {
            stmSQL = conData.createStatement();
            rssSubjects = stmSQL.executeQuery("SELECT subID, PPG, firstName, middleInitial, lastName FROM subject ORDER BY lastName, PPG");
            // The blank entry goes first, so index 0 is always available to Add, Cancel, Save and
            // Delete as the "no subject" selection.
            cboSubject.addItem("");
            while (rssSubjects.next())
            {
                strTemp = rssSubjects.getString("PPG");
                // A non-empty PPG wins over the name, so a subject saved by identifier is listed
                // by identifier alone.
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
            e.printStackTrace();
        }

        // Restored after the loop, and also after a failed query, because the SQLException is
        // caught above.
        bolStarted = true;
    }

    /***************************************************************************
     * This method is called from within the constructor to initialize the form.
     **************************************************************************/
    private void initComponents()
    {
        // Lays the form out on a grid. Row 0 holds the action buttons and the subject picker, row
        // 1 a separator, and row 2 the name fields and PPG, with their captions on row 3 below
        // them. Rows 4 to 8 hold the birth date, the attributes and the comment, and row 10 the
        // Close button.
        GridBagConstraints gridBagConstraints;

        lblFirstName = new JLabel();
        txtFirstName = new JTextField();
        lblLastName = new JLabel();
        txtLastName = new JTextField();
        cboGender = new JComboBox<String>();
        // These texts are the exact strings Save maps to "m" and "f" and the loader selects back,
        // so renaming one needs both places changed. "male" is first, which makes it the default
        // after ClearScreen.
        cboGender.addItem("male");
        cboGender.addItem("female");
        lblDateHelp = new JLabel();
        cboEducation = new JComboBox<String>();
        lblEducation = new JLabel();
        lblLesion = new JLabel();
        cboLesion = new JComboBox<String>();
        // Save stores "yes" as "1" and anything else as "0". Since "yes" is index 0, a cleared
        // form defaults to a lesion.
        cboLesion.addItem("yes");
        cboLesion.addItem("no");
        lblGender = new JLabel();
        lblBirthDate = new JLabel();
        lblMiddle = new JLabel();
        txtMiddleInitial = new JTextField();
        cboSubject = new JComboBox<String>();
        cmdAdd = new JButton();
        cmdDelete = new JButton();
        cmdClose = new JButton();
        lblEthnicity = new JLabel();
        cboEthnicity = new JComboBox<String>();
        lblHearing = new JLabel();
        lblSight = new JLabel();
        lblHandedness = new JLabel();
        cboHearing = new JComboBox<String>();
        cboSight = new JComboBox<String>();
        cboHandedness = new JComboBox<String>();
        txtComment = new JTextField();
        lblComment = new JLabel();
        lblOr = new JLabel();
        lblName = new JLabel();
        txtPPG = new JTextField();
        txtBirthDate = new JTextField();
        cmdSave = new JButton();
        jSeparator3 = new JSeparator();
        lblType = new JLabel();
        cboType = new JComboBox<String>();
        lblSubType = new JLabel();
        cboSubType = new JComboBox<String>();
        cmdEdit = new JButton();
        cmdCancel = new JButton();

        getContentPane().setLayout(new GridBagLayout());

        setIconifiable(true);
        setMaximizable(true);
        setResizable(true);
        setTitle("Add, Edit, or Delete a Subject");
        // The frame's minimum and preferred sizes are both fixed at 790 by 250, which also fixes
        // the size that pack chooses at the end of this method.
        setMinimumSize(new Dimension(790, 250));
        setPreferredSize(new Dimension(790, 250));
        lblFirstName.setText("first");
        lblFirstName.setToolTipText("");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        getContentPane().add(lblFirstName, gridBagConstraints);

        txtFirstName.setMinimumSize(new Dimension(130, 26));
        txtFirstName.setPreferredSize(new Dimension(130, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.ipady = 2;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        getContentPane().add(txtFirstName, gridBagConstraints);

        lblLastName.setText("last");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        getContentPane().add(lblLastName, gridBagConstraints);

        txtLastName.setMinimumSize(new Dimension(130, 21));
        txtLastName.setPreferredSize(new Dimension(130, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.ipady = 2;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        getContentPane().add(txtLastName, gridBagConstraints);

        cboGender.setMaximumRowCount(2);
        cboGender.setPreferredSize(new Dimension(150, 19));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(4, 4, 0, 0);
        getContentPane().add(cboGender, gridBagConstraints);

        // The birth field starts as 0000-00-00, ClearScreen restores that text, and Save turns a
        // bare "?" into the same value.
        lblDateHelp.setText("(yyyy-mm-dd, or 0000-00-00 if unknown)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        getContentPane().add(lblDateHelp, gridBagConstraints);

        cboEducation.setPreferredSize(new Dimension(150, 19));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(4, 4, 0, 0);
        getContentPane().add(cboEducation, gridBagConstraints);

        lblEducation.setText("education:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        getContentPane().add(lblEducation, gridBagConstraints);

        lblLesion.setText("lesion: ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        getContentPane().add(lblLesion, gridBagConstraints);

        cboLesion.setPreferredSize(new Dimension(150, 19));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.ipady = 2;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(4, 4, 0, 0);
        getContentPane().add(cboLesion, gridBagConstraints);

        lblGender.setText("gender:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        getContentPane().add(lblGender, gridBagConstraints);

        lblBirthDate.setText("birth date:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        getContentPane().add(lblBirthDate, gridBagConstraints);

        lblMiddle.setText("MI");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        getContentPane().add(lblMiddle, gridBagConstraints);

        txtMiddleInitial.setColumns(2);
        txtMiddleInitial.setMinimumSize(new Dimension(11, 21));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        getContentPane().add(txtMiddleInitial, gridBagConstraints);

        cboSubject.setPreferredSize(new Dimension(200, 20));
        // A change between two entries fires both a deselect and a select event. The handler reads
        // the current selection rather than the event's item, so it runs once for each event.
        cboSubject.addItemListener(new ItemListener()
        {
            @Override
            public void itemStateChanged(ItemEvent evt)
            {
                cboSubjectItemStateChanged(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        getContentPane().add(cboSubject, gridBagConstraints);

        cmdAdd.setMnemonic('A');
        cmdAdd.setText("Add New");
        cmdAdd.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent evt)
            {
                cmdAddActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.insets = new Insets(0, 2, 0, 2);
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        getContentPane().add(cmdAdd, gridBagConstraints);

        cmdDelete.setMnemonic('D');
        cmdDelete.setText("Delete");
        cmdDelete.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent evt)
            {
                cmdDeleteActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 0;
        getContentPane().add(cmdDelete, gridBagConstraints);

        cmdClose.setMnemonic('C');
        cmdClose.setText("Close");
        cmdClose.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent evt)
            {
                cmdCloseActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.insets = new Insets(10, 0, 0, 0);
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        getContentPane().add(cmdClose, gridBagConstraints);

        lblEthnicity.setText("ethnicity:  ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        getContentPane().add(lblEthnicity, gridBagConstraints);

        cboEthnicity.setPreferredSize(new Dimension(150, 19));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(4, 4, 0, 0);
        getContentPane().add(cboEthnicity, gridBagConstraints);

        lblHearing.setText("hearing:  ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        getContentPane().add(lblHearing, gridBagConstraints);

        lblSight.setText("sight:  ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        getContentPane().add(lblSight, gridBagConstraints);

        lblHandedness.setText("handedness:  ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        getContentPane().add(lblHandedness, gridBagConstraints);

        cboHearing.setPreferredSize(new Dimension(150, 19));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.insets = new Insets(4, 4, 0, 0);
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        getContentPane().add(cboHearing, gridBagConstraints);

        cboSight.setPreferredSize(new Dimension(150, 19));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.insets = new Insets(4, 4, 0, 0);
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        getContentPane().add(cboSight, gridBagConstraints);

        cboHandedness.setPreferredSize(new Dimension(150, 19));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.insets = new Insets(4, 4, 0, 0);
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        getContentPane().add(cboHandedness, gridBagConstraints);

        txtComment.setMinimumSize(new Dimension(100, 26));
        txtComment.setPreferredSize(new Dimension(620, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.insets = new Insets(4, 4, 0, 0);
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        getContentPane().add(txtComment, gridBagConstraints);

        lblComment.setText("comment:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        getContentPane().add(lblComment, gridBagConstraints);

        lblOr.setText("OR enter ID code:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 2;
        getContentPane().add(lblOr, gridBagConstraints);

        lblName.setText("enter name:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        getContentPane().add(lblName, gridBagConstraints);

        txtPPG.setMinimumSize(new Dimension(40, 26));
        txtPPG.setPreferredSize(new Dimension(80, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        getContentPane().add(txtPPG, gridBagConstraints);

        txtBirthDate.setText("0000-00-00");
        txtBirthDate.setMinimumSize(new Dimension(100, 20));
        txtBirthDate.setPreferredSize(new Dimension(130, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        getContentPane().add(txtBirthDate, gridBagConstraints);

        cmdSave.setMnemonic('S');
        cmdSave.setText("Save");
        cmdSave.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent evt)
            {
                cmdSaveActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        getContentPane().add(cmdSave, gridBagConstraints);

        jSeparator3.setMinimumSize(new Dimension(200, 3));
        jSeparator3.setPreferredSize(new Dimension(500, 3));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.insets = new Insets(10, 0, 10, 0);
        getContentPane().add(jSeparator3, gridBagConstraints);

        lblType.setText("subject type:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        getContentPane().add(lblType, gridBagConstraints);

        cboType.setPreferredSize(new Dimension(150, 19));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        getContentPane().add(cboType, gridBagConstraints);

        lblSubType.setText("subject subtype:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(0, 10, 0, 0);
        getContentPane().add(lblSubType, gridBagConstraints);

        cboSubType.setPreferredSize(new Dimension(150, 19));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        getContentPane().add(cboSubType, gridBagConstraints);

        // Edit has no mnemonic, unlike Add, Delete, Close and Save.
        cmdEdit.setLabel("Edit");
        cmdEdit.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent evt)
            {
                cmdEditActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        getContentPane().add(cmdEdit, gridBagConstraints);

        cmdCancel.setText("Cancel");
        cmdCancel.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent evt)
            {
                cmdCancelActionPerformed(evt);
            }
        });

        // Default constraints use relative placement, so Cancel lands beside the component added
        // just before it, cmdEdit. Reordering these adds moves the button.
        getContentPane().add(cmdCancel, new GridBagConstraints());

        // pack sizes the frame to its preferred size, which was set to 790 by 250 above rather
        // than computed from the grid.
        pack();
    }

    /**
     * Returns to browse mode without saving. DisableGUI re-enables the picker first. Selecting the
     * blank entry fires the loader's clearing branch only if the selection actually changes, so
     * ClearScreen runs afterward to cover the case where the blank entry was already selected.
     */
    private void cmdCancelActionPerformed(ActionEvent evt)
    {
        DisableGUI();
        cboSubject.setSelectedIndex(0);
        ClearScreen();
    }

    /**
     * Unlocks the form only for a real subject; the blank entry is left to Add. EnableGUI also
     * disables the picker, so the entry that Save parses the subID from cannot change during the
     * edit.
     */
    private void cmdEditActionPerformed(ActionEvent evt)
    {
        if (! ((String) cboSubject.getSelectedItem()).equals(""))
        {
            EnableGUI();
        }
    }

    /**
     * Validates the form, then inserts a new subject row when the blank entry is selected, or
     * updates the selected subject otherwise. A validation or database failure shows a message and
     * leaves the form as it is, so the user can correct it.
     */
    private void cmdSaveActionPerformed(ActionEvent evt)
    {
        String strFirstName = "";
        String strLastName = "";
        String strGender = "";
        String strMiddle = "";
        String strEducation = "";
        String strSQL = "";
        String strEthnicity = "";
        String strBirth = "";
        String strBirthDate = "";
        String strLesion = "";
        String strPPG = "";
        String strSubID = "";
        String strSight = "";
        String strHearing = "";
        String strHandedness = "";
        String strComment = "";
        String strTemp = "";
        boolean bolAddingNew = false;

        // get the selected item in the subject combo box
        strTemp = (String) cboSubject.getSelectedItem();
        // The blank entry means insert. Any other entry carries its subID before the first colon,
        // so "42: Smith, Ann B." yields "42".
        if (strTemp.equals(""))
        {
            bolAddingNew = true;
        }
        else
        {
            bolAddingNew = false;
            strSubID = strTemp.substring(0, strTemp.indexOf(":"));
        }

        strFirstName = txtFirstName.getText();
        strLastName = txtLastName.getText();
        strMiddle = txtMiddleInitial.getText();
        strBirth = txtBirthDate.getText();
        // The combo values are read as they are; ClearScreen and the loader are what keep each
        // lookup combo pointing at one of its own items.
        strGender = (String) cboGender.getSelectedItem();
        strPPG = txtPPG.getText();
        strEducation = (String) cboEducation.getSelectedItem();
        strLesion = (String) cboLesion.getSelectedItem();
        strEthnicity = (String) cboEthnicity.getSelectedItem();
        strSight = (String) cboSight.getSelectedItem();
        strHearing = (String) cboHearing.getSelectedItem();
        strHandedness = (String) cboHandedness.getSelectedItem();
        strComment = txtComment.getText();

        // format the lesion and gender fields to the database coding
        if (strLesion.equals("yes"))
        {
            strLesion = "1";
        }
        else
        {
            strLesion = "0";
        }
        // Converts the form's words to the database codes: "female" becomes "f" and anything else
        // "m". The lesion step just above turns "yes" into "1" and anything else into "0". The
        // loader reverses both conversions.
        if (strGender.equals("female"))
        {
            strGender = "f";
        }
        else
        {
            strGender = "m";
        }

        // error checks
        if (strFirstName.equals("") && strPPG.equals(""))
        {
            // Each check below returns before anything is written, leaving the form editable so
            // the user can correct it.
            JOptionPane.showMessageDialog(null, "Please enter the subject's first name or a PPG identifier.", "Missing Data Error", JOptionPane.ERROR_MESSAGE);
            return;
        }
        if (strMiddle.equals("") && strPPG.equals(""))
        {
            JOptionPane.showMessageDialog(null, "Please enter the subject's middle initial or a PPG identifier.", "Missing Data Error", JOptionPane.ERROR_MESSAGE);
            return;
        }
        // With no PPG, the middle initial must be exactly one character. "B" passes and "AB" is
        // rejected, and the message tells the user to type "?" when the initial is unknown.
        if ((strMiddle.length() != 1) && strPPG.equals(""))
        {
            JOptionPane.showMessageDialog(null, "Please enter the subject's middle initial as one letter or ? if unknown.", "Missing Data Error", JOptionPane.ERROR_MESSAGE);
            return;
        }
        if (strLastName.equals("") && strPPG.equals(""))
        {
            JOptionPane.showMessageDialog(null, "Please enter the subject's last name or a PPG identifier.", "Missing Data Error", JOptionPane.ERROR_MESSAGE);
            return;
        }
        // A PPG rules out all three name fields. PPG "P01" with first name "Ann" is rejected here.
        // PPG "P01" with all three names blank passes every check above, because each of those
        // checks only applies when the PPG is empty.
        if (! strPPG.equals("") && (! (strFirstName.equals("") & strMiddle.equals("") & strLastName.equals(""))))
        {
            JOptionPane.showMessageDialog(null, "Please enter the subject's name or a PPG identifier, not both.", "Data Error", JOptionPane.ERROR_MESSAGE);
            return;
        }
        // "?" is accepted as an unknown birth date and stored as 0000-00-00 without going through
        // CheckDate. Any other text goes to SubjectData.CheckDate, and a false result ends the
        // save with nothing written.
        if (strBirth.equals("?"))
        {
            strBirth = "0000-00-00";
        }
        else
        {
            if (! SubjectData.CheckDate(strBirth, "the birth date field"))
            {
                return;
            }
        }

        // Save the data
        if (bolAddingNew)
        {
            // adding a new entry to the database
            strSQL = "INSERT INTO subject VALUES (NULL, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
        }
        else
        {
            // the subject selected for editing already exists in the database
            strSQL = "UPDATE subject SET PPG = ?, firstName = ?, middleInitial = ?, lastName = ?, gender = ?, birth = ?, education = ?, brainLesion = ?, ethnicity = ?, hearing = ?, sight = ?, handedness = ?, subjectType = ?, subjectSubType = ?, comment = ? WHERE subID = ?";
        }
        // Both statements take the same 15 values in the same order, so one array fills parameters
        // 1 to 15. The INSERT gives values by position after a NULL for the first column, so it
        // depends on the subject table's column order matching this array.
        try
        {
            // excecute the SQL with the values bound as parameters
            PreparedStatement pstSQL = conData.prepareStatement(strSQL);
            String[] strValues = { strPPG, strFirstName, strMiddle, strLastName, strGender, strBirth, strEducation, strLesion, strEthnicity, strHearing, strSight, strHandedness, (String) cboType.getSelectedItem(), (String) cboSubType.getSelectedItem(), strComment };
            for (int i = 0; i < strValues.length; i++)
            {
                pstSQL.setString(i + 1, strValues[i]);
            }
            if (! bolAddingNew)
            {
                // The UPDATE's WHERE subID placeholder is parameter 16, one past the shared
                // values. For an insert, no parameter 16 exists.
                pstSQL.setString(strValues.length + 1, strSubID);
            }
            pstSQL.executeUpdate();
        } catch (SQLException e)
        {
            e.printStackTrace();
            JOptionPane.showMessageDialog(null, "There has been an error saving the subject to the database.", "Database Error", JOptionPane.ERROR_MESSAGE);
            // A database failure is both printed and shown. Returning here skips the rebuild, so
            // the form stays in edit mode with the user's input still in place.
            return;
        }

        // refill the combo boxes
        FillCombos();

        // reset the gui
        if (! strPPG.equals(""))
        {
            strTemp = strSubID + ": " + strPPG;
        }
        else
        {
            strTemp = strSubID + ": " + strLastName + ", " + strFirstName + " " + strMiddle + ".";
        }
        // FillCombos has just rebuilt the picker, so a new or renamed subject appears in it.
        // Selecting the blank entry, clearing and locking then return to browse mode.
        DisableGUI();
        cboSubject.setSelectedIndex(0);
        ClearScreen();
    }

    /**
     * Loads the selected subject's row into the form. It does nothing until setup or a rebuild has
     * finished, and it always ends in browse mode, even after a database error.
     */
    private void cboSubjectItemStateChanged(ItemEvent evt)
    {
        String strTemp = "";
        String strSubID = "";
        boolean bolTemp = false;
        String strYear = "";
        String strMonth = "";

        if (bolStarted)
        {
            // get the selected item in the subject combo box
            strTemp = (String) cboSubject.getSelectedItem();
            // The blank entry has no row to load, so the form is cleared and locked instead.
            if (strTemp.equals(""))
            {
                DisableGUI();
                ClearScreen();
                return;
            }
            // The subID is the text before the first colon of the label that FillCombos built.
            strSubID = strTemp.substring(0, strTemp.indexOf(":"));

            // query the database for all the subject information
            try
            {
                PreparedStatement pstSQL = conData.prepareStatement("SELECT * FROM subject WHERE subID = ?");
                pstSQL.setString(1, strSubID);
                ResultSet rssSubjects = pstSQL.executeQuery();
                // When no row matches, the first getter throws an SQLException, which is caught
                // below. The form then keeps whatever it showed before.
                rssSubjects.next();

                // fill the text and numeric combo boxes
                txtPPG.setText(rssSubjects.getString("PPG"));
                txtFirstName.setText(rssSubjects.getString("firstName"));
                txtLastName.setText(rssSubjects.getString("lastName"));
                txtMiddleInitial.setText(rssSubjects.getString("middleInitial"));
                // If a stored value is not among a combo's items, setSelectedItem on a
                // non-editable JComboBox leaves that combo's selection unchanged. The form can
                // then show a value left over from the previous subject.
                cboEthnicity.setSelectedItem(rssSubjects.getString("ethnicity"));
                cboHearing.setSelectedItem(rssSubjects.getString("hearing"));
                cboSight.setSelectedItem(rssSubjects.getString("sight"));
                cboHandedness.setSelectedItem(rssSubjects.getString("handedness"));
                txtComment.setText(rssSubjects.getString("comment"));
                txtBirthDate.setText(rssSubjects.getString("birth"));

                // change the gender field from the database coding to words
                strTemp = rssSubjects.getString("gender");
                // "f" selects "female", and any other stored code selects "male", mirroring Save's
                // mapping.
                if (strTemp.equals("f"))
                {
                    cboGender.setSelectedItem("female");
                }
                else
                {
                    cboGender.setSelectedItem("male");
                }

                // select the education, type and subtype
                cboEducation.setSelectedItem(rssSubjects.getString("education"));
                cboType.setSelectedItem(rssSubjects.getString("subjectType"));
                cboSubType.setSelectedItem(rssSubjects.getString("subjectSubType"));

                // change the lesion field from the database coding to words
                bolTemp = rssSubjects.getBoolean("brainLesion");
                if (bolTemp)
                {
                    cboLesion.setSelectedItem("yes");
                }
                else
                {
                    cboLesion.setSelectedItem("no");
                }
            } catch (SQLException e)
            {
                e.printStackTrace();
            }

            // reset the GUI
            DisableGUI();
        }
    }

    /**
     * setClosed(true) can be vetoed by a registered listener. The PropertyVetoException is only
     * printed, and the frame stays open.
     */
    private void cmdCloseActionPerformed(ActionEvent evt)
    {
        try
        {
            setClosed(true);
        } catch (PropertyVetoException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Deletes the selected subject after a yes/no confirmation. The delete is refused while any
     * session still references that subject, and any database failure stops it with a message.
     */
    private void cmdDeleteActionPerformed(ActionEvent evt)
    {
        int intAnswer = 0;
        String strTemp = "";
        String strSubID = "";
        String strTemp2 = "";
        String strTime = "";
        String strMovie = "";
        boolean bolMade = true;
        String strHour = "";

        // get the selected item in the subject combo box
        strTemp = (String) cboSubject.getSelectedItem();
        // With the blank entry selected, there is nothing to delete and no prompt is shown.
        if (strTemp.equals(""))
        {
            return;
        }
        strSubID = strTemp.substring(0, strTemp.indexOf(":"));

        // ask if the data should be deleted
        intAnswer = JOptionPane.showConfirmDialog(null, "The subject " + strTemp + " will be deleted from the database.  " + "Are you sure you want to delete this subject?", "File Delete Confirm", JOptionPane.YES_NO_OPTION);
        // Anything but an explicit Yes, closing the dialog included, cancels the delete.
        if (intAnswer != JOptionPane.YES_OPTION)
        {
            return;
        }

        // check for sessions for this subject
        try
        {
            // One matching sessionData row is enough to block the delete, so only the first next()
            // is checked.
            PreparedStatement pstSQL = conData.prepareStatement("SELECT sessionID FROM sessionData WHERE subID = ?");
            pstSQL.setString(1, strSubID);
            ResultSet rssSubjects = pstSQL.executeQuery();
            if (rssSubjects.next())
            {
                // this subject has at least one session
                JOptionPane.showMessageDialog(null, "All movies and sessions for this subject must be deleted before the " + "subject can be deleted. \nPlease close this screen and open the screen for working " + "on session data first.", "Database Error", JOptionPane.ERROR_MESSAGE);
                return;
            }
        } catch (SQLException e)
        {
            e.printStackTrace();
            // A failed check also stops the delete, so the DELETE runs only after the session
            // query succeeds and finds no rows.
            JOptionPane.showMessageDialog(null, "There has been a database error.", "Serious Database Error", JOptionPane.ERROR_MESSAGE);
            return;
        }

        // delete the subject from the database
        try
        {
            // run the SQL query
            PreparedStatement pstSQL = conData.prepareStatement("DELETE FROM subject WHERE subID = ?");
            pstSQL.setString(1, strSubID);
            // Only the subject row itself is removed. Sessions were already confirmed absent
            // above.
            pstSQL.executeUpdate();
        } catch (SQLException e)
        {
            e.printStackTrace();
            JOptionPane.showMessageDialog(null, "There has been an error deleting the database entry.", "Database Deletion Error", JOptionPane.ERROR_MESSAGE);
            return;
        }

        // reset the display
        FillCombos();
        // The rebuild drops the deleted entry from the picker. Selecting the blank entry, clearing
        // and locking then return to browse mode.
        cboSubject.setSelectedIndex(0);
        ClearScreen();
        DisableGUI();

    }

    /**
     * Prepares a new subject. Selecting the blank entry makes Save choose INSERT. EnableGUI comes
     * last because the selection change can fire the loader, whose blank branch calls DisableGUI
     * and would otherwise relock the form.
     */
    private void cmdAddActionPerformed(ActionEvent evt)
    {
        // reset the GUI
        cboSubject.setSelectedIndex(0);
        ClearScreen();
        EnableGUI();
    }

    /**
     * Browse mode: data fields are read-only and the lookup combos are disabled, while the picker,
     * Add, Edit and Delete are active and Save is off. EnableGUI sets the opposite value for every
     * control listed here, so a new control must be added to both methods.
     */
    private void DisableGUI()
    {
        // reset edit boxes
        txtBirthDate.setEditable(false);
        txtComment.setEditable(false);
        txtFirstName.setEditable(false);
        txtLastName.setEditable(false);
        txtMiddleInitial.setEditable(false);
        txtPPG.setEditable(false);

        // reset combo boxes
        cboEducation.setEnabled(false);
        cboEthnicity.setEnabled(false);
        cboGender.setEnabled(false);
        cboHandedness.setEnabled(false);
        cboHearing.setEnabled(false);
        cboLesion.setEnabled(false);
        cboSight.setEnabled(false);
        cboSubType.setEnabled(false);
        cboType.setEnabled(false);

        // reset buttons
        cmdSave.setEnabled(false);
        cmdDelete.setEnabled(true);
        cmdAdd.setEnabled(true);
        cmdEdit.setEnabled(true);
        cboSubject.setEnabled(true);
    }

    /**
     * Edit mode: data fields and combos are unlocked and Save is on, while the picker, Add, Edit
     * and Delete are off. This keeps the selected entry, which tells Save whether to insert or
     * update, fixed until Save or Cancel.
     */
    private void EnableGUI()
    {
        // reset edit boxes
        txtBirthDate.setEditable(true);
        txtComment.setEditable(true);
        txtFirstName.setEditable(true);
        txtLastName.setEditable(true);
        txtMiddleInitial.setEditable(true);
        txtPPG.setEditable(true);

        // reset combo boxes
        cboEducation.setEnabled(true);
        cboEthnicity.setEnabled(true);
        cboGender.setEnabled(true);
        cboHandedness.setEnabled(true);
        cboHearing.setEnabled(true);
        cboLesion.setEnabled(true);
        cboSight.setEnabled(true);
        cboSubType.setEnabled(true);
        cboType.setEnabled(true);

        // reset buttons
        cmdSave.setEnabled(true);
        cmdDelete.setEnabled(false);
        cmdAdd.setEnabled(false);
        cmdEdit.setEnabled(false);
        cboSubject.setEnabled(false);
    }

    /**
     * Resets every field to its default. The birth date goes back to 0000-00-00 rather than blank,
     * and each combo goes to its first item. setSelectedIndex(0) on an empty JComboBox throws
     * IllegalArgumentException, so every lookup list needs at least one comboBoxes row.
     */
    private void ClearScreen()
    {
        // clear the text and number boxes
        txtFirstName.setText("");
        txtLastName.setText("");
        txtMiddleInitial.setText("");
        txtComment.setText("");
        cboGender.setSelectedIndex(0);
        txtPPG.setText("");
        txtBirthDate.setText("0000-00-00");
        cboEducation.setSelectedIndex(0);
        cboLesion.setSelectedIndex(0);
        cboEthnicity.setSelectedIndex(0);
        cboHandedness.setSelectedIndex(0);
        cboHearing.setSelectedIndex(0);
        cboSight.setSelectedIndex(0);
        cboType.setSelectedIndex(0);
        cboSubType.setSelectedIndex(0);
    }
} // end of SubjectInfo class
