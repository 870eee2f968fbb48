/*
 * Loads data.sql once, signs in for 2026 and opens a single Inventory window that all tests share.
 * Tests drive the window through named components, always on the event thread. Most tests start
 * with load, which signs in again with the given rights, sets the site, date and an empty filter,
 * and clicks the load button. Filled reports are read back from open JasperViewer frames by
 * reflection, and dialogs from the window's owned windows; each is disposed once read.
 */
package form.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import common.LoginInfo;

import entity.Site;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.datatransfer.DataFlavor;
import java.lang.reflect.Field;
import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.Persistence;
import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;

import lookup.BaseLookup;
import lookup.InventoryDialog;
import lookup.StockCardDialog;

import net.sf.jasperreports.engine.JRPrintElement;
import net.sf.jasperreports.engine.JRPrintPage;
import net.sf.jasperreports.engine.JRPrintText;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.swing.JRViewer;
import net.sf.jasperreports.swing.JRViewerController;
import net.sf.jasperreports.view.JasperViewer;

import org.junit.BeforeClass;
import org.junit.Test;

import com.toedter.calendar.JDateChooser;

/**
 * Drives the Inventory window against the rows of data.sql (system Year 2026). Item I1 at site
 * S1: received 100 and 20, 5 returned to supplier, 30 issued, 10 reserved (in 2025, counted all
 * the same), 4 returned from a withdrawal, 20 transferred out and 6 in, so 65; 39 as of
 * 2026-02-15. I2: 100 received.
 */
public class InventoryTest {

    /**
     * The right that adds the Cost column to the list.
     */
    private static final String COST = "Receiving Report - Show Cost";
    /**
     * The S1 list as rows(table()).toString() prints it: I1 before I2, with no Cost column.
     */
    private static final String S1_ROWS = "[[Supplies, I1, Bolt, 65.0, pcs], [Supplies, I2, Nut, 100.0, pcs]]";

    /**
     * Shared by every test; created on the event thread in openWindow.
     */
    private static Inventory form;

    @BeforeClass
    public static void openWindow() throws Exception {
        EntityManager em = Persistence.createEntityManagerFactory("PU").createEntityManager();
        em.getTransaction().begin();
        // The script is split at every semicolon, so no statement in it may hold one inside a
        // string. Blank pieces, such as the one after the last semicolon, are skipped.
        for (String sql : new String(InventoryTest.class.getResourceAsStream("/data.sql").readAllBytes()).split(";"))
            if (!sql.isBlank())
                em.createNativeQuery(sql).executeUpdate();
        // Committed before the window is created, so its site lookup reads the inserted rows.
        em.getTransaction().commit();
        // Signs in with no rights; load signs in again for each test.
        LoginInfo.signIn(2026);
        // invokeAndWait finishes building and showing the window before any test runs.
        EventQueue.invokeAndWait(() -> {
            form = new Inventory();
            form.setVisible(true);
        });
    }

    @SuppressWarnings("unchecked")
    private static <T extends Component> T find(Container container, String name) {
        for (Component component : container.getComponents()) {
            if (name.equals(component.getName()))
                return (T) component;
            T found = component instanceof Container ? find((Container) component, name) : null;
            if (found != null)
                return found;
        }
        return null;
    }

    private static void onEdt(Runnable runnable) throws Exception {
        // Blocks until the runnable has run on the event thread, so the assertions that follow see
        // its effects.
        EventQueue.invokeAndWait(runnable);
    }

    private static void click(String name) throws Exception {
        // doClick runs the button's action listeners at once, inside this event-thread call.
        onEdt(() -> ((AbstractButton) find(form, name)).doClick());
    }

    private static JTable table() {
        return find(form, "resultTable");
    }

    /** Loads the list for the site, as of the date (or none), with the user's rights. */
    private static void load(String siteCode, String asOf, String... rights) throws Exception {
        // Signs in again before loading, so the rights given here decide whether the list gets its
        // Cost column.
        LoginInfo.signIn(2026, rights);
        onEdt(() -> {
            BaseLookup site = find(form, "siteCodeField");
            // Index 0 is the empty item, so the search starts at 1. A code with no match leaves
            // the current pick as it is.
            for (int i = 1; i < site.getItemCount(); i++)
                if (((Site) site.getItemAt(i)).getSiteCode().equals(siteCode))
                    site.setSelectedIndex(i);
            ((JDateChooser) find(form, "dateField")).setDate(asOf == null ? null : Date.valueOf(asOf));
            ((JTextField) find(form, "filterField")).setText("");
        });
        // The filter button loads the list for the chosen site and date.
        click("filterButton");
    }

