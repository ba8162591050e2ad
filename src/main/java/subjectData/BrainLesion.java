/*
 * Shows an internal window where one subject's brain lesion record is viewed, added or changed in
 * the brainLesion table. The constructor builds the widgets, gets a database connection, fills the
 * subject type and subtype lists from the comboBoxes table, then loads any existing row for the
 * subject id. That load sets the OK button label to Update or Add. Pressing OK reads that label
 * back to choose an INSERT or an UPDATE, binds all nineteen values as strings and closes the
 * window once the save succeeds; Cancel just closes it. The connection and subject id kept in
 * fields are shared by every step.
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
 *
 *
 * Class for adding/updating brainLesion details for a subject.
 * 
 */

public class BrainLesion extends JInternalFrame {
    
    /**
     * Connection obtained in the constructor and shared by the choice lookups, the record load in
     * FillScreen and the save in cmdOKActionPerformed; every database step of this frame goes
     * through it.
     */
    Connection conData;
    /**
     * Plain statement reused for both comboBoxes queries; running the second query on it closes
     * the first result set, which has been fully read by then.
     */
    Statement stmSQL;
    
    /**
     * Subject id passed to the constructor; it is bound as subID in the FillScreen lookup, is the
     * first value of an insert and is the WHERE value of an update.
     */
    private String strID="";

    //Variables declaration
    private javax.swing.JComboBox cboAmyLeft;
    /**
     * Like every left/right region box, it offers only "intact" and "damaged", and its selected
     * text is saved unchanged into the matching column.
     */
    private javax.swing.JComboBox cboAmyRight;
    private javax.swing.JComboBox cboBasLeft;
    private javax.swing.JComboBox cboBasRight;
    private javax.swing.JComboBox cboDorLeft;
    private javax.swing.JComboBox cboDorRight;
    private javax.swing.JComboBox cboHemLeft;
    private javax.swing.JComboBox cboHemRight;
    private javax.swing.JComboBox cboOrbLeft;
    private javax.swing.JComboBox cboOrbRight;
    /**
     * Starts empty; its choices come only from the comboBoxes rows loaded in the constructor, and
     * cboType is filled the same way.
     */
    private javax.swing.JComboBox cboSubType;
    private javax.swing.JComboBox cboType;
    private javax.swing.JButton cmdCancel;
    /**
     * Its label is more than display text: FillScreen sets it to Update or Add and
     * cmdOKActionPerformed reads it back to pick the SQL, so changing these label strings changes
     * how saving works.
     */
    private javax.swing.JButton cmdOK;
    private javax.swing.JSeparator jSeparator1;
    private javax.swing.JLabel lblAmygdala;
    private javax.swing.JLabel lblBasalGanglia;
    private javax.swing.JLabel lblComment;
    private javax.swing.JLabel lblDorsalFrontal;
    private javax.swing.JLabel lblGeneral;
    private javax.swing.JLabel lblHemisphere;
    private javax.swing.JLabel lblLeft;
    private javax.swing.JLabel lblOrbitofrontal;
    private javax.swing.JLabel lblRegion;
    private javax.swing.JLabel lblRight;
    private javax.swing.JLabel lblSubType;
    private javax.swing.JLabel lblType;
    private javax.swing.JSeparator sepOne;
    private javax.swing.JTextField txtAmy;
    private javax.swing.JTextField txtBas;
    /**
     * Saved into the general comment column, while txtAmy, txtOrb, txtDor, txtHem and txtBas each
     * go into one region comment column.
     */
    private javax.swing.JTextField txtComment;
    private javax.swing.JTextField txtDor;
    private javax.swing.JTextField txtHem;
    private javax.swing.JTextField txtOrb;

    //End of variables declaration
    
