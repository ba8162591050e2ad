package subjectData;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.swing.JDesktopPane;
import javax.swing.JFileChooser;
import javax.swing.JLayeredPane;
import javax.swing.JOptionPane;

public class MovieData extends javax.swing.JInternalFrame {
  static final int intBUFFER = 2048;

  Connection conData;
  Statement stmSQL;

  /** Creates new form MovieData */
  public MovieData () {
    initComponents();
    // Add the driver.
    try {
      Class.forName ( "org.gjt.mm.mysql.Driver" );
    } catch (Exception e) {
    }
    // Set connection.
    try {
      conData = DriverManager.getConnection("jdbc:mysql://localhost/subjectData", "root", "");
    } catch (java.sql.SQLException e) {
  e.printStackTrace();
      JOptionPane.showMessageDialog(null, "There has been an error connecting to the database.", "Database Error", JOptionPane.ERROR_MESSAGE);
      return;
    }
    FillCombos ();
  }

  private void FillCombos () {
    String strNames = "";
    String strTemp = "";

    cboSubject.removeAllItems();
    cboMovie.removeAllItems ();
    cboCondition.removeAllItems ();
    
    try {
      // Create statement. 
      stmSQL = conData.createStatement ();
      // Get records. 
  ResultSet rssSubjects = stmSQL.executeQuery ( "SELECT subID, PPG, firstName, middleInitial, lastName FROM subject ORDER BY lastName, PPG" );
  cboSubject.addItem( "" );
  while ( rssSubjects.next() ) {
    strTemp = rssSubjects.getString( "PPG" );
    if ( !strTemp.equals("") ) {
      strNames = rssSubjects.getInt("subID") + ": " + strTemp;
    } else {
      
      strNames = rssSubjects.getInt("subID") + ": " + rssSubjects.getString("lastName") + ", " + rssSubjects.getString("firstName") + " " + rssSubjects.getString("middleInitial") + ".";
    }
    cboSubject.addItem( strNames );
        }
    } catch ( java.sql.SQLException e ) {
  e.printStackTrace();
    }
      
    try {
      // Create statement. 
      stmSQL = conData.createStatement ();
      // Get records. 
  ResultSet rssSubjects = stmSQL.executeQuery ( "SELECT boxChoice FROM comboBoxes WHERE boxID = 'Movies' ORDER BY boxChoice" );
  cboMovie.addItem( "" );
  while ( rssSubjects.next() ) {
    cboMovie.addItem( rssSubjects.getString( "boxChoice" ) );
  }
    } catch ( java.sql.SQLException e ) {
  e.printStackTrace();
    }
    
    try {
      // Create statement. 
      stmSQL = conData.createStatement ();
      // Get records. 
  ResultSet rssSubjects = stmSQL.executeQuery ( "SELECT boxChoice FROM comboBoxes WHERE boxID = 'Condition' ORDER BY boxChoice");
  cboCondition.addItem( "" );
  while ( rssSubjects.next() ) {
    cboCondition.addItem( rssSubjects.getString( "boxChoice" ) );
  }
    } catch ( java.sql.SQLException e ) {
  e.printStackTrace();
    }
  }

