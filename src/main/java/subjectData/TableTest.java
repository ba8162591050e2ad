/*
 * Gives a free-form SQL console over the program's database connection. Run Query executes the
 * text of the query area and copies each column label and every row, as strings, into a new table
 * model. That model is then put on the result table, and query errors are shown to the user with
 * the driver's own message.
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
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;

import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.table.DefaultTableModel;

/**
 * Runs an SQL query typed by the user and shows its result in a table.
 */
public class TableTest extends JInternalFrame
{
    Connection conData;
    /**
     * Replaced by a new Statement on each run of a query.
     */
    Statement stmSQL;

    private JButton cmdClose;
    private JButton cmdRun;
    private JLabel lblQuery;
    private JScrollPane scrQuery;
    private JScrollPane scrResult;
    private JTable tblResult;
    private JTextArea txtQuery;

    public TableTest()
    {
        initComponents();
        conData = SubjectData.getDatabaseConnection();
    }

    private void initComponents()
    {
        GridBagConstraints gridBagConstraints;

        lblQuery = new JLabel();
        txtQuery = new JTextArea();
        scrQuery = new JScrollPane(txtQuery);
        cmdRun = new JButton();
        tblResult = new JTable();
        scrResult = new JScrollPane(tblResult);
        cmdClose = new JButton();

        getContentPane().setLayout(new GridBagLayout());

        setIconifiable(true);
        setMaximizable(true);
        setResizable(true);
        setTitle("Query the Database");

        lblQuery.setText("SQL query:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        getContentPane().add(lblQuery, gridBagConstraints);

        scrQuery.setPreferredSize(new Dimension(600, 80));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        // The query area only widens on resize, while the result area below takes extra height as
        // well through weighty 1.0.
        gridBagConstraints.weightx = 1.0;
        getContentPane().add(scrQuery, gridBagConstraints);

        cmdRun.setText("Run Query");
        cmdRun.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                cmdRunActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new Insets(4, 0, 4, 0);
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        getContentPane().add(cmdRun, gridBagConstraints);

        scrResult.setPreferredSize(new Dimension(600, 250));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        getContentPane().add(scrResult, gridBagConstraints);

        cmdClose.setText("Close");
        cmdClose.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                cmdCloseActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new Insets(4, 0, 0, 0);
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        getContentPane().add(cmdClose, gridBagConstraints);

        pack();
    }

    /** Runs the query and shows its columns and rows; a refused query leaves the table as it was. */
    private void cmdRunActionPerformed(ActionEvent evt)
    {
        String strQuery = txtQuery.getText();
        int intColumns = 0;

        // A query made only of spaces or line breaks counts as empty.
        if (strQuery.trim().equals(""))
        {
            JOptionPane.showMessageDialog(null, "Please enter a query.", "Missing Data Error", JOptionPane.ERROR_MESSAGE);
            return;
        }
        try
        {
            stmSQL = conData.createStatement();
            // executeQuery is for statements that return rows; under JDBC, one that returns an
            // update count instead raises an SQLException, which lands in the message dialog
            // below.
            ResultSet rssResult = stmSQL.executeQuery(strQuery);
            ResultSetMetaData rsmResult = rssResult.getMetaData();
            intColumns = rsmResult.getColumnCount();
            // A fresh model on each run, so columns from an earlier query do not linger.
            DefaultTableModel tbmResult = new DefaultTableModel();
            for (int intC = 1; intC <= intColumns; intC++)
            {
                // JDBC columns count from 1; getColumnLabel gives an AS alias where the query has
                // one, otherwise the column name.
                tbmResult.addColumn(rsmResult.getColumnLabel(intC));
            }
            while (rssResult.next())
            {
                Object[] objRow = new Object[intColumns];
                for (int intC = 1; intC <= intColumns; intC++)
                {
                    // Each value is fetched as text and SQL NULL becomes a null cell; for a
                    // two-column result, column 1 goes to objRow[0] and column 2 to objRow[1].
                    objRow[intC - 1] = rssResult.getString(intC);
                }
                tbmResult.addRow(objRow);
            }
            // The model goes on only after all rows are read, so a failure partway through leaves
            // the earlier result on screen.
            tblResult.setModel(tbmResult);
        } catch (SQLException e)
        {
            JOptionPane.showMessageDialog(null, e.getMessage(), "Query Error", JOptionPane.ERROR_MESSAGE);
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
