package form.report;

import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Map;
import java.util.regex.Pattern;

import javax.persistence.EntityManager;
import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.RowFilter;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

/**
 * The window that report forms extend: a table of results, a filter field over it and the
 * database of the persistence unit.
 */
public class BaseReport extends JFrame {

    private static Connection connection;

    /** The pattern of the date choosers. */
    protected String dateFormat = "yyyy-MM-dd";

    /** Shows numbers right-aligned with two decimals, for example 1,234.50. */
    protected TableCellRenderer quantityRenderer = new DefaultTableCellRenderer() {
        {
            setHorizontalAlignment(RIGHT);
        }

        @Override
        protected void setValue(Object value) {
            setText(value == null ? "" : String.format("%,.2f", value));
        }
    };
    protected TableCellRenderer amountRenderer = quantityRenderer;

    /** Filters the table; made for the table's current model when null. */
    protected TableRowSorter<TableModel> baseSorter;

    private JTable baseTable;
    private EntityManager baseEntityManager;
    private JTextField baseFilterField;

    public BaseReport() {
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowOpened(WindowEvent evt) {
                formLoad();
            }

            @Override
            public void windowClosed(WindowEvent evt) {
                // Closing the factory closes the form's entity manager too.
                baseEntityManager.getEntityManagerFactory().close();
            }
        });
    }

    /** Runs once, when the window opens. */
    protected void formLoad() {
    }

    public void setBaseTable(JTable table) {
        baseTable = table;
    }

    public void setBaseEntityManager(EntityManager entityManager) {
        baseEntityManager = entityManager;
    }

    /** Enter in the field filters the table. */
    public void setBaseFilterField(JTextField field) {
        baseFilterField = field;
        field.addActionListener(this::performFilter);
    }

    /** Keeps the rows that hold the filter text in any column, ignoring case. */
    protected void performFilter(ActionEvent evt) {
        if (baseSorter == null) {
            baseSorter = new TableRowSorter<>(baseTable.getModel());
            baseTable.setRowSorter(baseSorter);
        }
        String text = baseFilterField.getText();
        baseSorter.setRowFilter(text.isEmpty() ? null : RowFilter.regexFilter("(?i)" + Pattern.quote(text)));
    }

    /** Puts the visible rows, headers first, tab-separated on the system clipboard. */
    protected void copyToClipboard() {
        StringBuilder sb = new StringBuilder();
        for (int row = -1; row < baseTable.getRowCount(); row++) {
            for (int column = 0; column < baseTable.getColumnCount(); column++) {
                sb.append(column == 0 ? "" : "\t");
                sb.append(row < 0 ? baseTable.getColumnName(column) : baseTable.getValueAt(row, column));
            }
            sb.append('\n');
        }
        Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection(sb.toString()), null);
    }

    protected ResultSet getResultSet(String sql) {
        return query(baseEntityManager, sql);
    }

    /**
     * Runs the SQL, its values as parameters, on the database of the entity manager's persistence
     * unit. The statement closes with its result set.
     */
    public static ResultSet query(EntityManager entityManager, String sql, Object... values) {
        try {
            if (connection == null) {
                Map<String, Object> properties = entityManager.getEntityManagerFactory().getProperties();
                connection = DriverManager.getConnection((String) properties.get("javax.persistence.jdbc.url"),
                        (String) properties.get("javax.persistence.jdbc.user"),
                        (String) properties.get("javax.persistence.jdbc.password"));
            }
            PreparedStatement statement = connection.prepareStatement(sql);
            for (int i = 0; i < values.length; i++)
                statement.setObject(i + 1, values[i]);
            statement.closeOnCompletion();
            return statement.executeQuery();
        } catch (SQLException ex) {
            throw new IllegalStateException(ex);
        }
    }
}
