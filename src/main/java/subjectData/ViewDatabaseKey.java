/*
 * Builds a plain-text key of the database once, when the frame opens, and shows it read-only.
 * FillKey walks each table reported for the connection's catalog and, inside that loop, lists the
 * table's columns with their type names.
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
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Shows the tables of the connected database, each with its columns and their types, as read
 * from the connection's metadata.
 */
public class ViewDatabaseKey extends JInternalFrame
{
    Connection conData;

    private JButton cmdClose;
    private JScrollPane scrKey;
    private JTextArea txtKey;

    public ViewDatabaseKey()
    {
        initComponents();
        conData = SubjectData.getDatabaseConnection();
        FillKey();
    }

    private void FillKey()
    {
        StringBuffer strbKey = new StringBuffer();
        String strTable = "";

        try
        {
            DatabaseMetaData dbmData = conData.getMetaData();
            // The pattern % matches every table name, and the null schema and type arguments put
            // no limit on schema or table type.
            ResultSet rssTables = dbmData.getTables(conData.getCatalog(), null, "%", null);
            while (rssTables.next())
            {
                strTable = rssTables.getString("TABLE_NAME");
                strbKey.append(strTable + "\n");
                // One column lookup per table, made inside the table loop, with % to take every
                // column.
                ResultSet rssColumns = dbmData.getColumns(conData.getCatalog(), null, strTable, "%");
                while (rssColumns.next())
                {
                    // Layout: the table name, then each column indented four spaces as name, two
                    // spaces, type, then a blank line after the table.
                    strbKey.append("    " + rssColumns.getString("COLUMN_NAME") + "  " + rssColumns.getString("TYPE_NAME") + "\n");
                }
                strbKey.append("\n");
            }
        } catch (SQLException e)
        {
            // On an error the text gathered so far is still shown.
            e.printStackTrace();
        }
        txtKey.setText(strbKey.toString());
        // Moving the caret to the start makes the scroll pane open at the top of the key.
        txtKey.setCaretPosition(0);
    }

    private void initComponents()
    {
        GridBagConstraints gridBagConstraints;

        txtKey = new JTextArea();
        scrKey = new JScrollPane(txtKey);
        cmdClose = new JButton();

        getContentPane().setLayout(new GridBagLayout());

        setIconifiable(true);
        setMaximizable(true);
        setResizable(true);
        setTitle("Database Key");

        txtKey.setEditable(false);
        // A monospaced font keeps the four-space indentation lined up.
        txtKey.setFont(new Font("Monospaced", Font.PLAIN, 12));
        scrKey.setPreferredSize(new Dimension(600, 300));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        getContentPane().add(scrKey, gridBagConstraints);

        cmdClose.setText("Close");
        cmdClose.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                cmdCloseActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(4, 0, 0, 0);
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        getContentPane().add(cmdClose, gridBagConstraints);

        pack();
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
