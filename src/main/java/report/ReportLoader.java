/*
 * Builds the stock-card query over every kind of movement and fills JasperReports templates,
 * compiled from .jrxml resources next to this class. The data comes either from a table model or
 * from a result set, and the filled report opens in a viewer. loadReport prints whatever rows a
 * model holds. showStockCard passes the item, site and year as report parameters and closes the
 * stock card's result set once the report is filled. getStockCard is also used by the on-screen
 * stock card dialog, so both show the same rows.
 */
package report;

import form.report.BaseReport;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import javax.persistence.EntityManager;
import javax.swing.table.TableModel;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRResultSetDataSource;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.data.JRTableModelDataSource;
import net.sf.jasperreports.view.JasperViewer;

/**
 * Fills the reports of this package and shows them in JasperViewer.
 */
public class ReportLoader {

    /**
     * Every movement of every item at every site, one row each: the terms of the inventory list's
     * Quantity, from the same tables with the same conditions. Dated is 0 for open reservations,
     * which count whatever their date.
     */
    public static final String MOVEMENTS =
              "SELECT ActualReceivedDate Moved, receiving.ReceivingNo DocNo, 'Receipt' Kind, ReceivedQuantity QtyIn, 0 QtyOut, 1 Dated, ItemCode, SiteCode"
            + "  FROM receiving JOIN receivingsummary ON receivingsummary.ReceivingNo = receiving.ReceivingNo"
            + " UNION ALL SELECT ActualReceivedDate, receiving.ReceivingNo, 'Return to supplier', 0, ReturnQuantity, 1, ItemCode, SiteCode"
            + "  FROM receiving JOIN receivingsummary ON receivingsummary.ReceivingNo = receiving.ReceivingNo"
            + " UNION ALL SELECT DeliveryDate, withdrawal.WithdrawalNo, 'Issue', 0, ReleasedQuantity, 1, ItemCode, SiteCodeDetail"
            + "  FROM withdrawal JOIN withdrawalsummary ON withdrawalsummary.WithdrawalNo = withdrawal.WithdrawalNo WHERE TypeCode <> 'SO'"
            + " UNION ALL SELECT DeliveryDate, withdrawal.WithdrawalNo, 'Reservation', 0, ReservedQuantity, 0, ItemCode, SiteCode"
            + "  FROM withdrawal JOIN withdrawalsummary ON withdrawalsummary.WithdrawalNo = withdrawal.WithdrawalNo WHERE withdrawalsummary.Status = 'N' AND TypeCode = 'RV'"
            + " UNION ALL SELECT ReturnDate, withdrawalreturn.ReturnNo, 'Withdrawal return', Quantity, 0, 1, ItemCode, SiteCode"
            + "  FROM withdrawalreturndetail JOIN withdrawal ON withdrawal.WithdrawalID = withdrawalreturndetail.WithdrawalID"
            + "  JOIN withdrawalreturn ON withdrawalreturn.ReturnNo = withdrawalreturndetail.ReturnNo"
            + " UNION ALL SELECT TransferDate, transfer.TransferNo, 'Transfer out', 0, Quantity, 1, ItemCode, SiteCode1"
            + "  FROM transfer JOIN transfersummary ON transfersummary.TransferNo = transfer.TransferNo"
            + " UNION ALL SELECT TransferDate, transfer.TransferNo, 'Transfer in', Quantity, 0, 1, ItemCode, SiteCode2"
            + "  FROM transfer JOIN transfersummary ON transfersummary.TransferNo = transfer.TransferNo WHERE transfersummary.Status = 'A'";

    /**
     * Passes no parameters. JRTableModelDataSource reads each field by the model's column name, so
     * the template's field names must match the column names, for example Quantity and Unit.
     */
    public static void loadReport(String name, TableModel model) throws JRException {
        show(name, new HashMap<>(), new JRTableModelDataSource(model));
    }

    /**
     * The year is both a report parameter and the query's start year, so the printed heading and
     * the rows agree. No as-of date is applied.
     */
    public static void showStockCard(String itemCode, String itemDesc, String siteCode, int year, EntityManager em) throws JRException {
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("ItemCode", itemCode);
        parameters.put("ItemDesc", itemDesc);
        parameters.put("SiteCode", siteCode);
        parameters.put("Year", year);
        // Closing the result set after the fill also closes its statement, because query sets
        // closeOnCompletion on it.
        try (ResultSet stockCard = getStockCard(em, itemCode, siteCode, year, null)) {
            show("StockCard", parameters, new JRResultSetDataSource(stockCard));
        } catch (SQLException ex) {
            // Wrapping the SQL error keeps JRException as the method's only checked exception.
            throw new JRException(ex);
        }
    }

    /**
     * The movements of the item at the site, oldest first, with the running balance: from the
     * year on (the system table's Year when null), up to the as-of date (yyyy-MM-dd) when one is
     * given.
     */
    public static ResultSet getStockCard(EntityManager em, String itemCode, String siteCode, Integer year, String asOfDate) {
        // The window SUM adds QtyIn - QtyOut over each row and every row before it, in the output
        // order, so Balance is the running quantity. DocNo and Kind break ties between movements
        // on one date. The balance starts at zero because rows from earlier years are filtered out
        // before the window runs. AND binds before OR, so a reservation passes even past the as-of
        // date. A null year falls back to the system Year through IFNULL. asOfDate is bound twice:
        // once for the null test and once as the bound.
        return BaseReport.query(em,
                "SELECT Moved 'Date', DocNo 'Document', Kind, QtyIn 'In', QtyOut 'Out',"
                + "       SUM(QtyIn - QtyOut) OVER (ORDER BY Moved, DocNo, Kind ROWS UNBOUNDED PRECEDING) 'Balance'"
                + "  FROM (" + MOVEMENTS + ") m JOIN system ON 1 = 1"
                + " WHERE ItemCode = ? AND SiteCode = ? AND (QtyIn <> 0 OR QtyOut <> 0)"
                + "   AND (Dated = 0 OR YEAR(Moved) >= IFNULL(?, Year) AND (? IS NULL OR Moved <= ?))"
                + " ORDER BY Moved, DocNo, Kind",
                itemCode, siteCode, year, asOfDate, asOfDate);
    }

    /** Shows the report without ending the program when the viewer closes. */
    private static void show(String name, Map<String, Object> parameters, JRDataSource dataSource) throws JRException {
        // Compiles the template from its .jrxml resource on every call, then fills it with the
        // parameters and data source.
        JasperViewer.viewReport(JasperFillManager.fillReport(
                JasperCompileManager.compileReport(ReportLoader.class.getResourceAsStream(name + ".jrxml")),
                parameters, dataSource), false);
    }
}
