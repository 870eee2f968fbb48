package lookup;

import control.ResultSetTable;

import java.awt.Dimension;
import java.awt.Frame;

import javax.persistence.EntityManager;
import javax.swing.JDialog;

import report.ReportLoader;

/**
 * Lists an item's movements at a site, oldest first, with the running balance: the rows of the
 * printed stock card, from the system table's Year up to the as-of date.
 */
public class StockCardDialog extends JDialog {

    private final String siteCode;
    private final String itemCode;
    private final String asOfDate;
    private final EntityManager entityManager;

    /** The as-of date is yyyy-MM-dd, or null for no end. */
    public StockCardDialog(Frame parent, String siteCode, String itemCode, String asOfDate, EntityManager em) {
        super(parent, "Stock Card: " + itemCode + " at " + siteCode + (asOfDate == null ? "" : " as of " + asOfDate));
        this.siteCode = siteCode;
        this.itemCode = itemCode;
        this.asOfDate = asOfDate;
        this.entityManager = em;
        initComponents();
    }

    public void loadData() {
        resultTable.loadResultSet(ReportLoader.getStockCard(entityManager, itemCode, siteCode, null, asOfDate));
    }

    private void initComponents() {
        jScrollPane1 = new javax.swing.JScrollPane();
        resultTable = new ResultSetTable();

        setDefaultCloseOperation(DISPOSE_ON_CLOSE);

        jScrollPane1.setName("jScrollPane1"); // NOI18N
        jScrollPane1.setPreferredSize(new Dimension(650, 300));

        resultTable.setName("resultTable"); // NOI18N
        jScrollPane1.setViewportView(resultTable);

        getContentPane().add(jScrollPane1, java.awt.BorderLayout.CENTER);

        pack();
    }

    private javax.swing.JScrollPane jScrollPane1;
    private ResultSetTable resultTable;
}
