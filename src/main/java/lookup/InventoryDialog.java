/*
 * Shows one item's quantity at each site in a dialog, with a total label beneath the table. The
 * constructor builds the components and names the item in the top label. The caller must then call
 * loadData, which runs the query, fills the table and sums the Quantity column into the total
 * label.
 */
package lookup;

import control.ResultSetTable;

import form.report.BaseReport;

import java.awt.Dimension;
import java.awt.Frame;

import javax.persistence.EntityManager;
import javax.swing.JDialog;

import report.ReportLoader;

/**
 * Lists every site with the item's quantity there, as the inventory list computes it with no
 * as-of date, and the total over all sites.
 */
public class InventoryDialog extends JDialog {

    private final String itemCode;
    private final EntityManager entityManager;

    public InventoryDialog(Frame parent, String itemCode, String itemDesc, EntityManager em) {
        super(parent, "Total Stocks (All Warehouses)");
        this.itemCode = itemCode;
        this.entityManager = em;
        initComponents();
        itemLabel.setText(itemCode + " - " + itemDesc);
    }

    public void loadData() {
        // Cross-joining system brings its Year column into the join condition. The left join keeps
        // sites that have no matching movements: their SUM is null, and IFNULL turns it into 0.
        // Reservations (Dated 0) count whatever their date; other movements count only from Year
        // on.
        resultTable.loadResultSet(BaseReport.query(entityManager,
                "SELECT site.SiteCode 'Site', SiteDesc 'Description', IFNULL(SUM(QtyIn - QtyOut), 0) 'Quantity'"
                + "  FROM site JOIN system ON 1 = 1"
                + "  LEFT JOIN (" + ReportLoader.MOVEMENTS + ") m"
                + "    ON m.SiteCode = site.SiteCode AND ItemCode = ? AND (Dated = 0 OR YEAR(Moved) >= Year)"
                + " GROUP BY site.SiteCode, SiteDesc"
                + " ORDER BY site.SiteCode", itemCode));
        // Column 2 is Quantity, read as a Double. With the test data, 65.0 + 11.0 + 0.0 gives
        // Total: 76.00.
        double total = 0;
        for (int row = 0; row < resultTable.getRowCount(); row++)
            total += (Double) resultTable.getValueAt(row, 2);
        totalLabel.setText(String.format("Total: %,.2f", total));
    }

    private void initComponents() {
        itemLabel = new javax.swing.JLabel();
        jScrollPane1 = new javax.swing.JScrollPane();
        resultTable = new ResultSetTable();
        totalLabel = new javax.swing.JLabel();

        setDefaultCloseOperation(DISPOSE_ON_CLOSE);

        itemLabel.setName("itemLabel"); // NOI18N
        getContentPane().add(itemLabel, java.awt.BorderLayout.NORTH);

        jScrollPane1.setName("jScrollPane1"); // NOI18N
        // Gives the scroll pane a size before pack, so the dialog is not sized from the table
        // alone.
        jScrollPane1.setPreferredSize(new Dimension(450, 200));

        resultTable.setName("resultTable"); // NOI18N
        jScrollPane1.setViewportView(resultTable);

        getContentPane().add(jScrollPane1, java.awt.BorderLayout.CENTER);

        totalLabel.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        totalLabel.setName("totalLabel"); // NOI18N
        getContentPane().add(totalLabel, java.awt.BorderLayout.SOUTH);

        pack();
    }

    private javax.swing.JLabel itemLabel;
    private javax.swing.JScrollPane jScrollPane1;
    private ResultSetTable resultTable;
    private javax.swing.JLabel totalLabel;
}