    public BrainLesion(String strPassed, String strName){
        // initComponents must run first, because the lookups below add items to cboType and
        // cboSubType and FillScreen sets the label of cmdOK, so those widgets have to exist
        // already.
        initComponents();

        // The driver class is loaded by name before SubjectData is asked for the shared
        // connection; an exception from either step is printed and construction carries on.
        try {
            // load driver and connect to database
            Class.forName( "org.gjt.mm.mysql.Driver" );
            conData = SubjectData.getDatabaseConnection();
           
        } // try
        catch(Exception e) {
            e.printStackTrace();  
        } //catch 
                
        //store the id of the subject
        strID=strPassed;
        
        // The title shows both id and name; for example, strPassed "17" and strName "test" give
        // "Brain Lesion Details for subject 17: test".
        setTitle("Brain Lesion Details for subject "+strID+": "+strName);
        
        try{
            stmSQL = conData.createStatement();
            // Adds the SubjectType choices to cboType in whatever order the query returns the
            // rows.
            ResultSet rssSubjects = stmSQL.executeQuery("SELECT boxChoice FROM comboBoxes WHERE boxID = 'SubjectType'");

            while (rssSubjects.next()){
                cboType.addItem(rssSubjects.getString("boxChoice"));
            }
            
            // Same for the subtypes; running this query on stmSQL closes the first result set,
            // which the loop above has already read to the end.
            rssSubjects = stmSQL.executeQuery("SELECT boxChoice FROM comboBoxes WHERE boxID = 'SubjectSubType'");

            while (rssSubjects.next()){
                cboSubType.addItem(rssSubjects.getString("boxChoice"));
            }
        }
        catch (SQLException e){
            // A lookup failure is printed and leaves the boxes holding whatever was added before
            // it; the form still opens.
            e.printStackTrace();
        }
        
        // FillScreen runs last so that the type and subtype lists already hold the stored values
        // it tries to select.
        FillScreen();

    }

    /**
     * 
     * Fill out the screen with the details for this person if they exist
     */
    private void FillScreen() {
        try{
            // The subject id is bound as a parameter rather than joined into the SQL text, and
            // only the first matching row is read below.
            PreparedStatement pstSQL = conData.prepareStatement("SELECT * FROM brainLesion WHERE subID = ?");
            pstSQL.setString(1, strID);
            ResultSet rssSubjects = pstSQL.executeQuery();

            // A found row switches the button to Update and copies every column into the form; no
            // row sets it to Add, so the save inserts a new record rather than updating one that
            // does not exist.
            if (rssSubjects.next()){
                //set the OK button text to say update as we are updating existing record
                cmdOK.setText("Update");
                // On these non-editable boxes setSelectedItem only changes the selection when the
                // stored text equals one of the items, so a stored value missing from the list
                // leaves the current selection showing.
                cboType.setSelectedItem(rssSubjects.getString("subjectType"));
                cboSubType.setSelectedItem(rssSubjects.getString("subjectSubType"));
                cboAmyLeft.setSelectedItem(rssSubjects.getString("lAmyDamage"));
                cboAmyRight.setSelectedItem(rssSubjects.getString("rAmyDamage"));
                cboOrbLeft.setSelectedItem(rssSubjects.getString("lOrbDamage"));
                cboOrbRight.setSelectedItem(rssSubjects.getString("rOrbDamage"));
                cboDorLeft.setSelectedItem(rssSubjects.getString("lDorDamage"));
                cboDorRight.setSelectedItem(rssSubjects.getString("rDorDamage"));
                cboHemLeft.setSelectedItem(rssSubjects.getString("lHemDamage"));
                cboHemRight.setSelectedItem(rssSubjects.getString("rHemDamage"));
                cboBasLeft.setSelectedItem(rssSubjects.getString("lBasDamage"));
                cboBasRight.setSelectedItem(rssSubjects.getString("rBasDamage"));
                // Comment columns go straight into the text fields; a NULL column comes back from
                // getString as null and shows as an empty field, which is later saved back as an
                // empty string.
                txtAmy.setText(rssSubjects.getString("amyComment"));
                txtOrb.setText(rssSubjects.getString("orbComment"));
                txtDor.setText(rssSubjects.getString("dorComment"));
                txtHem.setText(rssSubjects.getString("hemComment"));
                txtBas.setText(rssSubjects.getString("basComment"));
                txtComment.setText(rssSubjects.getString("comment"));
            }
            else{
                //set the OK button text to add so we don't overwrite existing record
                cmdOK.setText("Add");
            }
        }
        catch (SQLException e){
            // If the load fails the button keeps the "OK" label from initComponents, and since
            // that is not "Add" a later save takes the UPDATE path.
            e.printStackTrace();
        }

    }

