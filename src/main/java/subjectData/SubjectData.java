/*
 * Builds the main window of a Swing desktop application: a menu bar whose items each open a new
 * internal frame inside a desktop pane. At startup the constructor reads subjectDataConfig.txt to
 * get the database names and the save place, then opens the connect window. The database name,
 * user ID and password are static, set through setters and read by getDatabaseConnection, which
 * opens a MySQL connection from them. The class also offers static helpers that other frames can
 * call: SQL escaping, and time and date checks that show an error dialog and return false when the
 * input does not match.
 */
package subjectData;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JLayeredPane;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JSeparator;
import javax.swing.UIManager;

public class SubjectData extends JFrame
{
	// database connection data
	private static String strDBtoConnect = "";
	/**
	 * The three connection settings stay empty until the setters below are called, and
	 * getDatabaseConnection reads them on every call.
	 */
	private static String strDBPassword = "";
	private static String strDBUserID = "";

	// arraylist of database names
	private static ArrayList jcDBNames = new ArrayList();
	/**
	 * Stays empty unless the config file has a savePlace line with a non-empty value; when there
	 * are several, the last one wins.
	 */
	private static String strSavePlace = "";

	/** Creates new form SubjectData */
	public SubjectData()
	{
		// Must run first, because the lines below use mnuConnectToDatabase and desktopPane, which
		// are null until initComponents creates them.
		initComponents();

		// The image path is relative, so it resolves against the process working directory.
		setIconImage(Toolkit.getDefaultToolkit().getImage("ParasolSmall.gif"));

		// Ends the whole process if the config file is missing or unreadable, or if it has an
		// empty dbname entry; it runs before the connect window opens, so the name list is already
		// filled.
		readConfigurationFile();

		// doClick runs the menu item's action listener at once, so a connect frame is added to the
		// desktop before the main frame is shown.
		mnuConnectToDatabase.doClick(); // the connect to database window will pop up when program starts

		desktopPane.setSize(new Dimension(700, 600)); // set desktop size to 700 x 600
	}