  private void initComponents() {
    cmdOK = new javax.swing.JButton();
    cmdCancel = new javax.swing.JButton();
    lblAdded = new javax.swing.JLabel();
    cmdAddNew = new javax.swing.JButton();
    lblSubject = new javax.swing.JLabel();
    cboSubject = new javax.swing.JComboBox();
    lblSession = new javax.swing.JLabel();
    cboSession = new javax.swing.JComboBox();
    jSeparator1 = new javax.swing.JSeparator();
    cmdDelete = new javax.swing.JButton();
    jSeparator2 = new javax.swing.JSeparator();
    jScrollPane1 = new javax.swing.JScrollPane();
    lstSessions = new javax.swing.JList();
    pnlMovie = new javax.swing.JPanel();
    lblDot = new javax.swing.JLabel();
    cboMinute = new javax.swing.JComboBox();
    cboMinute.addItem( "00" );
    cboMinute.addItem( "05" );
    for ( int intC = 10; intC < 65; intC += 5 ) {
      cboMinute.addItem( intC + "" );
    }
    txtComment = new javax.swing.JTextArea();
    cboCondition = new javax.swing.JComboBox();
    lblMovie = new javax.swing.JLabel();
    cboHour = new javax.swing.JComboBox();
    for ( int intC = 0; intC < 10; intC++ ) {
      cboHour.addItem( "0" + intC );
    }
    for ( int intC = 10; intC < 25; intC++ ) {
      cboHour.addItem( intC + "" );
    }
    lblTime = new javax.swing.JLabel();
    cboMovie = new javax.swing.JComboBox();
    cmdSetFile = new javax.swing.JButton();
    txtSetFile = new javax.swing.JTextField();
    lblComment = new javax.swing.JLabel();
    lblCondition = new javax.swing.JLabel();
    lblSetFile = new javax.swing.JLabel();

    getContentPane().setLayout(new java.awt.GridBagLayout());

    setMaximizable(true);
    setTitle("Data for a Movie Viewing");
    setIconifiable(true);
    setResizable(true);
    setPreferredSize(new java.awt.Dimension(800, 445));
    cmdOK.setText("OK");
    cmdOK.setEnabled(false);
    cmdOK.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        cmdOKActionPerformed(evt);
      }
    });

    java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx = 4;
    gridBagConstraints1.gridy = 7;
    gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
    getContentPane().add(cmdOK, gridBagConstraints1);

    cmdCancel.setText("Close");
    cmdCancel.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        cmdCancelActionPerformed(evt);
      }
    });

    gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx = 3;
    gridBagConstraints1.gridy = 7;
    gridBagConstraints1.anchor = java.awt.GridBagConstraints.EAST;
    gridBagConstraints1.insets = new java.awt.Insets(0, 0, 0, 5);
    getContentPane().add(cmdCancel, gridBagConstraints1);

    lblAdded.setText("data added for this session:");
    gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 1;
    gridBagConstraints1.gridwidth = 2;
    gridBagConstraints1.ipady = 2;
    gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints1.insets = new java.awt.Insets(15, 0, 5, 0);
    getContentPane().add(lblAdded, gridBagConstraints1);

    cmdAddNew.setMnemonic('\u0001');
    cmdAddNew.setText("Add or Edit this Session's Data");
    cmdAddNew.setEnabled(false);
    cmdAddNew.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        cmdAddNewActionPerformed(evt);
      }
    });

    gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx = 3;
    gridBagConstraints1.gridy = 2;
    gridBagConstraints1.gridwidth = 2;
    gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints1.insets = new java.awt.Insets(5, 2, 0, 0);
    getContentPane().add(cmdAddNew, gridBagConstraints1);

    lblSubject.setText("select subject:");
    gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 0;
    gridBagConstraints1.ipadx = 2;
    getContentPane().add(lblSubject, gridBagConstraints1);

    cboSubject.addItemListener(new java.awt.event.ItemListener() {
      public void itemStateChanged(java.awt.event.ItemEvent evt) {
        cboSubjectItemStateChanged(evt);
      }
    });

    gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx = 1;
    gridBagConstraints1.gridy = 0;
    gridBagConstraints1.ipadx = 2;
    gridBagConstraints1.ipady = 2;
    gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
    getContentPane().add(cboSubject, gridBagConstraints1);

    lblSession.setText("select session:  ");
    gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.anchor = java.awt.GridBagConstraints.EAST;
    gridBagConstraints1.insets = new java.awt.Insets(0, 0, 0, 2);
    getContentPane().add(lblSession, gridBagConstraints1);

    cboSession.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        cboSessionActionPerformed(evt);
      }
    });
    cboSession.addItemListener(new java.awt.event.ItemListener() {
      public void itemStateChanged(java.awt.event.ItemEvent evt) {
        cboSessionItemStateChanged(evt);
      }
    });

    gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx = 3;
    gridBagConstraints1.gridy = 0;
    gridBagConstraints1.gridwidth = 2;
    gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
    getContentPane().add(cboSession, gridBagConstraints1);

    jSeparator1.setPreferredSize(new java.awt.Dimension(400, 4));
    jSeparator1.setMinimumSize(new java.awt.Dimension(400, 4));
    jSeparator1.setAlignmentY(1.0F);
    jSeparator1.setMaximumSize(new java.awt.Dimension(400, 4));
    gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 4;
    gridBagConstraints1.gridwidth = 4;
    gridBagConstraints1.insets = new java.awt.Insets(4, 0, 4, 0);
    getContentPane().add(jSeparator1, gridBagConstraints1);

    cmdDelete.setText("Delete This Session's Data");
    cmdDelete.setEnabled(false);
    cmdDelete.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        cmdDeleteActionPerformed(evt);
      }
    });

    gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx = 3;
    gridBagConstraints1.gridy = 3;
    gridBagConstraints1.gridwidth = 2;
    gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints1.insets = new java.awt.Insets(5, 2, 5, 0);
    getContentPane().add(cmdDelete, gridBagConstraints1);

    jSeparator2.setPreferredSize(new java.awt.Dimension(400, 4));
    jSeparator2.setMinimumSize(new java.awt.Dimension(400, 4));
    jSeparator2.setAlignmentY(1.0F);
    jSeparator2.setMaximumSize(new java.awt.Dimension(400, 4));
    gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 6;
    gridBagConstraints1.gridwidth = 4;
    gridBagConstraints1.insets = new java.awt.Insets(4, 0, 4, 0);
    getContentPane().add(jSeparator2, gridBagConstraints1);

    jScrollPane1.setPreferredSize(new java.awt.Dimension(250, 100));
    jScrollPane1.setMinimumSize(new java.awt.Dimension(250, 100));
    lstSessions.setBorder(new javax.swing.border.EtchedBorder());
    lstSessions.setModel(new javax.swing.AbstractListModel() {
      String[] strings = { "Item 1", "Item 2", "Item 3", "Item 4", "Item 5" };
      public int getSize() { return strings.length; }
      public Object getElementAt(int i) { return strings[i]; }
    });
    lstSessions.setPreferredSize(new java.awt.Dimension(90, 20));
    lstSessions.setMaximumSize(new java.awt.Dimension(250, 100));
    lstSessions.setVisibleRowCount(5);
    lstSessions.setEnabled(false);
    lstSessions.addMouseListener(new java.awt.event.MouseListener() {
      public void mouseClicked(java.awt.event.MouseEvent evt) {
        lstSessionsMouseClicked(evt);
      }
      public void mousePressed(java.awt.event.MouseEvent evt) {
      }
      public void mouseReleased(java.awt.event.MouseEvent evt) {
      }
      public void mouseEntered(java.awt.event.MouseEvent evt) {
      }
      public void mouseExited(java.awt.event.MouseEvent evt) {
      }
    });

    jScrollPane1.setViewportView(lstSessions);

    gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 2;
    gridBagConstraints1.gridwidth = 3;
    gridBagConstraints1.gridheight = 2;
    gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTHWEST;
    getContentPane().add(jScrollPane1, gridBagConstraints1);

    pnlMovie.setLayout(new java.awt.GridBagLayout());

    pnlMovie.setBorder(new javax.swing.border.TitledBorder("movieData"));
    pnlMovie.setMinimumSize(new java.awt.Dimension(626, 193));
    pnlMovie.setVisible(false);
    lblDot.setText(":");
    gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx = 4;
    gridBagConstraints1.gridy = 0;
    pnlMovie.add(lblDot, gridBagConstraints1);

    gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx = 5;
    gridBagConstraints1.gridy = 0;
    gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints1.insets = new java.awt.Insets(2, 1, 0, 0);
    pnlMovie.add(cboMinute, gridBagConstraints1);

    txtComment.setPreferredSize(new java.awt.Dimension(350, 100));
    txtComment.setDoubleBuffered(true);
    txtComment.setMinimumSize(new java.awt.Dimension(350, 100));
    gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx = 1;
    gridBagConstraints1.gridy = 2;
    gridBagConstraints1.gridwidth = 5;
    gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints1.insets = new java.awt.Insets(2, 1, 2, 0);
    pnlMovie.add(txtComment, gridBagConstraints1);

    gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx = 1;
    gridBagConstraints1.gridy = 1;
    gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints1.insets = new java.awt.Insets(2, 0, 2, 0);
    pnlMovie.add(cboCondition, gridBagConstraints1);

    lblMovie.setText("Movie:  ");
    gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 0;
    gridBagConstraints1.anchor = java.awt.GridBagConstraints.EAST;
    gridBagConstraints1.insets = new java.awt.Insets(2, 0, 0, 2);
    pnlMovie.add(lblMovie, gridBagConstraints1);

    gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx = 3;
    gridBagConstraints1.gridy = 0;
    gridBagConstraints1.anchor = java.awt.GridBagConstraints.EAST;
    gridBagConstraints1.insets = new java.awt.Insets(2, 0, 0, 1);
    pnlMovie.add(cboHour, gridBagConstraints1);

    lblTime.setText("Start Time:  ");
    gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx = 2;
    gridBagConstraints1.gridy = 0;
    gridBagConstraints1.anchor = java.awt.GridBagConstraints.EAST;
    gridBagConstraints1.insets = new java.awt.Insets(2, 0, 0, 3);
    pnlMovie.add(lblTime, gridBagConstraints1);

    cboMovie.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
    gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx = 1;
    gridBagConstraints1.gridy = 0;
    gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints1.insets = new java.awt.Insets(2, 0, 2, 0);
    pnlMovie.add(cboMovie, gridBagConstraints1);

    cmdSetFile.setText("Set Data File");
    cmdSetFile.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        cmdSetFileActionPerformed(evt);
      }
    });

    gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx = 3;
    gridBagConstraints1.gridy = 3;
    gridBagConstraints1.gridwidth = 3;
    gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints1.insets = new java.awt.Insets(0, 2, 0, 0);
    pnlMovie.add(cmdSetFile, gridBagConstraints1);

    txtSetFile.setPreferredSize(new java.awt.Dimension(250, 21));
    txtSetFile.setMinimumSize(new java.awt.Dimension(250, 21));
    gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx = 1;
    gridBagConstraints1.gridy = 3;
    gridBagConstraints1.gridwidth = 2;
    pnlMovie.add(txtSetFile, gridBagConstraints1);

    lblComment.setText("Comment:  ");
    gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 2;
    gridBagConstraints1.anchor = java.awt.GridBagConstraints.EAST;
    gridBagConstraints1.insets = new java.awt.Insets(0, 0, 0, 2);
    pnlMovie.add(lblComment, gridBagConstraints1);

    lblCondition.setText("Condition:  ");
    gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 1;
    gridBagConstraints1.anchor = java.awt.GridBagConstraints.EAST;
    gridBagConstraints1.insets = new java.awt.Insets(2, 0, 0, 2);
    pnlMovie.add(lblCondition, gridBagConstraints1);

    lblSetFile.setText("Text Data File:  ");
    gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 3;
    gridBagConstraints1.anchor = java.awt.GridBagConstraints.EAST;
    gridBagConstraints1.insets = new java.awt.Insets(0, 0, 0, 2);
    pnlMovie.add(lblSetFile, gridBagConstraints1);

    gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 5;
    gridBagConstraints1.gridwidth = 4;
    getContentPane().add(pnlMovie, gridBagConstraints1);

    pack();
  }//GEN-END:initComponents

  private void cboSessionActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cboSessionActionPerformed
  }//GEN-LAST:event_cboSessionActionPerformed

  private void cmdESetPathActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cmdESetPathActionPerformed
  }//GEN-LAST:event_cmdESetPathActionPerformed

    final void lstSessionsMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_lstSessionsMouseClicked
      cmdDelete.setEnabled( true );
    }//GEN-LAST:event_lstSessionsMouseClicked

  private void cmdCancelActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cmdCancelActionPerformed
    try {
      this.setClosed(true);
    } catch (java.beans.PropertyVetoException e) {
  e.printStackTrace();
    }
  }//GEN-LAST:event_cmdCancelActionPerformed

  private void cmdDeleteActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cmdDeleteActionPerformed
    String strTemp = "";
    String strType = "";

    strTemp = (String) cboSession.getSelectedItem();
    if ( strTemp.equals("") ) {
      JOptionPane.showMessageDialog(null, "Please select the session.", "Missing Data Error", JOptionPane.ERROR_MESSAGE);
      return;
    }
    strType = strTemp.substring(strTemp.indexOf("(") + 1, strTemp.indexOf(")"));
    if ( strType.equals("Movie Viewing") ) {
      DeleteMovieData ();
    }
  }//GEN-LAST:event_cmdDeleteActionPerformed

  private void DeleteMovieData () {
    int intAnswer = 0;
    String strTemp = "";
    String strSubID = "";
    String strSesID = "";
    String strTime = "";
    String strMovie = "";
    boolean bolMade = true;
    String strSQL = "";
    String strPath = "";

    strTemp = (String) cboSession.getSelectedItem();
    if ( strTemp.equals("") ) {
      JOptionPane.showMessageDialog(null, "Please select the session.", "Missing Data Error", JOptionPane.ERROR_MESSAGE);
      return;
    }
    strSesID = strTemp.substring( 0, strTemp.indexOf(":"));
    strTemp = (String) cboSubject.getSelectedItem();
    if ( strTemp.equals("") ) {
      JOptionPane.showMessageDialog(null, "Please select the subject.", "Missing Data Error", JOptionPane.ERROR_MESSAGE);
      return;
    }
    strSubID = strTemp.substring( 0, strTemp.indexOf(":") );
    strTemp = (String) lstSessions.getSelectedValue();
    if ( strTemp == null || strTemp.equals("") ) {
      JOptionPane.showMessageDialog(null, "Please select the movie session to delete.", "Missing Data Error", JOptionPane.ERROR_MESSAGE);
      return;
    }
    strTime = strTemp.substring( strTemp.indexOf(", ") + 2 );
    strMovie = strTemp.substring( 0, strTemp.indexOf(", ") );
    intAnswer = JOptionPane.showConfirmDialog(null,
      "The movie session " + strTemp + " will be permanently deleted from the database, including the data file. \n" +
      "  Are you sure you want to delete this?",  
      "File Delete Confirm",
      JOptionPane.YES_NO_OPTION);
    if (intAnswer != JOptionPane.YES_OPTION) {
      return;
    }
    try {
      //Get name of zip file.
      strSQL = "SELECT dataFile FROM movieData WHERE subID = ? AND sessionID = ? AND timeStarted = ? AND whichMovie = ?";
      // Create statement. 
      PreparedStatement pstSQL = conData.prepareStatement ( strSQL );
      pstSQL.setString ( 1, strSubID );
      pstSQL.setString ( 2, strSesID );
      pstSQL.setString ( 3, strTime );
      pstSQL.setString ( 4, strMovie );
      // Get records. 
      ResultSet rssSubjects = pstSQL.executeQuery ();
      rssSubjects.next();
      strPath = rssSubjects.getString ("dataFile");
    } catch ( java.sql.SQLException e ) {
  e.printStackTrace();
    }
    File fileZipPath = new File (strPath);
    if ( fileZipPath.exists() ) {
      bolMade = fileZipPath.delete();
    }
    if ( !(bolMade) ) {
      JOptionPane.showMessageDialog(null, "There has been an error deleting the previous file.  The old file was not deleted.", "File Deletion Error", JOptionPane.ERROR_MESSAGE);
      return;
    }
    try {
      // Create statement. 
      PreparedStatement pstSQL = conData.prepareStatement ( "DELETE FROM movieData WHERE subID = ? AND sessionID = ? AND timeStarted = ? AND whichMovie = ?" );
      pstSQL.setString ( 1, strSubID );
      pstSQL.setString ( 2, strSesID );
      pstSQL.setString ( 3, strTime );
      pstSQL.setString ( 4, strMovie );
      // Execute statement.
      pstSQL.executeUpdate();
    } catch ( java.sql.SQLException e ) {
  e.printStackTrace();
  JOptionPane.showMessageDialog(null, "There has been an error deleting the database entry.", "Database Deletion Error", JOptionPane.ERROR_MESSAGE);
      return;
    }
    UpdateListBox ();
    ResetMovieDataScreen ();
  }

  private void cboSessionItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_cboSessionItemStateChanged
    if (  ((String) cboSession.getSelectedItem() != "") &&
      (evt.getStateChange() == java.awt.event.ItemEvent.SELECTED) ) {
      lstSessions.setEnabled(true);
      UpdateListBox ();
    }
  }//GEN-LAST:event_cboSessionItemStateChanged

  private void UpdateListBox () {
    String strSQL = "";
    String strTemp = "";
    String strID = "";
    String strTime = "";
    String strType = "";
    String strMovie = "";
    int intSize = 0;

    strTemp = (String) cboSession.getSelectedItem();
    if ( strTemp.equals("") ) {
      JOptionPane.showMessageDialog(null, "Please select the session.", "Missing Data Error", JOptionPane.ERROR_MESSAGE);
      return;
    }
    strType = strTemp.substring(strTemp.indexOf("(") + 1, strTemp.indexOf(")"));
    strID = strTemp.substring( 0, strTemp.indexOf(":"));
    if (strType.equals ("Movie Viewing")) {
      strSQL = "SELECT timeStarted, whichMovie FROM movieData WHERE sessionID = ? ORDER BY timeStarted";
      try {
        PreparedStatement pstSQL = conData.prepareStatement ( strSQL, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY );
        pstSQL.setString ( 1, strID );
        // Count the rows first to size the list, then rewind and fill it.
        ResultSet rssSubjects = pstSQL.executeQuery ();
        while ( rssSubjects.next() ) {
          intSize++;
        }
        rssSubjects.beforeFirst();
        String strList [] = new String [intSize];
        intSize = 0;
        while ( rssSubjects.next() ) {
          strTime = rssSubjects.getString( "timeStarted" );
          strMovie = rssSubjects.getString( "whichMovie" );
          strList [intSize] = strMovie + ", " + strTime;
          intSize++;
        }
        lstSessions.setListData(strList);
      } catch ( java.sql.SQLException e ) {
    e.printStackTrace();
      }
    } else if (strType.equals ("Erica Sound Clips")) {
      strSQL = "SELECT timeStarted FROM ericaData WHERE sessionID = ? ORDER BY timeStarted";
      try {
        PreparedStatement pstSQL = conData.prepareStatement ( strSQL, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY );
        pstSQL.setString ( 1, strID );
        // Count the rows first to size the list, then rewind and fill it.
        ResultSet rssSubjects = pstSQL.executeQuery ();
        while ( rssSubjects.next() ) {
          intSize++;
        }
        rssSubjects.beforeFirst();
        String strList [] = new String [intSize];
        intSize = 0;
        while ( rssSubjects.next() ) {
          strTime = rssSubjects.getString( "timeStarted" );
          strList [intSize] = strTime;
          intSize++;
        }
        lstSessions.setListData(strList);
      } catch ( java.sql.SQLException e ) {
    e.printStackTrace();
      }
    }
  }

  private void cboSubjectItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_cboSubjectItemStateChanged
    String strSQL = "";
    String strDate = "";
    String strSubID = "";
    String strTemp = "";
    int intID = 0;

    if (  ((String) cboSubject.getSelectedItem() != "") &&
      (evt.getStateChange() == java.awt.event.ItemEvent.SELECTED) ) {
      cboSession.removeAllItems();
      cboSession.addItem( "" );
      strTemp = (String) cboSubject.getSelectedItem();
      strSubID = strTemp.substring( 0, strTemp.indexOf(":"));
      try {
        // Create statement. 
        strSQL = "SELECT sessionID, expDate, expType FROM session WHERE subID = ? ORDER BY expDate";
        PreparedStatement pstSQL = conData.prepareStatement ( strSQL );
        pstSQL.setString ( 1, strSubID );
        // Get records. 
        ResultSet rssSubjects = pstSQL.executeQuery ();
        while ( rssSubjects.next() ) {
          intID = rssSubjects.getInt( "sessionID" );
          strDate = rssSubjects.getString( "expDate" );
          cboSession.addItem( intID + ": " + strDate + " (" + rssSubjects.getString( "expType" ) + ")" );
        }
      } catch ( java.sql.SQLException e ) {
    e.printStackTrace();
      }
      cmdAddNew.setEnabled( true );
    }
  }//GEN-LAST:event_cboSubjectItemStateChanged

  private void cmdAddNewActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cmdAddNewActionPerformed
    String strTemp = "";
    String strType = "";
    String strTempName = "";
    String strTempID = "";
    String strSesID = "";

    strTemp = (String) cboSubject.getSelectedItem();
    if ( strTemp.length() < 1 ) {
      JOptionPane.showMessageDialog(null, "Please select the subject.", "Missing Data Error", JOptionPane.ERROR_MESSAGE);
      return;
    }
    strTemp = (String) cboSession.getSelectedItem();
    if ( strTemp.length() < 1 ) {
      JOptionPane.showMessageDialog(null, "Please select the session.", "Missing Data Error", JOptionPane.ERROR_MESSAGE);
      return;
    }
    strType = strTemp.substring(strTemp.indexOf("(") + 1, strTemp.indexOf(")"));
    if (strType.equals ("Movie Viewing")) {
      pnlMovie.setVisible( true );
    } else if (strType.equals ("Erica Sound Clips")) {
      strTemp = (String) cboSubject.getSelectedItem();
      strTempID = strTemp.substring( 0, strTemp.indexOf(":"));
      strTempName = strTemp.substring( strTemp.indexOf(":") + 2 );
      if ( strTemp.equals ("") ) {
        JOptionPane.showMessageDialog(null, "Please select the subject from the box.", "Missing Data Error", JOptionPane.ERROR_MESSAGE);
        return;
      }
      strTemp = (String) cboSession.getSelectedItem();
      strSesID = strTemp.substring( 0, strTemp.indexOf(":") );
      EricaData frmErica = new EricaData (strTempID, strTempName, strSesID);
      JDesktopPane contentPane = getDesktopPane();
      contentPane.add (frmErica, JLayeredPane.DEFAULT_LAYER);
      frmErica.setBounds ( 20, 20, 700, 580 );
      frmErica.show();
    }

    cmdOK.setEnabled( true );
  }//GEN-LAST:event_cmdAddNewActionPerformed

  private void cmdOKActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cmdOKActionPerformed
    String strTemp = "";
    String strType = "";

    strTemp = (String) cboSession.getSelectedItem();
    if ( strTemp.equals("") ) {
      JOptionPane.showMessageDialog(null, "Please select the session.", "Missing Data Error", JOptionPane.ERROR_MESSAGE);
      return;
    }
    strType = strTemp.substring(strTemp.indexOf("(") + 1, strTemp.indexOf(")"));
    if ( strType.equals("Movie Viewing") ) {
      EnterMovieData ();
    }
  }//GEN-LAST:event_cmdOKActionPerformed

  private void EnterMovieData () {
    String strMovie = "";
    String strCondition = "";
    String strHour = "";
    String strMinute = "";
    String strComment = "";
    String strPath = "";
    String strSubID = "";
    String strSesID = "";
    String strTime = "";
    String strZipPath = "";
    String strTemp = "";
    boolean bolMade = false;
    int intAnswer = 0;

    strTemp = (String) cboSession.getSelectedItem();
    if ( strTemp.equals("") ) {
      JOptionPane.showMessageDialog(null, "Please select the session.", "Missing Data Error", JOptionPane.ERROR_MESSAGE);
      return;
    }
    strSesID = strTemp.substring( 0, strTemp.indexOf(":"));
    strTemp = (String) cboSubject.getSelectedItem();
    if ( strTemp.equals("") ) {
      JOptionPane.showMessageDialog(null, "Please select the subject.", "Missing Data Error", JOptionPane.ERROR_MESSAGE);
      return;
    }
    strSubID = strTemp.substring( 0, strTemp.indexOf(":") );
    strMovie = (String) cboMovie.getSelectedItem();
    strCondition = (String) cboCondition.getSelectedItem();
    strMinute = (String) cboMinute.getSelectedItem();
    strHour = (String) cboHour.getSelectedItem(); 
    strComment = txtComment.getText();
    strPath = txtSetFile.getText();
    strTime = strHour + ":" + strMinute + ":00";
    strZipPath = "c:\\subjectData\\subject_" + strSubID + "\\session_" + strSesID + "\\" + strMovie + "_" + strHour + "_" + strMinute + ".zip";
    if ( strMovie.equals("") ) {
      JOptionPane.showMessageDialog(null, "Please select the movie.", "Missing Data Error", JOptionPane.ERROR_MESSAGE);
      return;
    }
    if ( strCondition.equals("") ) {
      JOptionPane.showMessageDialog(null, "Please select the condition.", "Missing Data Error", JOptionPane.ERROR_MESSAGE);
      return;
    }
    if ( strComment.equals("") ) {
      JOptionPane.showMessageDialog(null, "Please enter a comment.  If the movie was viewed without incident, please type OK in the comment box.", "Missing Data Error", JOptionPane.ERROR_MESSAGE);
      return;
    }
    if ( strPath.equals("") ) {
      JOptionPane.showMessageDialog(null, "Please indicate the path to the text data file by clicking the Set Data File button.", "Missing Data Error", JOptionPane.ERROR_MESSAGE);
      return;
    }

    // Make the subject/session directory if it doesn't exist yet.
    File fileZipPath = new File ("c:\\subjectData\\subject_" + strSubID + "\\session_" + strSesID + "\\");
    if ( !(fileZipPath.exists()) ) {
      bolMade = fileZipPath.mkdirs ();
      if (!(bolMade)) {
        JOptionPane.showMessageDialog(null, "There has been an error making the directory needed to store this subject's data.  The data was not stored.", "Directory Creation Error", JOptionPane.ERROR_MESSAGE);
        return;
      }
    }
    // On confirmation, replace an existing zip file and its database entry.
    fileZipPath = new File ("c:\\subjectData\\subject_" + strSubID + "\\session_" + strSesID + "\\" + strMovie + "_" + strHour + "_" + strMinute + ".zip");
    if ( fileZipPath.exists() ) {
      intAnswer = JOptionPane.showConfirmDialog(null,
        "A file with for this subject, this session, and this movie, at this time already exists.  If you are replacing the existing file click yes, otherwise click no and correct the subject, session, time, or movie.",  
        "File Delete Confirm",
        JOptionPane.YES_NO_OPTION);
      if (intAnswer != JOptionPane.YES_OPTION) {
        return;
      }
      bolMade = fileZipPath.delete();
      if ( !(bolMade) ) {
        JOptionPane.showMessageDialog(null, "There has been an error deleting the previous file.  The old file was not deleted.", "File Deletion Error", JOptionPane.ERROR_MESSAGE);
        return;
      }
      try {
        // Create statement. 
        PreparedStatement pstSQL = conData.prepareStatement ( "DELETE FROM movieData WHERE subID = ? AND sessionID = ? AND timeStarted = ? AND whichMovie = ?" );
        pstSQL.setString ( 1, strSubID );
        pstSQL.setString ( 2, strSesID );
        pstSQL.setString ( 3, strTime );
        pstSQL.setString ( 4, strMovie );
        // Execute statement.
  pstSQL.executeUpdate();
      } catch ( java.sql.SQLException e ) {
    e.printStackTrace();
        JOptionPane.showMessageDialog(null, "There has been an error deleting the previous database entry.", "Database Deletion Error", JOptionPane.ERROR_MESSAGE);
        return;
      }
    }

    if ( !ZipDataFile ( txtSetFile.getText(), strZipPath ) ) {
      return;
    }
    try {
      // Create statement. 
      PreparedStatement pstSQL = conData.prepareStatement ( "INSERT INTO movieData VALUES (?, ?, ?, ?, ?, ?, ?)" );
      pstSQL.setString ( 1, strSubID );
      pstSQL.setString ( 2, strSesID );
      pstSQL.setString ( 3, strTime );
      pstSQL.setString ( 4, strMovie );
      pstSQL.setString ( 5, strCondition );
      pstSQL.setString ( 6, strZipPath );
      pstSQL.setString ( 7, strComment );
      // Execute statement.
      pstSQL.executeUpdate();
    } catch ( java.sql.SQLException e ) {
  e.printStackTrace();
      new File ( strZipPath ).delete();
      JOptionPane.showMessageDialog(null, "There has been an error storing the database entry.  The data was not stored.", "Database Error", JOptionPane.ERROR_MESSAGE);
      return;
    }
    pnlMovie.setVisible ( false );
    ResetMovieDataScreen ();
    UpdateListBox ();
  }

  // Write the chosen text data file into a zip archive holding that one entry; on failure the
  // partial archive is removed, the user is told, and false is returned.
  static boolean ZipDataFile ( String strFile, String strZipPath ) {
    try ( BufferedInputStream origin = new BufferedInputStream( new FileInputStream( strFile ), intBUFFER );
          ZipOutputStream out = new ZipOutputStream( new BufferedOutputStream( new FileOutputStream( strZipPath ) ) ) ) {
      byte data[] = new byte[intBUFFER];

      ZipEntry entry = new ZipEntry( strFile );
      out.putNextEntry( entry );
      int count;
      while( (count = origin.read( data, 0, intBUFFER) ) != -1 ) {
        out.write( data, 0, count );
      }
    } catch( Exception e ) {
  e.printStackTrace();
      new File( strZipPath ).delete();
      JOptionPane.showMessageDialog(null, "There has been an error zipping the text data file.  The data was not stored.", "File Error", JOptionPane.ERROR_MESSAGE);
      return false;
    }
    return true;
  }

  private void ResetMovieDataScreen () {
    cboMovie.setSelectedIndex ( 0 );
    cboHour.setSelectedIndex ( 0 );
    cboMinute.setSelectedIndex ( 0 );
    cboCondition.setSelectedIndex ( 0 );
    txtComment.setText ( "" );
    txtSetFile.setText ( "" );
  }

  private void cmdSetFileActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cmdSetFileActionPerformed
    JFileChooser frmFileOpen = new JFileChooser();
    frmFileOpen.setApproveButtonText("Select Text File");
    int intResult = frmFileOpen.showOpenDialog( null );
    File fileChosen = frmFileOpen.getSelectedFile();
    if (intResult == JFileChooser.APPROVE_OPTION) {
      txtSetFile.setText( fileChosen.getPath() );
    }else if (intResult == JFileChooser.CANCEL_OPTION) {
      txtSetFile.setText( "" );
    }
  }//GEN-LAST:event_cmdSetFileActionPerformed

  // Variables declaration - do not modify//GEN-BEGIN:variables
  private javax.swing.JComboBox cboCondition;
  private javax.swing.JComboBox cboHour;
  private javax.swing.JComboBox cboMinute;
  private javax.swing.JComboBox cboMovie;
  private javax.swing.JComboBox cboSession;
  private javax.swing.JComboBox cboSubject;
  private javax.swing.JButton cmdAddNew;
  private javax.swing.JButton cmdCancel;
  private javax.swing.JButton cmdDelete;
  private javax.swing.JButton cmdOK;
  private javax.swing.JButton cmdSetFile;
  private javax.swing.JScrollPane jScrollPane1;
  private javax.swing.JSeparator jSeparator1;
  private javax.swing.JSeparator jSeparator2;
  private javax.swing.JLabel lblAdded;
  private javax.swing.JLabel lblComment;
  private javax.swing.JLabel lblCondition;
  private javax.swing.JLabel lblDot;
  private javax.swing.JLabel lblMovie;
  private javax.swing.JLabel lblSession;
  private javax.swing.JLabel lblSetFile;
  private javax.swing.JLabel lblSubject;
  private javax.swing.JLabel lblTime;
  private javax.swing.JList lstSessions;
  private javax.swing.JPanel pnlMovie;
  private javax.swing.JTextArea txtComment;
  private javax.swing.JTextField txtSetFile;
  // End of variables declaration//GEN-END:variables

}