    /**
     * Initialise the components for the form.
     */
    private void initComponents() {
        // Widgets are created first and then placed on a GridBagLayout grid: row 0 type and
        // subtype, row 1 a separator, row 2 column headings, rows 3 to 7 one region each with left
        // box, right box and comment, row 8 the general comment, row 9 a separator, row 10 the
        // buttons.
        lblAmygdala = new JLabel();
        lblOrbitofrontal = new JLabel();
        lblDorsalFrontal = new JLabel();
        lblHemisphere = new JLabel();
        lblBasalGanglia = new JLabel();
        lblComment = new JLabel();
        lblLeft = new JLabel();
        lblRight = new JLabel();
        // Each left/right box gets the same two items with "intact" first, so a record that is not
        // found shows every region as intact.
        cboAmyLeft = new JComboBox<String>();
        cboAmyLeft.addItem("intact");
        cboAmyLeft.addItem("damaged");
        cboAmyRight = new JComboBox<String>();
        cboAmyRight.addItem("intact");
        cboAmyRight.addItem("damaged");
        cboOrbLeft = new JComboBox<String>();
        cboOrbLeft.addItem("intact");
        cboOrbLeft.addItem("damaged");
        cboOrbRight = new JComboBox<String>();
        cboOrbRight.addItem("intact");
        cboOrbRight.addItem("damaged");
        cmdOK = new JButton();
        cboDorLeft = new JComboBox<String>();
        cboDorLeft.addItem("intact");
        cboDorLeft.addItem("damaged");
        cboDorRight = new JComboBox<String>();
        cboDorRight.addItem("intact");
        cboDorRight.addItem("damaged");
        cboHemLeft = new JComboBox<String>();
        cboHemLeft.addItem("intact");
        cboHemLeft.addItem("damaged");
        cboHemRight = new JComboBox<String>();
        cboHemRight.addItem("intact");
        cboHemRight.addItem("damaged");
        cboBasLeft = new JComboBox<String>();
        cboBasLeft.addItem("intact");
        cboBasLeft.addItem("damaged");
        // cboBasRight is created empty here; its two items are added further down, just before it
        // is placed on the grid.
        cboBasRight = new JComboBox<String>();
        cboType = new JComboBox<String>();
        txtAmy = new JTextField();
        txtOrb = new JTextField();
        txtHem = new JTextField();
        txtBas = new JTextField();
        txtDor = new JTextField();
        txtComment = new JTextField();
        lblRegion = new JLabel();
        cmdCancel = new JButton();
        lblGeneral = new JLabel();
        lblType = new JLabel();
        sepOne = new JSeparator();
        jSeparator1 = new JSeparator();
        lblSubType = new JLabel();
        cboSubType = new JComboBox<String>();

        // A fresh GridBagConstraints is made for each component below, so an anchor or inset set
        // for one component does not carry over to the next.
        getContentPane().setLayout(new GridBagLayout());

        setIconifiable(true);
        setMaximizable(true);
        setResizable(true);
        lblAmygdala.setText("amygdala:  ");
        // Column 0 holds the region labels; their rows are amygdala 3, dorsal frontal 4,
        // hemisphere 5, basal ganglia 6 and orbitofrontal 7, which is not the order of the code or
        // of the SQL columns, so a new region needs its own free row.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        getContentPane().add(lblAmygdala, gridBagConstraints);

        lblOrbitofrontal.setText("orbitofrontal:  ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        getContentPane().add(lblOrbitofrontal, gridBagConstraints);

        lblDorsalFrontal.setText("dorsal frontal:  ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        getContentPane().add(lblDorsalFrontal, gridBagConstraints);

        lblHemisphere.setText("hemisphere:  ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        getContentPane().add(lblHemisphere, gridBagConstraints);

        lblBasalGanglia.setText("basal ganglia:  ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        getContentPane().add(lblBasalGanglia, gridBagConstraints);

        lblComment.setText("comment");
        gridBagConstraints = new GridBagConstraints();
        // Headings on row 2 sit over the three value columns: "left" over column 1, "right" over
        // column 2 and "comment" over column 3.
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        getContentPane().add(lblComment, gridBagConstraints);

        lblLeft.setText("left");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        getContentPane().add(lblLeft, gridBagConstraints);

        lblRight.setText("right");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        getContentPane().add(lblRight, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        // Insets(4, 4, 0, 0) gives each region box 4 pixels of space above and to its left, and
        // the comment fields use the same gap.
        gridBagConstraints.insets = new Insets(4, 4, 0, 0);
        getContentPane().add(cboAmyLeft, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(4, 4, 0, 0);
        getContentPane().add(cboAmyRight, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(4, 4, 0, 0);
        getContentPane().add(cboOrbLeft, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(4, 4, 0, 0);
        getContentPane().add(cboOrbRight, gridBagConstraints);

        // The starting label is replaced by FillScreen with Update or Add once the lookup runs.
        cmdOK.setText("OK");
        cmdOK.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cmdOKActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 2, 0, 0);
        // OK sits at row 10, column 3, anchored west, while Cancel sits in column 2 anchored east,
        // so the two buttons meet at the border between those columns.
        getContentPane().add(cmdOK, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(4, 4, 0, 0);
        getContentPane().add(cboDorLeft, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(4, 4, 0, 0);
        getContentPane().add(cboDorRight, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(4, 4, 0, 0);
        getContentPane().add(cboHemLeft, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(4, 4, 0, 0);
        getContentPane().add(cboHemRight, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(4, 4, 0, 0);
        getContentPane().add(cboBasLeft, gridBagConstraints);

        // Adding the items here instead of where the box is created gives the same two choices in
        // the same order as the other boxes.
        cboBasRight.addItem("intact");
        cboBasRight.addItem("damaged");

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(4, 4, 0, 0);
        getContentPane().add(cboBasRight, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        getContentPane().add(cboType, gridBagConstraints);

        // The fixed 300 pixel preferred width keeps the five region comment fields the same width
        // down column 3; only the minimum height differs, 21 against 26.
        txtAmy.setMaximumSize(new Dimension(300, 26));
        txtAmy.setMinimumSize(new Dimension(300, 21));
        txtAmy.setPreferredSize(new Dimension(300, 26));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new Insets(4, 4, 0, 0);
        getContentPane().add(txtAmy, gridBagConstraints);

        txtOrb.setMaximumSize(new Dimension(300, 26));
        txtOrb.setMinimumSize(new Dimension(300, 21));
        txtOrb.setPreferredSize(new Dimension(300, 26));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.insets = new Insets(4, 4, 0, 0);
        getContentPane().add(txtOrb, gridBagConstraints);

        txtHem.setMaximumSize(new Dimension(300, 26));
        txtHem.setMinimumSize(new Dimension(300, 21));
        txtHem.setPreferredSize(new Dimension(300, 26));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.insets = new Insets(4, 4, 0, 0);
        getContentPane().add(txtHem, gridBagConstraints);

        txtBas.setMaximumSize(new Dimension(300, 26));
        txtBas.setMinimumSize(new Dimension(300, 21));
        txtBas.setPreferredSize(new Dimension(300, 26));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.insets = new Insets(4, 4, 0, 0);
        getContentPane().add(txtBas, gridBagConstraints);

        txtDor.setMaximumSize(new Dimension(300, 26));
        txtDor.setMinimumSize(new Dimension(300, 21));
        txtDor.setPreferredSize(new Dimension(300, 26));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new Insets(4, 4, 0, 0);
        getContentPane().add(txtDor, gridBagConstraints);

        // The general comment is wider, 550 preferred and 450 minimum, and spans columns 1 to 3
        // through gridwidth 3.
        txtComment.setMaximumSize(new Dimension(550, 26));
        txtComment.setMinimumSize(new Dimension(450, 21));
        txtComment.setPreferredSize(new Dimension(550, 26));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(4, 4, 0, 0);
        getContentPane().add(txtComment, gridBagConstraints);

        lblRegion.setText("region");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        getContentPane().add(lblRegion, gridBagConstraints);

        cmdCancel.setText("Cancel");
        cmdCancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cmdCancelActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 2);
        getContentPane().add(cmdCancel, gridBagConstraints);

        lblGeneral.setText("general comment:  ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        getContentPane().add(lblGeneral, gridBagConstraints);

        lblType.setText("Subject Type:  ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        getContentPane().add(lblType, gridBagConstraints);

        // Both separators span all four columns with 10 pixels above and below, dividing the type
        // row from the regions and the regions from the buttons.
        sepOne.setMaximumSize(new Dimension(600, 3));
        sepOne.setMinimumSize(new Dimension(600, 3));
        sepOne.setPreferredSize(new Dimension(600, 3));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.insets = new Insets(10, 0, 10, 0);
        getContentPane().add(sepOne, gridBagConstraints);

        jSeparator1.setMaximumSize(new Dimension(600, 3));
        jSeparator1.setMinimumSize(new Dimension(600, 3));
        jSeparator1.setPreferredSize(new Dimension(600, 3));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.insets = new Insets(10, 0, 10, 0);
        getContentPane().add(jSeparator1, gridBagConstraints);

        lblSubType.setText("Subject subtype:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        // The subtype label and box take columns 2 and 3 of row 0, beside the type box in column
        // 1.
        gridBagConstraints.insets = new Insets(0, 10, 0, 0);
        getContentPane().add(lblSubType, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        getContentPane().add(cboSubType, gridBagConstraints);

        // pack sizes the frame to the preferred sizes set above.
        pack();
    }


    /**
     * 
     * Method to add or update the record in the database.
     * @param evt - associated action event.
     * 
     */
    private void cmdOKActionPerformed(ActionEvent evt) {

        String strSQL="";
        String[] values;
        
        // The label set by FillScreen chooses the statement: "Add" means no row was found for this
        // subject, so an INSERT runs; any other label, Update or the starting OK, runs an UPDATE
        // keyed on strID.
        if (cmdOK.getText()=="Add"){
            // The INSERT names no columns, so the 19 values must follow the table's own column
            // order: subID, subjectType, the ten left/right boxes, the five region comments, the
            // general comment and subjectSubType last.
            strSQL="INSERT INTO brainLesion VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
            values=new String[]{strID, (String)cboType.getSelectedItem(), (String)cboAmyLeft.getSelectedItem(), (String)cboAmyRight.getSelectedItem(), (String)cboOrbLeft.getSelectedItem(),
                    (String)cboOrbRight.getSelectedItem(), (String)cboDorLeft.getSelectedItem(), (String)cboDorRight.getSelectedItem(), (String)cboHemLeft.getSelectedItem(), (String)cboHemRight.getSelectedItem(), (String)
                    cboBasLeft.getSelectedItem(), (String)cboBasRight.getSelectedItem(), txtAmy.getText(), txtOrb.getText(), txtDor.getText(), txtHem.getText(), txtBas.getText(), txtComment.getText(),
                    (String)cboSubType.getSelectedItem()};
        }
        else{
            // Eighteen SET columns plus the WHERE make 19 placeholders, and values lists them in
            // the same order with strID last.
            strSQL="UPDATE brainLesion SET subjectType = ?, lAmyDamage = ?, rAmyDamage = ?, "+
                    "lOrbDamage = ?, rOrbDamage = ?, lDorDamage = ?, rDorDamage = ?, lHemDamage = ?, rHemDamage = ?, "+
                    "lBasDamage = ?, rBasDamage = ?, amyComment = ?, orbComment = ?, dorComment = ?, hemComment = ?, basComment = ?, comment = ?, "+
                    "subjectSubType = ? WHERE subID = ?";
            values=new String[]{(String)cboType.getSelectedItem(), (String)cboAmyLeft.getSelectedItem(), (String)cboAmyRight.getSelectedItem(),
                    (String)cboOrbLeft.getSelectedItem(), (String)cboOrbRight.getSelectedItem(),
                    (String)cboDorLeft.getSelectedItem(), (String)cboDorRight.getSelectedItem(), (String)cboHemLeft.getSelectedItem(), (String)cboHemRight.getSelectedItem(),
                    (String)cboBasLeft.getSelectedItem(),
                    (String)cboBasRight.getSelectedItem(), txtAmy.getText(), txtOrb.getText(),
                    txtDor.getText(), txtHem.getText(), txtBas.getText(), txtComment.getText(),
                    (String)cboSubType.getSelectedItem(), strID};
        }

        //always wrap a try/catch around SQL statements to catch any SQL problems
        try{
            // Each values[i] binds to parameter i+1 because JDBC numbers parameters from 1; in the
            // UPDATE, values[18], which is strID, lands on placeholder 19, the subID in the WHERE
            // clause.
            PreparedStatement pstSQL = conData.prepareStatement(strSQL);
            for (int i=0; i<values.length; i++){
                pstSQL.setString(i+1, values[i]);
            }
            // The returned row count is not used, so an UPDATE that matches no row still counts as
            // a save and the form closes.
            pstSQL.executeUpdate();
        }
        catch (SQLException e){
            e.printStackTrace();
            // The message box has no parent component, and the stack trace printed just before it
            // holds the SQL error details.
            JOptionPane.showMessageDialog(null, "There has been an error saving the brain lesion details.", "Database Error", JOptionPane.ERROR_MESSAGE);
            return;
        }
        // The form closes only once the save succeeded; an SQL failure is shown and leaves the
        // entries on the form.
        CloseClass();  //close the form once saved the data.


    }

    /**
     * 
     * Method to close the form if cancel is pressed
     * @param evt - associated action event.
     */
    private void cmdCancelActionPerformed(ActionEvent evt) {
        // Closes without writing anything, so edits made on the form are dropped.
        CloseClass();
    }

    /**
     * Shared by both buttons; setClosed(true) goes through the internal frame's vetoable closed
     * property, so a listener that vetoes it leaves the frame open and the exception is only
     * printed.
     */
    private void CloseClass(){
        try{
            this.setClosed(true);
        }
        catch (PropertyVetoException e){
            e.printStackTrace();
        }
    }    
}