	/**
	* This method is called from within the constructor to
	* initialize the form.
	*/
	private void initComponents() // GEN-BEGIN:initComponents
	{
		desktopPane = new JDesktopPane();
		menuBar = new JMenuBar();
		fileMenu = new JMenu();
		mnuComboBoxes = new JMenuItem();
		mnuConnectToDatabase = new JMenuItem();
		jSeparator1 = new JSeparator();
		exitMenuItem = new JMenuItem();
		editMenu = new JMenu();
		mnuAddSubject = new JMenuItem();
		mnuNewSession = new JMenuItem();
		viewMenu = new JMenu();
		mnuQuery = new JMenuItem();
		mnuDBKey = new JMenuItem();
		setTitle("Subject Database");
		// Closing the window goes through exitForm, which ends the JVM instead of just hiding the
		// frame.
		addWindowListener(
			new WindowAdapter()
			{
				public void windowClosing(WindowEvent evt)
				{
					exitForm(evt);
				}
			});
		desktopPane.setMinimumSize(new Dimension(800, 800));
		getContentPane().add(desktopPane, BorderLayout.CENTER);
		fileMenu.setMnemonic('F');
		fileMenu.setText("File");
		mnuComboBoxes.setText("Change Combobox Choices");
		mnuComboBoxes.addActionListener(
			new ActionListener()
			{
				public void actionPerformed(ActionEvent evt)
				{
					mnuComboBoxesActionPerformed(evt);
				}
			});
		fileMenu.add(mnuComboBoxes);
		mnuConnectToDatabase.setText("Connect to a database");
		mnuConnectToDatabase.addActionListener(
			new ActionListener()
			{
				public void actionPerformed(ActionEvent evt)
				{
					mnuConnectToDatabaseActionPerformed(evt);
				}
			});
		fileMenu.add(mnuConnectToDatabase);
		fileMenu.add(jSeparator1);
		exitMenuItem.setText("Exit");
		exitMenuItem.addActionListener(
			new ActionListener()
			{
				public void actionPerformed(ActionEvent evt)
				{
					exitMenuItemActionPerformed(evt);
				}
			});
		fileMenu.add(exitMenuItem);
		menuBar.add(fileMenu);
		// The mnemonic 'A' matches the first letter of "Alter Database".
		editMenu.setMnemonic('A');
		editMenu.setText("Alter Database");
		mnuAddSubject.setText("Work With Subjects");
		mnuAddSubject.addActionListener(
			new ActionListener()
			{
				public void actionPerformed(ActionEvent evt)
				{
					mnuAddSubjectActionPerformed(evt);
				}
			});
		editMenu.add(mnuAddSubject);
		mnuNewSession.setText("Work With Sessions");
		mnuNewSession.addActionListener(
			new ActionListener()
			{
				public void actionPerformed(ActionEvent evt)
				{
					mnuNewSessionActionPerformed(evt);
				}
			});
		editMenu.add(mnuNewSession);
		menuBar.add(editMenu);
		viewMenu.setMnemonic('V');
		viewMenu.setText("View");
		mnuQuery.setText("Query Database");
		mnuQuery.addActionListener(
			new ActionListener()
			{
				public void actionPerformed(ActionEvent evt)
				{
					mnuQueryActionPerformed(evt);
				}
			});
		viewMenu.add(mnuQuery);
		mnuDBKey.setText("Database Key");
		mnuDBKey.addActionListener(
			new ActionListener()
			{
				public void actionPerformed(ActionEvent evt)
				{
					mnuDBKeyActionPerformed(evt);
				}
			});
		viewMenu.add(mnuDBKey);
		menuBar.add(viewMenu);
		setJMenuBar(menuBar);
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		// Centres a 780 x 600 frame; on a 1280 x 1024 screen, x = (1280 - 780) / 2 = 250 and y =
		// (1024 - 600) / 2 = 212.
		setBounds((screenSize.width - 780) / 2, (screenSize.height - 600) / 2, 780, 600);
	} // GEN-END:initComponents
	/**
	 * Each click builds a new session frame, and nothing checks for an open one, so repeated
	 * clicks open separate copies.
	 */
	private void mnuNewSessionActionPerformed(ActionEvent evt) // GEN-FIRST:event_mnuNewSessionActionPerformed
	{
		frmSessionData frmSessionData1 = new frmSessionData();
		// JDesktopPane has no layout manager, so the frame is added at the default layer and then
		// placed by setBounds; without bounds it would have zero size.
		desktopPane.add(frmSessionData1, JLayeredPane.DEFAULT_LAYER);
		frmSessionData1.setFrameIcon(new ImageIcon("ParasolSmall.gif"));
		frmSessionData1.setBounds(20, 20, 656, 445);
		frmSessionData1.show();
	} // GEN-LAST:event_mnuNewSessionActionPerformed

	/**
	 * Also fired by the constructor through doClick, so one connect frame is open when the program
	 * starts.
	 */
	private void mnuConnectToDatabaseActionPerformed(ActionEvent evt) // GEN-FIRST:event_mnuConnectToDatabaseActionPerformed
	{
		frmConnectToDatabase frmConnectToDatabase1 = new frmConnectToDatabase();
		desktopPane.add(frmConnectToDatabase1, JLayeredPane.DEFAULT_LAYER);
		frmConnectToDatabase1.setFrameIcon(new ImageIcon("ParasolSmall.gif"));
		frmConnectToDatabase1.setBounds(50, 40, 400, 300);
		frmConnectToDatabase1.show();
	} // GEN-LAST:event_mnuConnectToDatabaseActionPerformed
	
	/**
	* add escape chars when data is entered in any text field
	*  is copied to a sql string
	*/
	public static String AddEscapeChars(String strSQL)
	{
		int intC = 0;
		// Uses a StringBuffer so each inserted backslash shifts the rest of the text in place; a
		// null argument makes this constructor throw NullPointerException.
		StringBuffer strbNew = new StringBuffer(strSQL);

		// The length is read again on each pass, so the bound grows as backslashes are inserted.
		for (intC = 0; intC < strbNew.length(); intC++)
		{
			if (	strbNew.charAt(intC) == '\\' |
				strbNew.charAt(intC) == '"'  |
				strbNew.charAt(intC) == '\'' )
			{
				// After the insert, the matched character sits at intC + 1; the extra increment
				// plus the loop's own increment skip past it, otherwise it would be found again on
				// every pass. Example: a'b becomes a\'b, and the scan goes on at index 3 with 'b'.
				strbNew.insert(intC, '\\');
				intC++;
			}
		}

		String strNew = new String(strbNew); // after insert, converts back to String so that '\' is embedded
		return strNew;
	}

