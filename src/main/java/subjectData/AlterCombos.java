/*
 * Edits the lookup rows of the comboBoxes table, each a pair of box name and choice text. Picking
 * a box in the upper combo reloads its choices through FillChoices. Add inserts the typed text
 * under that box and Delete removes the picked choice, and each reloads the list after a
 * successful change so it matches the table. One connection, fetched in the constructor, serves
 * all three queries and must be set before FillChoices first runs.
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

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

/**
 * Lets the user add and delete the choices that the screens read from the comboBoxes table.
 */
public class AlterCombos extends JInternalFrame
{
    /**
     * Shared by FillChoices and the Add and Delete handlers; set in the constructor only after the
     * widgets exist.
     */
    Connection conData;

    /**
     * The box name selected here is the boxID value that every query in this class filters or
     * inserts with.
     */
    private JComboBox cboBox;
    private JComboBox cboChoice;
    private JButton cmdAdd;
    private JButton cmdClose;
    private JButton cmdDelete;
    private JLabel lblBox;
    private JLabel lblChoice;
    private JLabel lblNew;
    private JTextField txtNew;

    public AlterCombos()
    {
        // Widgets come first because FillChoices reads cboBox and fills cboChoice.
        initComponents();
        conData = SubjectData.getDatabaseConnection();
        // Needed for the first list: the combo's constructor selected Education before the item
        // listener was added, so no event loads it.
        FillChoices();
    }

    /** Refills the choice combo with the chosen box's choices, in the order the screens show them. */
    private void FillChoices()
    {
        // Cleared before the query, so a failing query leaves the list empty rather than showing
        // another box's choices.
        cboChoice.removeAllItems();
        try
        {
            PreparedStatement pstSQL = conData.prepareStatement("SELECT boxChoice FROM comboBoxes WHERE boxID = ? ORDER BY boxChoice");
            // With Sight selected, for example, only rows whose boxID is Sight come back, sorted
            // by their choice text.
            pstSQL.setString(1, (String) cboBox.getSelectedItem());
            ResultSet rssChoices = pstSQL.executeQuery();
            while (rssChoices.next())
            {
                cboChoice.addItem(rssChoices.getString("boxChoice"));
            }
        } catch (SQLException e)
        {
            // The error is only printed, so the user just sees an empty or partial list.
            e.printStackTrace();
        }
    }

