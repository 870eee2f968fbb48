package control;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;

import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

/**
 * A table that shows the rows of a result set under its column labels.
 */
public class ResultSetTable extends JTable {

    /**
     * Reads all rows, then closes the result set. Values stay as JDBC returns them, and each
     * column has the class of its SQL type, so numbers sort as numbers.
     */
    public void loadResultSet(ResultSet resultSet) {
        try (resultSet) {
            ResultSetMetaData metaData = resultSet.getMetaData();
            String[] names = new String[metaData.getColumnCount()];
            Class<?>[] classes = new Class<?>[names.length];
            for (int i = 0; i < names.length; i++) {
                names[i] = metaData.getColumnLabel(i + 1);
                classes[i] = Class.forName(metaData.getColumnClassName(i + 1));
            }
            DefaultTableModel model = new DefaultTableModel(names, 0) {
                @Override
                public Class<?> getColumnClass(int column) {
                    return classes[column];
                }
            };
            while (resultSet.next()) {
                Object[] row = new Object[names.length];
                for (int i = 0; i < names.length; i++)
                    row[i] = resultSet.getObject(i + 1);
                model.addRow(row);
            }
            setModel(model);
        } catch (SQLException | ClassNotFoundException ex) {
            throw new IllegalStateException(ex);
        }
    }

    /**
     * The rows the table shows now, filtered and in view order, under the model's column names.
     */
    public TableModel getFilteredModel() {
        TableModel model = getModel();
        DefaultTableModel filtered = new DefaultTableModel();
        for (int column = 0; column < model.getColumnCount(); column++)
            filtered.addColumn(model.getColumnName(column));
        for (int row = 0; row < getRowCount(); row++) {
            Object[] values = new Object[model.getColumnCount()];
            for (int column = 0; column < values.length; column++)
                values[column] = model.getValueAt(convertRowIndexToModel(row), column);
            filtered.addRow(values);
        }
        return filtered;
    }
}