	/**
	* check that times follow the exact format hh:mm
	* no checing that the time is valid
	*/
	public static boolean CheckTime(String strTemp, String strBox)
	{
		String strTime = "";
		String strMinute = "";
		String strHour = "";
		int intHour = 0;
		int intMinute = 0;

		// Drops trailing seconds only when they are exactly ":00". For example, "09:30:00" becomes
		// "09:30", while "09:30:15" stays eight characters long and fails the length check below.
		if (strTemp.length() == 8 && strTemp.substring(5).equals(":00")) // data could be saved as 00:00:00
		{
			strTime = strTemp.substring(0, 5);
		}
		else
		{
			strTime = strTemp;
		}

		// Each failure shows a modal dialog that names the field through strBox and returns false;
		// the caller gets only the boolean.
		if (strTime.equals(""))
		{
			JOptionPane.showMessageDialog(null,
			"A time must be entered in " + strBox + ".\n" +
			"Please enter the time the clips started exactly as hh:mm in " + strBox + ".\n" +
			"The hours should be in military time, 01 to 24 hours.",
			"Data Error", JOptionPane.ERROR_MESSAGE);
			return false;
		}

		// colon must follow the two hour digits and the time must be five characters
		if (strTime.indexOf(":") != 2 | strTime.length() != 5)
		{
			 JOptionPane.showMessageDialog(null, 
			"Please enter the time the clips started exactly as hh:mm in " + strBox + ".\n" +
			"The hours should be in military time, 01 to 24 hours.",
			"Data Error", JOptionPane.ERROR_MESSAGE);
			return false;
		}

		// With the colon fixed at index 2 and a length of 5, the hour is characters 0 to 1 and the
		// minute is characters 3 to 4.
		strHour = strTime.substring(0, 2);
		strMinute = strTime.substring(3);
		// Only the colon position and total length are checked beforehand, so "ab:cd" or " 9:30"
		// fails to parse here and gets the same message as a misplaced colon.
		try
		{
			intMinute = Integer.parseInt(strMinute);
			intHour = Integer.parseInt(strHour);
		}
		catch (NumberFormatException e)
		{
			JOptionPane.showMessageDialog(null, 
			"Please enter the time the clips started exactly as hh:mm in " + strBox + ".\n" +
			"The hours should be in military time, 01 to 24 hours.",
			"Data Error", JOptionPane.ERROR_MESSAGE);
			return false;
		}

		// Minutes from 0 to 60 and hours from 0 to 24 pass, both inclusive. For example, "09:-1"
		// passes the colon and length checks, parses its minute as -1 and is rejected here.
		if (intMinute < 0 | intMinute > 60)
		{
			JOptionPane.showMessageDialog(null, 
			"The minutes must be between 00 and 60.\n" +
			"Please enter the time the clips started exactly as hh:mm in " + strBox + ".\n" +
			"The hours should be in military time, 01 to 24 hours.",
			"Data Error", JOptionPane.ERROR_MESSAGE);
			return false;
		}

		if (intHour < 0 | intHour > 24)
		{
			JOptionPane.showMessageDialog(null, 
			"The hours must be between 00 and 24.\n" +
			"Please enter the time the clips started exactly as hh:mm in " + strBox + ".\n" +
			"The hours should be in military time, 01 to 24 hours.",
			"Data Error", JOptionPane.ERROR_MESSAGE);
			return false;
		}

		return true;
	}
	// end CheckTime