    private void initComponents()
    {
        GridBagConstraints gridBagConstraints;

        lblBox = new JLabel();
        // the boxes that SubjectInfo, BrainLesion and MovieData fill from the comboBoxes table
        cboBox = new JComboBox<String>(new String[] { "Education", "Ethnicity", "Hearing", "Sight", "Handedness", "SubjectType", "SubjectSubType", "Movies", "Condition" });
        lblChoice = new JLabel();
        cboChoice = new JComboBox<String>();
        cmdDelete = new JButton();
        lblNew = new JLabel();
        txtNew = new JTextField();
        cmdAdd = new JButton();
        cmdClose = new JButton();

        // Three-column grid: labels in column 0 anchored east, inputs in column 1 anchored west,
        // buttons in column 2.
        getContentPane().setLayout(new GridBagLayout());

        setIconifiable(true);
        setMaximizable(true);
        setResizable(true);
        setTitle("Change Combobox Choices");

        lblBox.setText("combo box:  ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        getContentPane().add(lblBox, gridBagConstraints);

        cboBox.addItemListener(new ItemListener()
        {
            public void itemStateChanged(ItemEvent evt)
            {
                cboBoxItemStateChanged(evt);
            }
        });
        // Both combos and the text field share a preferred width of 200, which keeps column 1
        // lined up.
        cboBox.setPreferredSize(new Dimension(200, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        getContentPane().add(cboBox, gridBagConstraints);

        lblChoice.setText("choices:  ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        getContentPane().add(lblChoice, gridBagConstraints);

        cboChoice.setPreferredSize(new Dimension(200, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(4, 0, 0, 0);
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        getContentPane().add(cboChoice, gridBagConstraints);

        cmdDelete.setText("Delete");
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
        gridBagConstraints.insets = new Insets(4, 4, 0, 0);
        getContentPane().add(cmdDelete, gridBagConstraints);

        lblNew.setText("new choice:  ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        getContentPane().add(lblNew, gridBagConstraints);

        txtNew.setPreferredSize(new Dimension(200, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new Insets(4, 0, 0, 0);
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        getContentPane().add(txtNew, gridBagConstraints);

        cmdAdd.setText("Add");
        cmdAdd.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                cmdAddActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new Insets(4, 4, 0, 0);
        getContentPane().add(cmdAdd, gridBagConstraints);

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
        gridBagConstraints.gridy = 3;
        // The larger top inset of 10 sets Close apart from the edit rows above it.
        gridBagConstraints.insets = new Insets(10, 4, 0, 0);
        getContentPane().add(cmdClose, gridBagConstraints);

        pack();
    }

    private void cboBoxItemStateChanged(ItemEvent evt)
    {
        // A change of selection fires DESELECTED for the old item and SELECTED for the new one;
        // acting only on SELECTED reloads the list once per change.
        if (evt.getStateChange() == ItemEvent.SELECTED)
        {
            FillChoices();
        }
    }

    private void cmdAddActionPerformed(ActionEvent evt)
    {
        String strChoice = txtNew.getText();

        // Only an exactly empty field is refused; any other text is stored as typed, spaces
        // included.
        if (strChoice.equals(""))
        {
            JOptionPane.showMessageDialog(null, "Please enter the new choice.", "Missing Data Error", JOptionPane.ERROR_MESSAGE);
            return;
        }
        try
        {
            // The positional insert relies on the table's columns being boxID then boxChoice, in
            // that order.
            PreparedStatement pstSQL = conData.prepareStatement("INSERT INTO comboBoxes VALUES (?, ?)");
            pstSQL.setString(1, (String) cboBox.getSelectedItem());
            pstSQL.setString(2, strChoice);
            pstSQL.executeUpdate();
        } catch (SQLException e)
        {
            e.printStackTrace();
            JOptionPane.showMessageDialog(null, "There has been an error adding the choice.", "Database Error", JOptionPane.ERROR_MESSAGE);
            // Returning here keeps the typed text in the field so it can be corrected and sent
            // again.
            return;
        }
        // Cleared and reloaded only after a successful insert, so the new choice then shows in its
        // sorted place.
        txtNew.setText("");
        FillChoices();
    }

    private void cmdDeleteActionPerformed(ActionEvent evt)
    {
        int intAnswer = 0;
        String strChoice = (String) cboChoice.getSelectedItem();

        // Null when the selected box has no choices, so there is nothing to delete.
        if (strChoice == null)
        {
            JOptionPane.showMessageDialog(null, "Please select the choice to delete.", "Missing Data Error", JOptionPane.ERROR_MESSAGE);
            return;
        }
        intAnswer = JOptionPane.showConfirmDialog(null, "The choice " + strChoice + " will be deleted from " + cboBox.getSelectedItem() + ".  " + "Are you sure you want to delete this choice?", "Delete Confirm", JOptionPane.YES_NO_OPTION);
        if (intAnswer != JOptionPane.YES_OPTION)
        {
            return;
        }
        try
        {
            // Matches on both box and text, so the same text under another box stays, while
            // duplicate rows under this box all go at once.
            PreparedStatement pstSQL = conData.prepareStatement("DELETE FROM comboBoxes WHERE boxID = ? AND boxChoice = ?");
            pstSQL.setString(1, (String) cboBox.getSelectedItem());
            pstSQL.setString(2, strChoice);
            pstSQL.executeUpdate();
        } catch (SQLException e)
        {
            e.printStackTrace();
            JOptionPane.showMessageDialog(null, "There has been an error deleting the choice.", "Database Deletion Error", JOptionPane.ERROR_MESSAGE);
            return;
        }
        FillChoices();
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
