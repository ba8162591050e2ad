/*
 * Shows an internal-frame form for one subject's background neuropsychological test results and
 * saves it to the neuropsych table. The constructor lays out the form, gets the database
 * connection, then queries the table by subject ID. A found row fills the fields and relabels the
 * OK button "Update"; otherwise the button is relabelled "Add". Pressing OK reads every field,
 * checks each of the ten dates with CheckDate, then runs an INSERT or UPDATE chosen by that label
 * and closes the frame on success. The button label is the only state carried from the load step
 * to the save step, and the subject ID keys every query.
 */
package subjectData;

import java.awt.Dimension;
import java.awt.Font;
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
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JSeparator;
import javax.swing.JTextField;

/**
 * One instance edits one subject. strID is fixed at construction and used as subID in the SELECT
 * and in both save statements. The Swing components are declared at the end of the class and are
 * created in initComponents.
 */
public class BackgroundNeuro extends JInternalFrame 
{
	/**
	 * Subject key. It is the SELECT's only parameter, the first INSERT value and the last UPDATE
	 * parameter, so it must be assigned before FillScreen runs.
	 */
	private String strID = "";
	private String strSubName = "";
	/**
	 * Connection shared by FillScreen and cmdOKActionPerformed. The driver load and
	 * getDatabaseConnection sit in one try block, so if the driver load throws, conData is never
	 * assigned.
	 */
	Connection conData;
	Statement stmSQL;	


	/**
	 * Builds the components first, because FillScreen writes into them and sets the OK label. The
	 * ID and title are assigned before FillScreen because its query binds strID.
	 */
	public BackgroundNeuro(String strPassed, String strName) 
	{
		initComponents();
		
		try
		{
			// Loading the driver class by name runs its static initializer, which registers it
			// with DriverManager before the connection is requested.
			Class.forName("org.gjt.mm.mysql.Driver");
			conData = SubjectData.getDatabaseConnection();
		}
		catch(Exception e)
		{
			// Failures here are only printed; construction goes on to FillScreen with whatever
			// conData holds.
			e.printStackTrace();
		}

		strID = strPassed;
		strSubName = strName;
		setTitle("Background Neuropsychological Details for subject " + strID + ": " + strName);
		
		// Decides Add versus Update by whether a row exists for strID; cmdOKActionPerformed
		// depends on the label this sets.
		FillScreen();
		
	}