	/**
	* check that dates follow the exact format yyyy-mm-dd only numeric chars allowed in the fields
	* no checking that the date is valid
	*/
	public static boolean CheckDate(String strTemp, String strBox)
	{
		String strMonth = "";
		String strDay = "";
		String strYear = "";
		boolean bolReturn = true;
		int intYear = 0;
		int intMonth = 0;
		int intDay = 0;

		// An empty string and "0000-00-00" both count as no date and pass without a dialog.
		if (strTemp.equals("0000-00-00") | strTemp.equals("")) // blank is okay
		{
			return true;
		}

		if (strTemp.indexOf("-") == -1)
		{
			JOptionPane.showMessageDialog(null, 
		"The date in in " + strBox + " must be in the exact format yyyy-mm-dd.",
		"Missing Data Error", JOptionPane.ERROR_MESSAGE);
			return false;
		}

		// Splits on the first dash. intYear holds the index just past it for now and is
		// overwritten when the year is parsed. Example: "2004-01-15" gives a year of "2004" and
		// leaves "01-15".
		strYear = strTemp.substring(0, strTemp.indexOf("-"));
		intYear = strTemp.indexOf("-") + 1;
		strTemp = strTemp.substring(intYear);

		if (strTemp.indexOf("-") == -1)
		{
			JOptionPane.showMessageDialog(null, 
		"The date in in " + strBox + " must be in the exact format yyyy-mm-dd.",
		"Missing Data Error", JOptionPane.ERROR_MESSAGE);
			return false;
		}

		// Splits the rest on its first dash; "01-15" gives a month of "01" and a day of "15".
		strMonth = strTemp.substring(0, strTemp.indexOf("-"));
		intYear = strTemp.indexOf("-") + 1;
		// The day is everything after the second dash, so "2004-01-15-x" gives a day of "15-x",
		// which fails to parse below.
		strDay = strTemp.substring(intYear);

		// Parsing happens before the length checks, so a non-numeric or empty part gets the
		// exact format message; for example, "2004--01" has an empty month.
		try
		{
			intYear = Integer.parseInt(strYear);
			intMonth = Integer.parseInt(strMonth);
			intDay = Integer.parseInt(strDay);
		}
		catch (NumberFormatException e)
		{
			JOptionPane.showMessageDialog(null, 
		"The date in in " + strBox + " must be in the exact format yyyy-mm-dd.",
		"Missing Data Error", JOptionPane.ERROR_MESSAGE);
			return false;
		}

		// A short year such as "04" parses without error and is caught here, after the parse step.
		if (strYear.length() != 4)
		{
			JOptionPane.showMessageDialog(null, 
		"Please use four digits for the year in " + strBox + ". " +
		"\nThe date must be in the exact format yyyy-mm-dd.",
		"Missing Data Error", JOptionPane.ERROR_MESSAGE);
			return false;
		}

		if (strMonth.length() != 2)
		{
			JOptionPane.showMessageDialog(null, 
		"Please use two digits for the month (01 to 12) in " + strBox + ". " +
		"\nThe date must be in the exact format yyyy-mm-dd.",
		"Missing Data Error", JOptionPane.ERROR_MESSAGE);
			return false;
		}

		if (strDay.length() != 2)
		{
			JOptionPane.showMessageDialog(null, 
			"Please use two digits for the day (01 to 31) in " + strBox + ". " +
			"\nThe date must be in the exact format yyyy-mm-dd.",
			"Missing Data Error", JOptionPane.ERROR_MESSAGE);
			return false;
		}
		// end length checking

		if (intYear < 1800 | intYear > 2200)
		{
			JOptionPane.showMessageDialog(null, 
			"Please use four digits for the year in " + strBox + ". " +
			"\nThe date must be in the exact format yyyy-mm-dd.",
			"Missing Data Error", JOptionPane.ERROR_MESSAGE);
			return false;
		}

		if (intMonth < 1 | intMonth > 12)
		{
			JOptionPane.showMessageDialog(null, 
			"Please use two digits for the month (01 to 12) in " + strBox + ". " +
			"\nThe date must be in the exact format yyyy-mm-dd.",
			"Missing Data Error", JOptionPane.ERROR_MESSAGE);
			return false;
		}

		if (intDay < 1 | intDay > 31)
		{
			JOptionPane.showMessageDialog(null, 
			"Please use two digits for the day (01 to 31) in " + strBox + ". " +
			"\nThe date must be in the exact format yyyy-mm-dd.",
			"Missing Data Error", JOptionPane.ERROR_MESSAGE);
			return false;
		}

		return true;
	}
	// end CheckDate

	private void mnuConnectEricaActionPerformed(ActionEvent evt)
	{
	}

