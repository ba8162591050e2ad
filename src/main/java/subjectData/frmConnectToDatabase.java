/*
 * Shows an internal frame where the user picks a database name from a list filled by
 * SubjectData.getDBNames and types a username and password. OK hands the three values to
 * SubjectData's setters and closes the frame. Close shuts the frame only when
 * SubjectData.getDatabaseConnection returns a non-null connection; otherwise it shows an error
 * dialog and keeps the frame open. The constructor builds the controls first and then fills the
 * combo box, and initComponents lays everything out in a six-row, three-column GridBagLayout.
 */
package subjectData;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyVetoException;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

/**
 * Creates a screen that allows user to choose a database to connect to. Screen populates
 * the drop down list of databases from a config file.
 */
public class frmConnectToDatabase extends JInternalFrame {

    /** UI controls **/
    private JComboBox cboDBName;
    private JButton cmdClose;
    private JButton cmdOK;
    private JLabel lblDBName;
    private JLabel lblPassword;
    private JLabel lblTop1;
    private JLabel lblTop2;
    private JLabel lblUserName;
    private JPasswordField txtPassword;
    private JTextField txtUserName;

    public frmConnectToDatabase() {
        super();
        // Must run before the list is filled, because cboDBName is null until initComponents
        // creates it.
        initComponents();
        /** Populate the drop down list of database connections **/
        ArrayList jcNameList = SubjectData.getDBNames();
        // Each element is cast to String as it is added, so a non-String entry would throw
        // ClassCastException; an empty list leaves the combo box empty.
        Iterator jcIterator = jcNameList.iterator();
        while (jcIterator.hasNext()) {
            cboDBName.addItem((String) jcIterator.next());
        }
    }

    /**
     * User has selected a database and optionally must enter User ID and Password. Have the
     * framework record these settings.
     **/

    private void cmdOKActionPerformed(ActionEvent evt) {
        // With an empty combo box getSelectedItem returns null, so null is passed as the database
        // name.
        SubjectData.setDBName((String) cboDBName.getSelectedItem());
        SubjectData.setDBUserID(txtUserName.getText());
        // getPassword returns a char array, which is turned into a String for the setter.
        SubjectData.setDBPassword(new String(txtPassword.getPassword()));
        try {
            // Closing fails only if a vetoable listener rejects it, in which case the stack trace
            // is printed and the frame stays open.
            this.setClosed(true);
        } catch (PropertyVetoException e) {
            e.printStackTrace();
        }
    }

    /**
     * Verify that a connection to a database has been made. If not make the user connect.
     **/
    private void cmdCloseActionPerformed(ActionEvent evt) {
        try {
            // Loads the JDBC driver class by name before asking for the connection; if loading
            // fails, the catch below prints the trace and the frame stays open without any dialog.
            Class.forName("org.gjt.mm.mysql.Driver");
            Connection conData = SubjectData.getDatabaseConnection();
            // A null connection is taken to mean that no database is connected yet, so the user is
            // told and the frame is not closed.
            if (conData == null) {
                JOptionPane.showMessageDialog(null, "You must connect to a database before leaving this screen.", "Startup Error",
                        JOptionPane.ERROR_MESSAGE);
            } else {
                this.setClosed(true);   // clear one level of components from screen
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void initComponents() {
        lblDBName = new JLabel();
        cmdOK = new JButton();
        cboDBName = new JComboBox();
        lblUserName = new JLabel();
        txtUserName = new JTextField();
        lblPassword = new JLabel();
        txtPassword = new JPasswordField();
        lblTop1 = new JLabel();
        lblTop2 = new JLabel();
        cmdClose = new JButton();

        // Rows 0 and 1 hold the two instruction labels across all three columns, rows 2 to 4 pair
        // a label in column 0 with its input spanning columns 1 and 2, and row 5 holds the Close
        // and OK buttons.
        getContentPane().setLayout(new GridBagLayout());

        setIconifiable(true);
        setMaximizable(true);
        setResizable(true);
        setTitle("Connect to the Database");

        lblDBName.setText("connect to this database");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        getContentPane().add(lblDBName, gridBagConstraints);

        cmdOK.setText("OK");
        cmdOK.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cmdOKActionPerformed(evt);
            }
        });

        // A fresh constraints object is made for each control so that settings such as insets,
        // anchor and gridwidth do not carry over from the previous control.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        // The 20-pixel top inset separates the button row from the password field above it.
        gridBagConstraints.insets = new Insets(20, 0, 0, 0);
        gridBagConstraints.anchor = GridBagConstraints.SOUTHEAST;
        getContentPane().add(cmdOK, gridBagConstraints);

        cboDBName.setPreferredSize(new Dimension(100, 19));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        getContentPane().add(cboDBName, gridBagConstraints);

        lblUserName.setText("username");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        getContentPane().add(lblUserName, gridBagConstraints);

        // The username starts filled in as root, so pressing OK without editing passes that value
        // to the setter.
        txtUserName.setText("root");
        txtUserName.setPreferredSize(new Dimension(100, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.insets = new Insets(5, 3, 0, 0);
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        getContentPane().add(txtUserName, gridBagConstraints);

        lblPassword.setText("password");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        getContentPane().add(lblPassword, gridBagConstraints);

        txtPassword.setPreferredSize(new Dimension(100, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.insets = new Insets(5, 3, 0, 0);
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        getContentPane().add(txtPassword, gridBagConstraints);

        lblTop1.setText("To change the database names on this screen edit subjectDataConfig.txt.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        getContentPane().add(lblTop1, gridBagConstraints);

        lblTop2.setText("Enter the username and password for the database, not this program.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.insets = new Insets(0, 0, 10, 0);
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        getContentPane().add(lblTop2, gridBagConstraints);

        cmdClose.setLabel("Close");
        cmdClose.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cmdCloseActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        // The 30-pixel left inset keeps Close in column 1 apart from the label column, while OK
        // sits to its right in column 2.
        gridBagConstraints.insets = new Insets(20, 30, 0, 0);
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        getContentPane().add(cmdClose, gridBagConstraints);

        // Sizes the frame to the preferred sizes of its controls, including the fixed 100-pixel
        // widths set on the combo box and the two text fields.
        pack();
    }


}