    private static void filter(String text) throws Exception {
        onEdt(() -> {
            JTextField field = find(form, "filterField");
            field.setText(text);
            // postActionEvent fires the field's action listeners, as Enter would, which runs the
            // window's filter.
            field.postActionEvent();
        });
    }

    private static void select(int row) throws Exception {
        // Selects one view row; the stock card and total stocks buttons act on the selected item.
        onEdt(() -> table().setRowSelectionInterval(row, row));
    }

    /** The rows a table shows, in view order. */
    private static List<List<Object>> rows(JTable table) {
        List<List<Object>> rows = new ArrayList<>();
        for (int row = 0; row < table.getRowCount(); row++) {
            List<Object> values = new ArrayList<>();
            for (int column = 0; column < table.getColumnCount(); column++)
                values.add(table.getValueAt(row, column));
            rows.add(values);
        }
        return rows;
    }

    private static Object total() {
        // The value of the total field, which follows the filtered rows: 165.0 unfiltered, 100.0
        // after filtering on nut.
        return ((JFormattedTextField) find(form, "totalField")).getValue();
    }

    /** The texts of the report that the newest open viewer shows; closes the viewers. */
    private static List<String> printed() throws Exception {
        // The viewer and its context sit in private fields of JasperViewer and JRViewer;
        // reflection reads them to reach the filled print.
        Field viewer = JasperViewer.class.getDeclaredField("viewer");
        Field context = JRViewer.class.getDeclaredField("viewerContext");
        viewer.setAccessible(true);
        context.setAccessible(true);
        List<String> texts = new ArrayList<>();
        for (Frame frame : Frame.getFrames()) {
            if (frame instanceof JasperViewer && frame.isDisplayable()) {
                JasperPrint print = ((JRViewerController) context.get(viewer.get(frame))).getJasperPrint();
                // Cleared for each viewer found, so only the last open frame's texts are returned.
                // Disposing each frame keeps later calls from seeing it again.
                texts.clear();
                for (JRPrintPage page : print.getPages())
                    for (JRPrintElement element : page.getElements())
                        texts.add(((JRPrintText) element).getFullText());
                frame.dispose();
            }
        }
        return texts;
    }

    /** The dialog of that class that the window opened; closes it. */
    private static JDialog dialog(Class<?> type) {
        for (Window window : form.getOwnedWindows()) {
            // isDisplayable skips dialogs that earlier calls have already disposed.
            if (type.isInstance(window) && window.isDisplayable()) {
                window.dispose();
                return (JDialog) window;
            }
        }
        return null;
    }

    @Test
    public void opensWithTheSitesToPick() {
        BaseLookup site = find(form, "siteCodeField");
        assertTrue(form.isShowing());
        assertEquals(null, site.getEntity());
        // The empty item plus the three sites, S1 to S3.
        assertEquals(4, site.getItemCount());
        assertEquals("S3", ((Site) site.getItemAt(3)).getSiteCode());
    }

    @Test
    public void loadListsActiveInventoryItemsAtTheSite() throws Exception {
        load("S1", null);
        assertEquals(S1_ROWS, rows(table()).toString());
        // 165.0 is 65 + 100 over the two rows.
        assertEquals(165.0, total());
        // Load with no site picked leaves the list as it is.
        onEdt(() -> ((BaseLookup) find(form, "siteCodeField")).setSelectedIndex(0));
        click("filterButton");
        assertEquals(S1_ROWS, rows(table()).toString());
    }

    @Test
    public void asOfDateStopsTheQuantities() throws Exception {
        // The 2026-03-01 receipt of 20 and the 2026-02-20 transfer in of 6 fall after the date, so
        // I1 has 65 - 20 - 6 = 39.
        load("S1", "2026-02-15");
        assertEquals("[[Supplies, I1, Bolt, 39.0, pcs], [Supplies, I2, Nut, 100.0, pcs]]", rows(table()).toString());
    }

    @Test
    public void costColumnOnlyWithTheRight() throws Exception {
        load("S1", null, COST);
        assertEquals("Cost", table().getColumnName(5));
        // The latest approved receipt's price, else the item's selling price.
        assertEquals("[[Supplies, I1, Bolt, 65.0, pcs, 8.0], [Supplies, I2, Nut, 100.0, pcs, 2.0]]", rows(table()).toString());
        load("S1", "2026-02-15", COST);
        // With the as-of date, I1's cost reads 7.5 instead of 8.0.
        assertEquals(7.5, table().getValueAt(0, 5));
        load("S1", null);
        // Loading without the right drops the Cost column again.
        assertEquals(5, table().getColumnCount());
    }