	private void mnuConnectEduardoActionPerformed(ActionEvent evt)
	{
	}

	/** Read the database names and save place from subjectDataConfig.txt */
	private static void readConfigurationFile()
	{
		BufferedReader config = null;
		String strLine = null;
		String strPath = "";
		// The relative name resolves against the working directory, and the same name is opened
		// again below.
		File fileConfig = new File("subjectDataConfig.txt");

		// Each failed check shows a dialog and then calls System.exit(1), so the constructor never
		// goes on with a bad file.
		if (fileConfig.exists() == false)
		{
			JOptionPane.showMessageDialog(null,
			"The configuration file, subjectDataConfig.txt, does not exist.", "Startup Error", JOptionPane.ERROR_MESSAGE);
			System.exit(1);
		}

		if (fileConfig.canRead() == false)
		{
			JOptionPane.showMessageDialog(null,
			"The configuration file, subjectDataConfig.txt, can not be read.", "Startup Error", JOptionPane.ERROR_MESSAGE);
			System.exit(1);
		}

		if (fileConfig.isFile() == false)
		{
			JOptionPane.showMessageDialog(null,
			"The configuration file, subjectDataConfig.txt, file is not valid.", "Startup Error", JOptionPane.ERROR_MESSAGE);
			System.exit(1);
		}

		try
		{
			// open the input stream
			config = new BufferedReader(new FileReader("subjectDataConfig.txt"));

			// each line is key=value; anything after the '=' sign is the value
			while ((strLine = config.readLine()) != null)
			{
				// The value is whatever follows the first '='. With no '=', indexOf gives -1, so
				// the whole line is taken; a bare "dbname" line adds "dbname" as a name.
				if (strLine.startsWith("dbname"))
				{
					strPath = strLine.substring(strLine.indexOf("=") + 1);

					// A line such as "dbname=" ends the program instead of adding an empty name.
					if (strPath.equals(""))
					{
						JOptionPane.showMessageDialog(null,
						"The subjectDataConfig.txt file must contain a valid dbname entry.", "Startup Error", JOptionPane.ERROR_MESSAGE);
						System.exit(1);
					}

					// Names are kept in file order, and duplicates are kept as well.
					jcDBNames.add(strPath);
				}
				// end if is dbname

				if (strLine.startsWith("savePlace"))
				{
					strPath = strLine.substring(strLine.indexOf("=") + 1);

					// An empty savePlace value keeps the earlier one, and a later non-empty line
					// replaces it.
					if (!strPath.equals(""))
					{
						strSavePlace = strPath;
					}
				}
				// end if savePlace
			}
			// end while more lines to read
			config.close();
		}
		// end of user try block

		catch (FileNotFoundException e)
		{
			// Errors while opening or reading the file go only to the console, not to a dialog,
			// and end the process with status 1.
			System.out.println("couldn't find subjectDataConfig.txt");
			System.exit(1);
		}

		catch (IOException e)
		{
			System.out.println("IOException: " + e.getMessage());
			e.printStackTrace();
			System.exit(1);
		}
	}
	// end readConfigurationFile

	public static ArrayList getDBNames()
	{
		// Returns the shared static list itself, so a caller that changes it changes the list
		// every other caller sees.
		return (jcDBNames);
	}

	public static String getSavePlace()
	{
		return (strSavePlace);
	}

	/**
	 * The setters only store values; no connection is opened until getDatabaseConnection is
	 * called.
	 */
	public static void setDBName(String strDBName)
	{
		strDBtoConnect = strDBName;
	}

	public static void setDBUserID(String strDBUserID1)
	{
		strDBUserID = strDBUserID1;
	}

	public static void setDBPassword(String strDBPassword1)
	{
		strDBPassword = strDBPassword1;
	}

	/**
	 * Follows the same pattern as the other menu handlers: a new internal frame on each click,
	 * with the icon, a fixed position and size, then shown.
	 */
	private void mnuDBKeyActionPerformed(ActionEvent evt) // GEN-FIRST:event_mnuDBKeyActionPerformed
	{
		ViewDatabaseKey frmKey = new ViewDatabaseKey();
		desktopPane.add(frmKey, JLayeredPane.DEFAULT_LAYER);
		frmKey.setFrameIcon(new ImageIcon("ParasolSmall.gif"));
		frmKey.setBounds(50, 40, 650, 400);
		frmKey.show();
	} // GEN-LAST:event_mnuDBKeyActionPerformed