	/**
	 * Lays the form out on a GridBagLayout. Row 0 holds the date-format hint and row 1 a
	 * separator, both spanning all five columns. Row 2 holds the column headings. Rows 3 to 12
	 * each hold one test as label, score, date and comment in columns 0 to 3. Row 13 holds the
	 * general comment and row 14 the Cancel and OK buttons.
	 */
	private void initComponents() 
	{
    
        lblVIQ = new JLabel();
        lblPIQ = new JLabel();
        lblFIQ = new JLabel();
        txtVIQ = new JTextField();
        txtPIQ = new JTextField();
        txtFIQ = new JTextField();
        txtVdate = new JTextField();
        txtPdate = new JTextField();
        txtFdate = new JTextField();
        txtVcomment = new JTextField();
        txtPcomment = new JTextField();
        txtFcomment = new JTextField();
        lblScore = new JLabel();
        lblDate = new JLabel();
        lblComment = new JLabel();
        lblType = new JLabel();
        lblBDI = new JLabel();
        lblWickslow1 = new JLabel();
        lblAVLT3 = new JLabel();
        lblBenton = new JLabel();
        txtBDIscore = new JTextField();
        txtBDIdate = new JTextField();
        txtBDIcomment = new JTextField();
        txtBentonScore = new JTextField();
        txtBentonDate = new JTextField();
        txtBentonComment = new JTextField();
        lblWickslow2 = new JLabel();
        lblAVLT2 = new JLabel();
        lblAVLT1 = new JLabel();
        txtWick1 = new JTextField();
        txtWick2 = new JTextField();
        txtAVLT1 = new JTextField();
        txtAVLT2 = new JTextField();
        txtAVLT3 = new JTextField();
        txtWickDate1 = new JTextField();
        txtWickDate2 = new JTextField();
        txtAVLTdate1 = new JTextField();
        txtAVLTdate2 = new JTextField();
        txtAVLTdate3 = new JTextField();
        txtWickComm1 = new JTextField();
        txtWickComm2 = new JTextField();
        txtAVLTcomm1 = new JTextField();
        txtAVLTcomm2 = new JTextField();
        txtAVLTcomm3 = new JTextField();
        lblGenComment = new JLabel();
        txtComment = new JTextField();
        cmdCancel = new JButton();
        cmdOK = new JButton();
        lblDateHelp = new JLabel();
        jSeparator1 = new JSeparator();
        
        getContentPane().setLayout(new GridBagLayout());

        setIconifiable(true);
        setMaximizable(true);
        setResizable(true);
        setFrameIcon(null);
        
        lblVIQ.setText("verbal IQ");
        // Each component gets a fresh GridBagConstraints, so insets, gridwidth or anchor set for
        // one component never carry over to the next add.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        getContentPane().add(lblVIQ, gridBagConstraints);

        lblPIQ.setText("performance IQ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        getContentPane().add(lblPIQ, gridBagConstraints);

        lblFIQ.setText("full scale IQ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        getContentPane().add(lblFIQ, gridBagConstraints);

        // Score fields shrink from 80 to 40 pixels wide when the frame is too small for preferred
        // sizes, date fields from 120 to 60 and comment fields from 300 to 200. Every entry field
        // is 26 pixels high, with 4 pixels of inset above and to the left.
        txtVIQ.setMinimumSize(new Dimension(40, 26));
        txtVIQ.setPreferredSize(new Dimension(80, 26));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new Insets(4, 4, 0, 0);
        getContentPane().add(txtVIQ, gridBagConstraints);

        txtPIQ.setMinimumSize(new Dimension(40, 26));
        txtPIQ.setPreferredSize(new Dimension(80, 26));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new Insets(4, 4, 0, 0);
        getContentPane().add(txtPIQ, gridBagConstraints);

        txtFIQ.setMinimumSize(new Dimension(40, 26));
        txtFIQ.setPreferredSize(new Dimension(80, 26));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.insets = new Insets(4, 4, 0, 0);
        getContentPane().add(txtFIQ, gridBagConstraints);

        txtVdate.setMinimumSize(new Dimension(60, 26));
        txtVdate.setPreferredSize(new Dimension(120, 26));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new Insets(4, 4, 0, 0);
        getContentPane().add(txtVdate, gridBagConstraints);

        txtPdate.setMinimumSize(new Dimension(60, 26));
        txtPdate.setPreferredSize(new Dimension(120, 26));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new Insets(4, 4, 0, 0);
        getContentPane().add(txtPdate, gridBagConstraints);

        txtFdate.setMinimumSize(new Dimension(60, 26));
        txtFdate.setPreferredSize(new Dimension(120, 26));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.insets = new Insets(4, 4, 0, 0);
        getContentPane().add(txtFdate, gridBagConstraints);

        txtVcomment.setMinimumSize(new Dimension(200, 26));
        txtVcomment.setPreferredSize(new Dimension(300, 26));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new Insets(4, 4, 0, 0);
        getContentPane().add(txtVcomment, gridBagConstraints);

        txtPcomment.setMinimumSize(new Dimension(200, 26));
        txtPcomment.setPreferredSize(new Dimension(300, 26));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new Insets(4, 4, 0, 0);
        getContentPane().add(txtPcomment, gridBagConstraints);

        txtFcomment.setMinimumSize(new Dimension(200, 26));
        txtFcomment.setPreferredSize(new Dimension(300, 26));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.insets = new Insets(4, 4, 0, 0);
        getContentPane().add(txtFcomment, gridBagConstraints);

        // The four headings in row 2 use bold italic 12-point Dialog so they stand apart from the
        // plain row labels below them.
        lblScore.setFont(new Font("Dialog", Font.BOLD | Font.ITALIC, 12));
        lblScore.setText("score");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        getContentPane().add(lblScore, gridBagConstraints);

        lblDate.setFont(new Font("Dialog", Font.BOLD | Font.ITALIC, 12));
        lblDate.setText("date");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        getContentPane().add(lblDate, gridBagConstraints);

        lblComment.setFont(new Font("Dialog", Font.BOLD | Font.ITALIC, 12));
        lblComment.setText("comment");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        getContentPane().add(lblComment, gridBagConstraints);

        lblType.setFont(new Font("Dialog", Font.BOLD | Font.ITALIC, 12));
        lblType.setText("type");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        getContentPane().add(lblType, gridBagConstraints);

        lblBDI.setText("BDI");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        getContentPane().add(lblBDI, gridBagConstraints);

        // Rows are not added in screen order: Benton Faces lands in row 7 between BDI and the
        // Wickslow rows, and AVLT3 is added before AVLT1 and AVLT2. Only gridx and gridy decide
        // where each component appears.
        lblWickslow1.setText("Wickslow1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        getContentPane().add(lblWickslow1, gridBagConstraints);

        lblAVLT3.setText("AVLT3");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        getContentPane().add(lblAVLT3, gridBagConstraints);

        lblBenton.setText("Benton Faces");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        getContentPane().add(lblBenton, gridBagConstraints);

        txtBDIscore.setMinimumSize(new Dimension(40, 26));
        txtBDIscore.setPreferredSize(new Dimension(80, 26));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.insets = new Insets(4, 4, 0, 0);
        getContentPane().add(txtBDIscore, gridBagConstraints);

        txtBDIdate.setMinimumSize(new Dimension(60, 26));
        txtBDIdate.setPreferredSize(new Dimension(120, 26));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.insets = new Insets(4, 4, 0, 0);
        getContentPane().add(txtBDIdate, gridBagConstraints);

        txtBDIcomment.setMinimumSize(new Dimension(200, 26));
        txtBDIcomment.setPreferredSize(new Dimension(300, 26));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.insets = new Insets(4, 4, 0, 0);
        getContentPane().add(txtBDIcomment, gridBagConstraints);

        txtBentonScore.setMinimumSize(new Dimension(40, 26));
        txtBentonScore.setPreferredSize(new Dimension(80, 26));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.insets = new Insets(4, 4, 0, 0);
        getContentPane().add(txtBentonScore, gridBagConstraints);

        txtBentonDate.setMinimumSize(new Dimension(60, 26));
        txtBentonDate.setPreferredSize(new Dimension(120, 26));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.insets = new Insets(4, 4, 0, 0);
        getContentPane().add(txtBentonDate, gridBagConstraints);

        txtBentonComment.setMinimumSize(new Dimension(200, 26));
        txtBentonComment.setPreferredSize(new Dimension(300, 26));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.insets = new Insets(4, 4, 0, 0);
        getContentPane().add(txtBentonComment, gridBagConstraints);

        lblWickslow2.setText("Wickslow2");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        getContentPane().add(lblWickslow2, gridBagConstraints);

        lblAVLT2.setText("AVLT2");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        getContentPane().add(lblAVLT2, gridBagConstraints);

        lblAVLT1.setText("AVLT1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        getContentPane().add(lblAVLT1, gridBagConstraints);

        txtWick1.setMinimumSize(new Dimension(40, 26));
        txtWick1.setPreferredSize(new Dimension(80, 26));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.insets = new Insets(4, 4, 0, 0);
        getContentPane().add(txtWick1, gridBagConstraints);

        txtWick2.setMinimumSize(new Dimension(40, 26));
        txtWick2.setPreferredSize(new Dimension(80, 26));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.insets = new Insets(4, 4, 0, 0);
        getContentPane().add(txtWick2, gridBagConstraints);

        txtAVLT1.setMinimumSize(new Dimension(40, 26));
        txtAVLT1.setPreferredSize(new Dimension(80, 26));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.insets = new Insets(4, 4, 0, 0);
        getContentPane().add(txtAVLT1, gridBagConstraints);

        txtAVLT2.setMinimumSize(new Dimension(40, 26));
        txtAVLT2.setPreferredSize(new Dimension(80, 26));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.insets = new Insets(4, 4, 0, 0);
        getContentPane().add(txtAVLT2, gridBagConstraints);

        txtAVLT3.setMinimumSize(new Dimension(40, 26));
        txtAVLT3.setPreferredSize(new Dimension(80, 26));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.insets = new Insets(4, 4, 0, 0);
        getContentPane().add(txtAVLT3, gridBagConstraints);

        txtWickDate1.setMinimumSize(new Dimension(60, 26));
        txtWickDate1.setPreferredSize(new Dimension(120, 26));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.insets = new Insets(4, 4, 0, 0);
        getContentPane().add(txtWickDate1, gridBagConstraints);

        txtWickDate2.setMinimumSize(new Dimension(60, 26));
        txtWickDate2.setPreferredSize(new Dimension(120, 26));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.insets = new Insets(4, 4, 0, 0);
        getContentPane().add(txtWickDate2, gridBagConstraints);

        txtAVLTdate1.setMinimumSize(new Dimension(60, 26));
        txtAVLTdate1.setPreferredSize(new Dimension(120, 26));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.insets = new Insets(4, 4, 0, 0);
        getContentPane().add(txtAVLTdate1, gridBagConstraints);

        txtAVLTdate2.setMinimumSize(new Dimension(60, 26));
        txtAVLTdate2.setPreferredSize(new Dimension(120, 26));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.insets = new Insets(4, 4, 0, 0);
        getContentPane().add(txtAVLTdate2, gridBagConstraints);

        txtAVLTdate3.setMinimumSize(new Dimension(60, 26));
        txtAVLTdate3.setPreferredSize(new Dimension(120, 26));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.insets = new Insets(4, 4, 0, 0);
        getContentPane().add(txtAVLTdate3, gridBagConstraints);

        txtWickComm1.setMinimumSize(new Dimension(200, 26));
        txtWickComm1.setPreferredSize(new Dimension(300, 26));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.insets = new Insets(4, 4, 0, 0);
        getContentPane().add(txtWickComm1, gridBagConstraints);

        txtWickComm2.setMinimumSize(new Dimension(200, 26));
        txtWickComm2.setPreferredSize(new Dimension(300, 26));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.insets = new Insets(4, 4, 0, 0);
        getContentPane().add(txtWickComm2, gridBagConstraints);

        txtAVLTcomm1.setMinimumSize(new Dimension(200, 26));
        txtAVLTcomm1.setPreferredSize(new Dimension(300, 26));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.insets = new Insets(4, 4, 0, 0);
        getContentPane().add(txtAVLTcomm1, gridBagConstraints);

        txtAVLTcomm2.setMinimumSize(new Dimension(200, 26));
        txtAVLTcomm2.setPreferredSize(new Dimension(300, 26));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.insets = new Insets(4, 4, 0, 0);
        getContentPane().add(txtAVLTcomm2, gridBagConstraints);

        txtAVLTcomm3.setMinimumSize(new Dimension(200, 26));
        txtAVLTcomm3.setPreferredSize(new Dimension(300, 26));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.insets = new Insets(4, 4, 0, 0);
        getContentPane().add(txtAVLTcomm3, gridBagConstraints);

        lblGenComment.setText("comments");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        getContentPane().add(lblGenComment, gridBagConstraints);

        // The general comment spans columns 1 to 3 and is anchored west. Its 510-pixel preferred
        // width is close to the 80 + 120 + 300 pixels of the score, date and comment columns plus
        // their insets.
        txtComment.setMinimumSize(new Dimension(300, 26));
        txtComment.setPreferredSize(new Dimension(510, 26));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(4, 4, 0, 0);
        getContentPane().add(txtComment, gridBagConstraints);

        cmdCancel.setText("Cancel");
        cmdCancel.addActionListener(new ActionListener() 
        {
            public void actionPerformed(ActionEvent evt) 
            {
                cmdCancelActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 14;
        // Cancel is anchored east in the wide comment column with a 4-pixel right inset, so it
        // sits against OK in column 4 rather than centred under the comment fields.
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(4, 0, 0, 4);
        getContentPane().add(cmdCancel, gridBagConstraints);

        // OK starts with the text "OK". FillScreen relabels it "Add" or "Update", and
        // cmdOKActionPerformed picks its statement by comparing against those two strings.
        cmdOK.setText("OK");
        cmdOK.addActionListener(new ActionListener() 
        {
            public void actionPerformed(ActionEvent evt) 
            {
                cmdOKActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.insets = new Insets(4, 4, 0, 0);
        getContentPane().add(cmdOK, gridBagConstraints);

        // This hint is the only on-screen statement of the format. The OK handler also treats "?"
        // as unknown, and CheckDate accepts an empty field.
        lblDateHelp.setText("Dates must be entered in the format yyyy-mm-dd.  If the date is unknown enter 0000-00-00.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 5;
        getContentPane().add(lblDateHelp, gridBagConstraints);

        jSeparator1.setMinimumSize(new Dimension(700, 2));
        jSeparator1.setPreferredSize(new Dimension(700, 2));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.insets = new Insets(5, 0, 10, 0);
        getContentPane().add(jSeparator1, gridBagConstraints);

        // pack must run after every add so the frame is sized to the preferred sizes of all
        // components.
        pack();
    }

    /**
     * Validates every date, then inserts or updates the subject's row and closes the frame. On the
     * first invalid date, or a database error, it returns with the frame still open, so the user
     * can correct the entry.
     * Scores and comments are passed through as typed, with no checks.
     */
    private void cmdOKActionPerformed(ActionEvent evt) 
    {
    	// strSQL and strParams stay empty unless the OK label is exactly "Add" or "Update"; only
    	// FillScreen sets it to either.
    	String strSQL = "";
    	String strTemp = "";
    	String[] strParams = {};
    	
        String strvIQscore = "";       
        String strvIQdate = "";       
        String strpIQscore = "";       
        String strpIQdate = "";
        String strfIQscore = "";
        String strfIQdate = "";
        
        String strvIQcomment = "";
        String strpIQcomment = "";
        String strfIQcomment = "";
        String strBDIscore = "";
        String strBDIdate = "";
        String strBDIcomment = "";
        String str1Wickscore = "";
        String str2Wickscore = "";
        String str1Wickdate = "";
        String str2Wickdate = "";
        String str1Wickcomment = "";
        String str2Wickcomment = "";
        String str1AVLTscore = "";
        String str2AVLTscore = "";
        String str3AVLTscore = "";
        String str1AVLTdate = "";
        String str2AVLTdate = "";
        String str3AVLTdate = "";
        String str1AVLTcomment = "";
        String str2AVLTcomment = "";
        String str3AVLTcomment = "";
        String strbentonScore = "";
        String strbentonDate = "";
        String strbentonComment = "";
        String strcomment = "";
        
        // get all the variables from the text boxes
        strvIQscore = txtVIQ.getText();
        // Values are taken exactly as typed, without trimming, so a date with a leading space such
        // as " 2004-03-15" fails CheckDate.
        strpIQscore = txtPIQ.getText();
        strfIQscore = txtFIQ.getText();
        strvIQdate = txtVdate.getText();
        strpIQdate = txtPdate.getText();
        strfIQdate = txtFdate.getText();
        strvIQcomment = txtVcomment.getText();
        strpIQcomment = txtPcomment.getText();
        strfIQcomment = txtFcomment.getText();
        strBDIscore = txtBDIscore.getText();
        strBDIdate = txtBDIdate.getText();
        strBDIcomment = txtBDIcomment.getText();
        str1Wickscore = txtWick1.getText();
        str2Wickscore = txtWick2.getText();
        str1Wickdate = txtWickDate1.getText();
        str2Wickdate = txtWickDate2.getText();
        str1Wickcomment = txtWickComm1.getText();
        str2Wickcomment = txtWickComm2.getText();
        str1AVLTscore = txtAVLT1.getText();
        str2AVLTscore = txtAVLT2.getText();
        str3AVLTscore = txtAVLT3.getText();
        str1AVLTdate = txtAVLTdate1.getText();
        str2AVLTdate = txtAVLTdate2.getText();
        str3AVLTdate = txtAVLTdate3.getText();
        strbentonScore = txtBentonScore.getText();
        strbentonDate = txtBentonDate.getText();
        strbentonComment = txtBentonComment.getText();
        strcomment = txtComment.getText();
        str1AVLTcomment = txtAVLTcomm1.getText();
        str2AVLTcomment = txtAVLTcomm2.getText();
        str3AVLTcomment = txtAVLTcomm3.getText();
        
        
        // check all dates; "?" stands for an unknown date
        if (strvIQdate.equals("?")) strvIQdate = "0000-00-00";
        else 
        {
            // A "?" date is rewritten to "0000-00-00" without calling CheckDate; any other text,
            // including an empty field, is checked. CheckDate shows its own dialog, so a false
            // result just ends the handler. Later dates go unchecked and nothing is written, and
            // the user sees at most one date error per press of OK, in this order.
            if (CheckDate(strvIQdate, "the Verbal IQ field") == false) return;
        }
        if (strpIQdate.equals("?")) strpIQdate = "0000-00-00";
        else 
        {
            if (CheckDate(strpIQdate, "the Performance IQ field") == false) return;
        }
        if (strfIQdate.equals("?")) strfIQdate = "0000-00-00";
        else
        {
            if (CheckDate(strfIQdate, "the Full IQ field") == false) return;
        }
        if (strBDIdate.equals("?")) strBDIdate = "0000-00-00";
        else 
        {
            if (CheckDate(strBDIdate, "the BDI field") == false) return;
        }
        if (str1Wickdate.equals("?")) str1Wickdate = "0000-00-00";
        else 
        {
            if (CheckDate(str1Wickdate, "the first Wickslow field") == false) return;
        }
        if (str2Wickdate.equals("?")) str2Wickdate = "0000-00-00";
        else 
        {
            if (CheckDate(str2Wickdate, "the second Wickslow field") == false) return;
        }
        if (str1AVLTdate.equals("?")) str1AVLTdate = "0000-00-00";
        else 
        {
            if (CheckDate(str1AVLTdate, "the first AVLT field") == false) return;
        }
        if (str2AVLTdate.equals("?")) str2AVLTdate = "0000-00-00";
        else 
        {
            if (CheckDate(str2AVLTdate, "the second AVLT field") == false) return;
        }
        if (str3AVLTdate.equals("?")) str3AVLTdate = "0000-00-00";
        else 
        {
            if (CheckDate(str3AVLTdate, "the third AVLT field") == false) return;
        }
        if (strbentonDate.equals("?")) strbentonDate = "0000-00-00";
        else 
        {
        	if (CheckDate(strbentonDate, "the Benton Faces field") == false) return;
        }

        // getLabel gives the same text as getText. The label is "Add" only when FillScreen found
        // no row for strID.
        if (cmdOK.getLabel().equals("Add")) 
        {
            // An INSERT without a column list binds values by position. Its 32 placeholders, four
            // lines of eight, and strParams must follow the table's column order: strID first,
            // then score, date and comment for each test, and the general comment last.
            strSQL = "INSERT INTO neuropsych VALUES (?, ?, ?, ?, ?, ?, ?, ?, ";
            strSQL = strSQL + "?, ?, ?, ?, ?, ?, ?, ?, ";
            strSQL = strSQL + "?, ?, ?, ?, ?, ?, ?, ?, ";
            strSQL = strSQL + "?, ?, ?, ?, ?, ?, ?, ?)";
            strParams = new String[] {strID, strvIQscore, strvIQdate, strvIQcomment, strpIQscore, strpIQdate,
                strpIQcomment, strfIQscore, strfIQdate, strfIQcomment, strBDIscore, strBDIdate, strBDIcomment,
                str1Wickscore, str1Wickdate, str1Wickcomment, str2Wickscore, str2Wickdate, str2Wickcomment,
                str1AVLTscore, str1AVLTdate, str1AVLTcomment, str2AVLTscore, str2AVLTdate, str2AVLTcomment,
                str3AVLTscore, str3AVLTdate, str3AVLTcomment, strbentonScore, strbentonDate, strbentonComment,
                strcomment};
            
        }
        else if (cmdOK.getLabel().equals("Update")) 
        {
            // 31 SET placeholders plus the subID in the WHERE clause make 32 parameters. strParams
            // keeps the insert order without the leading ID and moves strID to the end to match
            // the WHERE placeholder. Reordering a SET pair means reordering the array too.
            strSQL = "UPDATE neuropsych SET vIQscore = ?, ";
            strSQL = strSQL + "vIQdate = ?, vIQcomment = ?, ";
            strSQL = strSQL + "pIQscore = ?, pIQdate = ?, ";
            strSQL = strSQL + "pIQcomment = ?, fIQscore = ?, ";
            strSQL = strSQL + "fIQdate = ?, fIQcomment = ?, ";
            strSQL = strSQL + "BDIscore = ?, BDIdate = ?, ";
            strSQL = strSQL + "BDIcomment = ?, 1Wickscore = ?, ";
            strSQL = strSQL + "1Wickdate = ?, 1Wickcomment = ?, ";
            strSQL = strSQL + "2Wickscore = ?, 2Wickdate = ?, ";
            strSQL = strSQL + "2Wickcomment = ?, 1AVLTscore = ?, ";
            strSQL = strSQL + "1AVLTdate = ?, 1AVLTcomment = ?, ";
            strSQL = strSQL + "2AVLTscore = ?, 2AVLTdate = ?, ";
            strSQL = strSQL + "2AVLTcomment = ?, 3AVLTscore = ?, ";
            strSQL = strSQL + "3AVLTdate = ?, 3AVLTcomment = ?, ";
            strSQL = strSQL + "bentonScore = ?, bentonDate = ?, ";
            strSQL = strSQL + "bentonComment = ?, comment = ? WHERE subID = ?";
            strParams = new String[] {strvIQscore, strvIQdate, strvIQcomment, strpIQscore, strpIQdate,
                strpIQcomment, strfIQscore, strfIQdate, strfIQcomment, strBDIscore, strBDIdate, strBDIcomment,
                str1Wickscore, str1Wickdate, str1Wickcomment, str2Wickscore, str2Wickdate, str2Wickcomment,
                str1AVLTscore, str1AVLTdate, str1AVLTcomment, str2AVLTscore, str2AVLTdate, str2AVLTcomment,
                str3AVLTscore, str3AVLTdate, str3AVLTcomment, strbentonScore, strbentonDate, strbentonComment,
                strcomment, strID};
        }
        
        // run the insert or update query
		try
		{
	        // JDBC parameter indexes start at 1, hence i + 1. Every value, scores and dates
	        // included, is bound with setString, so array position alone maps each field to its
	        // placeholder.
	        PreparedStatement pstSQL = conData.prepareStatement(strSQL);
	        for (int i = 0; i < strParams.length; i++)
	        {
	            pstSQL.setString(i + 1, strParams[i]);
	        }
	        pstSQL.executeUpdate();
		}
		catch(SQLException e)
		{
			e.printStackTrace();
			// A null parent centres the dialog on the screen rather than on this internal frame.
			JOptionPane.showMessageDialog(null, "There has been an error saving the neuropsychological details.", "Database Error", JOptionPane.ERROR_MESSAGE);
			return;
		}
        // The frame closes only once the statement succeeded; a SQLException is shown and leaves
        // the entries on the frame.
        try 
        {
            // setClosed fires a vetoable property change. If a listener vetoes it, the exception
            // is printed and the frame stays open, although the row has already been written.
            this.setClosed(true);
        }
        catch (PropertyVetoException e) 
        {
            e.printStackTrace();
        }
    }

    /**
     * Closes the frame without reading any field, so nothing typed is saved; a vetoed close is
     * only printed.
     */
    private void cmdCancelActionPerformed(ActionEvent evt) 
    {
        try 
        {
            this.setClosed(true);
        }
        catch (PropertyVetoException e) 
        {
            e.printStackTrace();
        }
    }


    // check that the date is correctly formatted    
    public static boolean CheckDate(String strTemp, String strBox)
    {
        // setup variables
        String strMonth = "";
        // Returns true for an accepted date. Every false result first shows a modal error dialog,
        // so callers only need to stop. It is static and needs no frame; strBox is text placed
        // into each message to name the field.
        String strDay = "";
        String strYear = "";
        boolean bolReturn = true;
        int intYear = 0;
        int intMonth = 0;
        int intDay = 0;
        
        // an empty or all-zero date is accepted as unknown
        if (strTemp.equals("0000-00-00") | strTemp.equals(""))
        {
            // Only this exact all-zero string is exempt: "0000-01-01" goes on through parsing and
            // fails the year range check.
            return true;
        }
        
        // The year is everything before the first hyphen, so a date with no hyphen at all, such as
        // "20040315", is rejected here.
        if (strTemp.indexOf("-") == -1)
        {
            JOptionPane.showMessageDialog(null, "The date in in " + strBox + " must be in the exact format yyyy-mm-dd.", "Missing Data Error", JOptionPane.ERROR_MESSAGE);
            return false;
        }
        else
        {
            strYear = strTemp.substring(0, strTemp.indexOf("-"));
        }
        // intYear briefly holds a cut position, not a year. For "2004-03-15" it is 5, leaving
        // "03-15" in strTemp, and it is overwritten by the parsed year below.
        intYear = strTemp.indexOf("-") + 1;
        strTemp = strTemp.substring(intYear);
        
        if (strTemp.indexOf("-") == -1)
        {
            JOptionPane.showMessageDialog(null, "The date in in " + strBox + " must be in the exact format yyyy-mm-dd.", "Missing Data Error", JOptionPane.ERROR_MESSAGE);
            return false;
        }
        else
        {
            // The month runs to the next hyphen and the day is everything after it, so "03-15"
            // gives month "03" and day "15". Extra hyphens stay in the day: "2004-03-15-01" yields
            // day "15-01", which fails to parse below.
            strMonth = strTemp.substring(0, strTemp.indexOf("-"));
            intYear = strTemp.indexOf("-") + 1;
            strDay = strTemp.substring(intYear);
        }
        
        // Parsing happens before the length checks. A non-numeric or empty part gets the exact
        // format message.
        try
        {
            // Integer.parseInt does not trim, so spaces around any part also end here with the
            // format message.
            intYear = Integer.parseInt(strYear);
            intMonth = Integer.parseInt(strMonth);
            intDay = Integer.parseInt(strDay);
        }
        catch (NumberFormatException e)
        {
            JOptionPane.showMessageDialog(null, "The date in in " + strBox + " must be in the exact format yyyy-mm-dd.", "Missing Data Error", JOptionPane.ERROR_MESSAGE);
            return false;
        }
        
        // Lengths are tested on the strings as typed. "2004-3-15" parses but fails here with the
        // month message, and "04-03-15" fails with the year message.
        if (strYear.length() != 4)
        {
            JOptionPane.showMessageDialog(null, "Please use four digits for the year in " + strBox + ". \nThe date must be in the exact format yyyy-mm-dd.", "Missing Data Error", JOptionPane.ERROR_MESSAGE);
            return false;
        }
        else if (strMonth.length() != 2)
        {
            JOptionPane.showMessageDialog(null, "Please use two digits for the month (01 to 12) in " + strBox + ". \nThe date must be in the exact format yyyy-mm-dd.", "Missing Data Error", JOptionPane.ERROR_MESSAGE);
            return false;
        }
        else if (strDay.length() != 2)
        {
            JOptionPane.showMessageDialog(null, "Please use two digits for the day (01 to 31) in " + strBox + ". \nThe date must be in the exact format yyyy-mm-dd.", "Missing Data Error", JOptionPane.ERROR_MESSAGE);
            return false;
        }
        else if (intYear < 1800 | intYear > 2200)
        {
            // A four-digit year outside 1800 to 2200, such as 1750, gets the same message as a
            // year of the wrong length.
            JOptionPane.showMessageDialog(null, "Please use four digits for the year in " + strBox + ". \nThe date must be in the exact format yyyy-mm-dd.", "Missing Data Error", JOptionPane.ERROR_MESSAGE);
            return false;
        }
        else if (intMonth < 1 | intMonth > 12)
        {
            // A month of "13" or "00" passes the length check, reaches here, and gets the
            // two-digit month wording.
            JOptionPane.showMessageDialog(null, "Please use two digits for the month (01 to 12) in " + strBox + ". \nThe date must be in the exact format yyyy-mm-dd.", "Missing Data Error", JOptionPane.ERROR_MESSAGE);
            return false;
        }
        else if (intDay < 1 | intDay > 31)
        {
            // The day is tested only against 1 to 31, not against the length of its month, so
            // "2004-02-31" returns true.
            JOptionPane.showMessageDialog(null, "Please use two digits for the day (01 to 31) in " + strBox + ". \nThe date must be in the exact format yyyy-mm-dd.", "Missing Data Error", JOptionPane.ERROR_MESSAGE);
            return false;
        }
        
        // Reached only when all six checks pass. For "2004-03-15", the lengths 4, 2 and 2 and the
        // values 2004, 3 and 15 are all accepted.
        return true;
    } // end CheckDate
    


	// fill the screen with any available data
	private void FillScreen()
	{
		// Runs once, from the constructor. It sets the OK label to "Update" when a row for strID
		// exists and to "Add" when none does. On a SQLException neither happens, so the label
		// stays "OK" and every field stays empty.
		String strSQL = "";
		ResultSet rssSubjects;
		
		strSQL = "SELECT * FROM neuropsych WHERE subID = ?";
		
		// do the query
		try
		{
			PreparedStatement pstSQL = conData.prepareStatement(strSQL);
			pstSQL.setString(1, strID);
			rssSubjects = pstSQL.executeQuery();
		
			// Only the first matching row is read. Columns are fetched by name, the same names the
			// UPDATE writes, so renaming a column means changing both places; the INSERT depends
			// on column order instead.
			if (rssSubjects.next())
			{
			    cmdOK.setText("Update");
				// Each column is read as text with getString, so scores and dates appear as the
				// driver renders them, and are later saved back from the same fields.
				txtVIQ.setText(rssSubjects.getString("vIQscore"));
				txtVdate.setText(rssSubjects.getString("vIQdate"));
				txtPIQ.setText(rssSubjects.getString("pIQscore"));
				txtPdate.setText(rssSubjects.getString("pIQdate"));
				txtFIQ.setText(rssSubjects.getString("fIQscore"));
				txtFdate.setText(rssSubjects.getString("fIQdate"));
				txtVcomment.setText(rssSubjects.getString("vIQcomment"));
				txtPcomment.setText(rssSubjects.getString("pIQcomment"));
				txtFcomment.setText(rssSubjects.getString("fIQcomment"));
				txtBDIscore.setText(rssSubjects.getString("BDIscore"));
				txtBDIdate.setText(rssSubjects.getString("BDIdate"));
				txtBDIcomment.setText(rssSubjects.getString("BDIcomment"));
				txtWick1.setText(rssSubjects.getString("1Wickscore"));
				txtWick2.setText(rssSubjects.getString("2Wickscore"));
				txtWickDate1.setText(rssSubjects.getString("1Wickdate"));
				txtWickDate2.setText(rssSubjects.getString("2Wickdate"));
				txtWickComm1.setText(rssSubjects.getString("1Wickcomment"));
				txtWickComm2.setText(rssSubjects.getString("2Wickcomment"));
				txtAVLT1.setText(rssSubjects.getString("1AVLTscore"));
				txtAVLT2.setText(rssSubjects.getString("2AVLTscore"));
				txtAVLT3.setText(rssSubjects.getString("3AVLTscore"));
				txtAVLTdate1.setText(rssSubjects.getString("1AVLTdate"));
				txtAVLTdate2.setText(rssSubjects.getString("2AVLTdate"));
				txtAVLTdate3.setText(rssSubjects.getString("3AVLTdate"));
				txtAVLTcomm1.setText(rssSubjects.getString("1AVLTcomment"));
				txtAVLTcomm2.setText(rssSubjects.getString("2AVLTcomment"));
				txtAVLTcomm3.setText(rssSubjects.getString("3AVLTcomment"));
				txtBentonScore.setText(rssSubjects.getString("bentonScore"));
				txtBentonDate.setText(rssSubjects.getString("bentonDate"));
				txtBentonComment.setText(rssSubjects.getString("bentonComment"));
				txtComment.setText(rssSubjects.getString("comment"));
			}
			else 
			{
			    // No row yet: the fields stay blank and OK will insert a new row for strID.
			    cmdOK.setText("Add");
			}
		}
		catch(SQLException e)
		{
			e.printStackTrace();
		}
	} // end FillScreen

    /**
     * Form components, all created by initComponents. FillScreen and cmdOKActionPerformed read and
     * write them, so both need initComponents to have run first.
     */
    private JButton cmdCancel;
    private JButton cmdOK;
    private JSeparator jSeparator1;
    private JLabel lblAVLT3;
    private JLabel lblAVLT2;
    private JLabel lblAVLT1;
    private JLabel lblBDI;
    private JLabel lblBenton;
    private JLabel lblComment;
    private JLabel lblDate;
    private JLabel lblDateHelp;
    private JLabel lblFIQ;
    private JLabel lblGenComment;
    private JLabel lblPIQ;
    private JLabel lblScore;
    private JLabel lblType;
    private JLabel lblVIQ;
    private JLabel lblWickslow1;
    private JLabel lblWickslow2;
    private JTextField txtAVLT1;
    private JTextField txtAVLT2;
    private JTextField txtAVLT3;
    private JTextField txtAVLTcomm1;
    private JTextField txtAVLTcomm2;
    private JTextField txtAVLTcomm3;
    private JTextField txtAVLTdate1;
    private JTextField txtAVLTdate2;
    private JTextField txtAVLTdate3;
    private JTextField txtBDIcomment;
    private JTextField txtBDIdate;
    private JTextField txtBDIscore;
    private JTextField txtBentonComment;
    private JTextField txtBentonDate;
    private JTextField txtBentonScore;
    private JTextField txtComment;
    private JTextField txtFIQ;
    private JTextField txtFcomment;
    private JTextField txtFdate;
    private JTextField txtPIQ;
    private JTextField txtPcomment;
    private JTextField txtPdate;
    private JTextField txtVIQ;
    private JTextField txtVcomment;
    private JTextField txtVdate;
    private JTextField txtWick1;
    private JTextField txtWick2;
    private JTextField txtWickComm1;
    private JTextField txtWickComm2;
    private JTextField txtWickDate1;
    private JTextField txtWickDate2;
}