    @Test
    public void filterKeepsMatchingRowsAndTheTotalFollows() throws Exception {
        load("S1", null);
        // The mixed-case text still matches Nut, because the filter ignores case.
        filter("nUT");
        assertEquals("[[Supplies, I2, Nut, 100.0, pcs]]", rows(table()).toString());
        assertEquals(100.0, total());
        filter("");
        assertEquals(165.0, total());
        // Quantities sort as numbers: 65 before 100.
        onEdt(() -> table().getRowSorter().toggleSortOrder(3));
        assertEquals(S1_ROWS, rows(table()).toString());
        // A second toggle sorts descending, so I2 with 100 comes first.
        onEdt(() -> table().getRowSorter().toggleSortOrder(3));
        assertEquals("I2", table().getValueAt(0, 1));
    }

    @Test
    public void copyPutsTheVisibleRowsOnTheClipboard() throws Exception {
        load("S1", null);
        filter("bolt");
        click("copyButton");
        // The header row comes first, then only the row the filter leaves. Values appear as their
        // toString, such as 65.0.
        assertEquals("Group\tCode\tDescription\tQuantity\tUnit\nSupplies\tI1\tBolt\t65.0\tpcs\n",
                Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor));
    }

    @Test
    public void printShowsTheFilteredRows() throws Exception {
        load("S1", null, COST);
        filter("nut");
        click("printButton");
        // The title, then the headers, then the cells. The template formats the numbers to two
        // decimals.
        assertEquals("[Inventory, Group, Code, Description, Quantity, Unit, Cost, Supplies, I2, Nut, 100.00, pcs, 2.00]",
                printed().toString());
        // load clears the filter and drops the right, so both rows print and no Cost heading
        // appears.
        load("S1", null);
        click("printButton");
        assertEquals("[Inventory, Group, Code, Description, Quantity, Unit, Supplies, I1, Bolt, 65.00, pcs, Supplies, I2, Nut, 100.00, pcs]",
                printed().toString());
    }

    @Test
    public void printStockCardShowsTheMovementsOfTheSelectedItem() throws Exception {
        load("S1", null);
        onEdt(() -> table().clearSelection());
        click("printStockCardButton");
        // With no row selected, the button opens no viewer, so printed finds no texts.
        assertEquals(0, printed().size());
        select(0);
        click("printStockCardButton");
        String card = String.join(" ", printed());
        assertTrue(card, card.startsWith("Stock Card Item: I1 - Bolt Site: S1    Year: 2026 "));
        // The 2025 reservation comes first and counts despite its year. The balance starts at -10,
        // and the first receipt of 100 brings it to 90.
        assertTrue(card, card.contains("2025-12-20 W3 Reservation 0.00 10.00 -10.00 2026-01-10 R1 Receipt 100.00 0.00 90.00"));
        // The last balance, 65, matches the list's quantity for I1.
        assertTrue(card, card.endsWith("2026-02-20 T2 Transfer in 6.00 0.00 45.00 2026-03-01 R2 Receipt 20.00 0.00 65.00"));
    }

    @Test
    public void viewStockCardListsMovementsUpToTheAsOfDate() throws Exception {
        load("S1", "2026-02-15");
        onEdt(() -> table().clearSelection());
        click("viewStockCardButton");
        // With no row selected, no dialog opens.
        assertEquals(null, dialog(StockCardDialog.class));
        select(0);
        click("viewStockCardButton");
        JDialog dialog = dialog(StockCardDialog.class);
        // The dialog must be taller than 100 pixels and lie wholly above the button on screen.
        assertTrue(dialog.getHeight() > 100 && dialog.getY() + dialog.getHeight() < find(form, "viewStockCardButton").getLocationOnScreen().y);
        JTable movements = find(dialog, "resultTable");
        // Six movements up to 2026-02-15. The last is the transfer out of 20 on that date, which
        // leaves 39, the as-of quantity in the list.
        assertEquals(6, movements.getRowCount());
        assertEquals("[2026-02-15, T1, Transfer out, 0.0, 20.0, 39.0]", rows(movements).get(5).toString());
        load("S1", null);
        select(0);
        click("viewStockCardButton");
        movements = find(dialog(StockCardDialog.class), "resultTable");
        // Without an as-of date, the final balance is 65.
        assertEquals(65.0, movements.getValueAt(movements.getRowCount() - 1, 5));
    }

    @Test
    public void viewTotalStocksListsEverySite() throws Exception {
        load("S1", null);
        select(0);
        click("viewTotalStocks");
        JDialog dialog = dialog(InventoryDialog.class);
        // S3 has no movements but is still listed with 0.0. The total of 76 is 65 + 11 + 0.
        assertEquals("[[S1, Main, 65.0], [S2, Depot, 11.0], [S3, Empty, 0.0]]", rows(find(dialog, "resultTable")).toString());
        assertEquals("Total: 76.00", ((JLabel) find(dialog, "totalLabel")).getText());
    }
}