	/**
	 * Opens a new query frame, 650 x 450, at 50, 40 in the desktop.
	 */
	private void mnuQueryActionPerformed(ActionEvent evt) // GEN-FIRST:event_mnuQueryActionPerformed
	{
		TableTest frmTable = new TableTest();
		desktopPane.add(frmTable, JLayeredPane.DEFAULT_LAYER);
		frmTable.setFrameIcon(new ImageIcon("ParasolSmall.gif"));
		frmTable.setBounds(50, 40, 650, 450);
		frmTable.show();
	} // GEN-LAST:event_mnuQueryActionPerformed

	/**
	 * Opens a new frame for editing the combo box choices, 600 x 200.
	 */
	private void mnuComboBoxesActionPerformed(ActionEvent evt) // GEN-FIRST:event_mnuComboBoxesActionPerformed
	{
		AlterCombos frmCombos = new AlterCombos();
		desktopPane.add(frmCombos, JLayeredPane.DEFAULT_LAYER);
		frmCombos.setFrameIcon(new ImageIcon("ParasolSmall.gif"));
		frmCombos.setBounds(50, 40, 600, 200);
		frmCombos.show();
	}

	/**
	 * Opens a new subject frame at 10, 10, wider than the others at 750 pixels.
	 */
	private void mnuAddSubjectActionPerformed(ActionEvent evt) // GEN-FIRST:event_mnuAddSubjectActionPerformed
	{
		SubjectInfo frmSubject = new SubjectInfo();
		desktopPane.add(frmSubject, JLayeredPane.DEFAULT_LAYER);
		frmSubject.setFrameIcon(new ImageIcon("ParasolSmall.gif"));
		frmSubject.setBounds(10, 10, 750, 300);
		frmSubject.show();
	} // GEN-LAST:event_mnuAddSubjectActionPerformed

	private void exitMenuItemActionPerformed(ActionEvent evt) // GEN-FIRST:event_exitMenuItemActionPerformed
	{
		// Ends the JVM with status 0, the same as closing the window through exitForm.
		System.exit(0);
	} // GEN-LAST:event_exitMenuItemActionPerformed

	/** Exit the Application */
	final void exitForm(WindowEvent evt) // GEN-FIRST:event_exitForm
	{
		System.exit(0);
	} // GEN-LAST:event_exitForm

	// Methods -----------------------------------------------------------------
	public static Connection getDatabaseConnection()
	{
		try
		{
			// Loading the driver class by name registers it with DriverManager before
			// getConnection looks up a driver for the URL.
			Class.forName("org.gjt.mm.mysql.Driver");

			Connection conData =
			DriverManager.getConnection("jdbc:mysql://localhost/" + strDBtoConnect, strDBUserID, strDBPassword);
			return conData;
		}

		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}

	public static void main(String[] args)
	{
		try
		{
			// Set before the frame is built, so the components are created with the system look
			// and feel; on failure the default look is kept and startup goes on.
			UIManager.setLookAndFeel(
				UIManager.getSystemLookAndFeelClassName());
		}

		catch (Exception e)
		{
			System.out.println("Couldn't use the native look and feel ");
			e.printStackTrace();
		}

		// The constructor has already read the config and opened the connect frame when the main
		// window becomes visible.
		new SubjectData().show();
	}

	// Variables declaration//GEN-BEGIN:variables
	private JMenu editMenu;
	private JMenu fileMenu;
	private JMenuBar menuBar;
	private JMenuItem exitMenuItem;
	/**
	 * Holds every internal frame that the menu handlers open.
	 */
	private JDesktopPane desktopPane;
	private JMenuItem mnuDBKey;
	private JMenuItem mnuQuery;
	private JMenu viewMenu;
	private JSeparator jSeparator1;
	private JMenuItem mnuNewSession;
	private JMenuItem mnuAddSubject;
	private JMenuItem mnuConnectToDatabase;
	private JMenuItem mnuComboBoxes;

	// End of variables declaration//GEN-END:variables
}
// end of SubjectData frame
