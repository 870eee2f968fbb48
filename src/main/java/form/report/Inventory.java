/*
 * Shows the stock quantity of each item for one chosen site as a report table, optionally as of a
 * date, and lets the user open or print a stock card, or see totals across warehouses, for the
 * selected row. The Load button and form load both call loadData. loadData builds one SQL query
 * from the site lookup, the date field and the user's cost right, and loads the result into
 * resultTable through the inherited getResultSet. It then sets renderers and widths and runs
 * performFilter, whose override recomputes the total quantity. The row handlers read item code and
 * description at fixed column positions 1 and 2, so they depend on the SELECT order in loadData.
 */
package form.report;

import common.LoginInfo;

import control.ResultSetTable;

import entity.Site;

import java.awt.Point;
import java.awt.event.ActionEvent;
import java.beans.Beans;
import java.text.SimpleDateFormat;

import javax.swing.JOptionPane;

import lookup.BaseLookup;
import lookup.InventoryDialog;
import lookup.StockCardDialog;

import net.sf.jasperreports.engine.JRException;

import report.ReportLoader;

public class Inventory extends BaseReport {

    /**
     * Column summed by refreshTotal; it stays -1 until loadData has built the table and sets it to
     * 3, the Quantity column.
     */
    int totalColIndex = -1;
    
    /**
     * Formats the "As of" date as text for the SQL Date(...) comparisons and for StockCardDialog;
     * this is separate from the display format that initComponents gives dateField.
     */
    SimpleDateFormat sqlDateFormat = new SimpleDateFormat("yyyy-MM-dd");

    /** Creates new form Inventory */
    public Inventory() {
        // Must run first: the table, entity manager and filter field handed to the base class
        // below are null until initComponents creates them.
        initComponents();

        setBaseTable(resultTable);
        setBaseEntityManager(entityManager);
        setBaseFilterField(filterField);
    }

    private void copyButtonActionPerformed(ActionEvent evt) {
        // Delegates to the inherited copy routine, which works on the table registered through
        // setBaseTable.
        copyToClipboard();
    }

    private void printButtonActionPerformed(ActionEvent evt) {
        try {
            // Picks the report layout with the same right that decides, in loadData, whether a
            // Cost column is selected, so the layout matches the columns in the filtered model
            // passed to it.
            if (!LoginInfo.hasRights("Receiving Report - Show Cost"))
                ReportLoader.loadReport("InventoryNew", resultTable.getFilteredModel());
            else
                ReportLoader.loadReport("InventoryNew_WithCost", resultTable.getFilteredModel());
        } catch (JRException ex) {
            // A report failure is shown to the user as a message box and is not rethrown.
            JOptionPane.showMessageDialog(this, ex.getMessage());
        }
    }

    private void viewStockCardButtonActionPerformed(ActionEvent evt) {
        // Does nothing when no row is selected (-1); otherwise the selected row's column 1 is the
        // trimmed item code from the query.
        if (resultTable.getSelectedRow() != -1) {
            String itemCode = resultTable.getValueAt(resultTable.getSelectedRow(), 1).toString();
            // Expects a site to be chosen; the lookup is of type Site, which is why the entity can
            // be cast.
            String siteCode = ((Site)siteCodeField.getEntity()).getSiteCode();
            
            StockCardDialog dialog ;
            
            // With no "As of" date, null goes to the dialog in place of a date string; otherwise
            // the date goes as yyyy-MM-dd text.
            if(dateField.getDate()!= null)
                dialog = new StockCardDialog(this, siteCode, itemCode, sqlDateFormat.format(dateField.getDate()), entityManager) ;
            else
                dialog = new StockCardDialog(this, siteCode, itemCode, null, entityManager) ;
            
            
            // Places the dialog just above the button, with a 5-pixel gap: a button at screen y
            // 600 and a dialog 300 high give y 295.
            Point p = viewStockCardButton.getLocationOnScreen() ;
            p.move(p.x, p.y - dialog.getHeight() - 5);
            dialog.setLocation(p);
            
            // Data is loaded before the dialog is shown, so it opens already filled.
            dialog.loadData() ;
            dialog.setVisible(true);
        }
    }

    private void printStockCardButtonActionPerformed(ActionEvent evt) {
        // Same selection rule as the view handler: no selected row means no action.
        if (resultTable.getSelectedRow() != -1) {
            String itemCode = resultTable.getValueAt(resultTable.getSelectedRow(), 1).toString();
            // Column 2 is the Description column of the query, passed as the report's item
            // description.
            String itemDesc = resultTable.getValueAt(resultTable.getSelectedRow(), 2).toString();
            String siteCode = ((Site)siteCodeField.getEntity()).getSiteCode();
            
            try {
                // The year comes from LoginInfo, not from the date field, so this printout ignores
                // the "As of" date.
                ReportLoader.showStockCard(itemCode, itemDesc, siteCode, LoginInfo.getYear(), entityManager);
            } catch (JRException ex) {
                JOptionPane.showMessageDialog(this, ex.getMessage());
            }
        }
    }

    private void viewTotalStocksActionPerformed(ActionEvent evt) {
        // Uses only item code and description; unlike the stock card handlers it needs no site,
        // since the dialog covers all warehouses.
        if (resultTable.getSelectedRow() != -1) {
            String itemCode = resultTable.getValueAt(resultTable.getSelectedRow(), 1).toString();
            String itemDesc = resultTable.getValueAt(resultTable.getSelectedRow(), 2).toString();
            
            InventoryDialog dialog = new InventoryDialog(this, itemCode, itemDesc, entityManager);
            
            // Anchored on the stock card button, not on this button, so this dialog opens at the
            // same spot as the stock card dialog.
            Point p = viewStockCardButton.getLocationOnScreen() ;
            p.move(p.x, p.y - dialog.getHeight() - 5);
            dialog.setLocation(p);
            
            dialog.loadData() ;
            dialog.setVisible(true);
        }
    }

    private void filterButtonActionPerformed(ActionEvent evt) {
        // Re-queries the database with the current site, date and cost right, rather than only
        // filtering the rows already loaded.
        loadData();
    }

    /**
     * Sums every row the table reports in column totalColIndex, casting each value to Double, so
     * that column must hold Double values. With zero rows the total stays 0. For example,
     * quantities 5.0 and 2.5 give 7.5, which totalField shows as "7.50".
     */
    private void refreshTotal(){
        double total = 0;
        
        // Only valid once loadData has set totalColIndex; with rows present and the index still -1
        // there is no column to read.
        if (resultTable.getRowCount() > 0){
            for(int i = 0; i < resultTable.getRowCount(); i++)
                total += (Double)resultTable.getValueAt(i, totalColIndex);
        }
        
        totalField.setValue(total);
    }
    
    @Override
    protected void performFilter(ActionEvent evt) {
        // The base filter runs first, so the total below is taken over the rows left after
        // filtering.
        super.performFilter(evt);
        
        refreshTotal();
    }
    
    private void loadData() {
        // Without a chosen site nothing is queried and the current table is kept.
        if (siteCodeField.getEntity() != null) {
            
            String site = ((Site)siteCodeField.getEntity()).getSiteCode();
            
            // Column order is fixed: 0 Group, 1 Code, 2 Description, 3 Quantity, 4 Unit, then 5
            // Cost only with the cost right. The handlers, renderers and widths below rely on
            // these positions. Quantity is received minus returned, minus released, minus
            // reserved, plus withdrawal returns, minus transfers out of the site, plus transfers
            // into it. Each IFNULL turns a missing sum into 0. Example: 100 - 5 - 30 - 10 + 2 - 7
            // + 4 = 54.
            StringBuilder sb = new StringBuilder() ;
            sb.append("  SELECT ItemGroupDesc 'Group' ");
            sb.append("        ,TRIM(ItemCode) 'Code' ");
            sb.append("        ,ItemDesc 'Description' ");
             
            // With a date, each dated sub-query also requires Date(...) on or before it. The
            // reserve term has no date bound in either branch. Every dated term keeps rows whose
            // year is at least the unqualified Year column. Issues match the site on
            // SiteCodeDetail, outgoing transfers match on SiteCode1 and incoming transfers match
            // on SiteCode2 with status 'A'.
            if(dateField.getDate()!=null){
                // receive
                sb.append("        ,IFNULL((SELECT SUM(ReceivedQuantity) FROM receiving JOIN receivingsummary ON receivingsummary.ReceivingNo = receiving.ReceivingNo WHERE ItemCode = item.ItemCode AND SiteCode = '").append(site).append("' AND YEAR(ActualReceivedDate) >= Year AND Date(ActualReceivedDate) <= '").append(sqlDateFormat.format(dateField.getDate())).append("') , 0) ") ; 
                //return
                sb.append("        -IFNULL((SELECT SUM(ReturnQuantity) FROM receiving JOIN receivingsummary ON receivingsummary.ReceivingNo = receiving.ReceivingNo WHERE ItemCode = item.ItemCode AND SiteCode = '").append(site).append("' AND YEAR(ActualReceivedDate) >= Year AND Date(ActualReceivedDate) <= '").append(sqlDateFormat.format(dateField.getDate())).append("') , 0) ") ;
                //issues
                sb.append("        -IFNULL((SELECT SUM(ReleasedQuantity) FROM withdrawal JOIN withdrawalsummary ON withdrawalsummary.WithdrawalNo = withdrawal.WithdrawalNo WHERE  TypeCode <> 'SO' AND ItemCode = item.ItemCode AND SiteCodeDetail = '").append(site).append("' AND YEAR(DeliveryDate) >= Year AND Date(DeliveryDate) <= '").append(sqlDateFormat.format(dateField.getDate())).append("') , 0) ") ;
                //reserve
                sb.append("        -IFNULL((SELECT SUM(ReservedQuantity) FROM withdrawal JOIN withdrawalsummary ON withdrawalsummary.WithdrawalNo = withdrawal.WithdrawalNo WHERE withdrawalsummary.Status =  'N' AND TypeCode = 'RV' AND ItemCode = item.ItemCode AND SiteCode = '").append(site).append("'), 0) ") ;
                //withdrawalreturn
                sb.append("        +IFNULL((SELECT SUM(Quantity) FROM withdrawalreturndetail JOIN withdrawal ON withdrawal.WithdrawalID = withdrawalreturndetail.WithdrawalID JOIN withdrawalreturn ON withdrawalreturn.ReturnNo = withdrawalreturndetail.ReturnNo WHERE ItemCode = item.ItemCode AND SiteCode = '").append(site).append("' AND YEAR(ReturnDate) >= Year AND Date(ReturnDate) <= '").append(sqlDateFormat.format(dateField.getDate())).append("') , 0) ") ;
                //po-depo or rotation
                sb.append("        -IFNULL((SELECT SUM(Quantity) FROM transfer JOIN transfersummary ON transfersummary.TransferNo = transfer.TransferNo WHERE  ItemCode = item.ItemCode AND SiteCode1 = '").append(site).append("' AND YEAR(TransferDate) >= Year  AND Date(TransferDate) <= '").append(sqlDateFormat.format(dateField.getDate())).append("') , 0) ") ;
                //ba-ppo or rotation                              
                sb.append("        +IFNULL((SELECT SUM(Quantity) FROM transfer JOIN transfersummary ON transfersummary.TransferNo = transfer.TransferNo WHERE transfersummary.Status = 'A' AND ItemCode = item.ItemCode AND SiteCode2 = '").append(site).append("' AND YEAR(TransferDate) >= Year AND Date(TransferDate) <= '").append(sqlDateFormat.format(dateField.getDate())).append("') , 0) 'Quantity' ") ;
                      
             }else{
                // receive 
                sb.append("        ,IFNULL((SELECT SUM(ReceivedQuantity) FROM receiving JOIN receivingsummary ON receivingsummary.ReceivingNo = receiving.ReceivingNo WHERE ItemCode = item.ItemCode AND SiteCode = '").append(site).append("' AND YEAR(ActualReceivedDate) >= Year), 0) ") ; 
                //return
                sb.append("        -IFNULL((SELECT SUM(ReturnQuantity) FROM receiving JOIN receivingsummary ON receivingsummary.ReceivingNo = receiving.ReceivingNo WHERE ItemCode = item.ItemCode AND SiteCode = '").append(site).append("' AND YEAR(ActualReceivedDate) >= Year), 0) ") ;
                //issues
                sb.append("        -IFNULL((SELECT SUM(ReleasedQuantity) FROM withdrawal JOIN withdrawalsummary ON withdrawalsummary.WithdrawalNo = withdrawal.WithdrawalNo WHERE  TypeCode <> 'SO' AND ItemCode = item.ItemCode AND SiteCodeDetail = '").append(site).append("' AND YEAR(DeliveryDate) >= Year), 0) ") ;
                //reserve
                sb.append("        -IFNULL((SELECT SUM(ReservedQuantity) FROM withdrawal JOIN withdrawalsummary ON withdrawalsummary.WithdrawalNo = withdrawal.WithdrawalNo WHERE withdrawalsummary.Status =  'N' AND TypeCode = 'RV' AND ItemCode = item.ItemCode AND SiteCode = '").append(site).append("'), 0) ") ;
                //withdrawalreturn
                sb.append("        +IFNULL((SELECT SUM(Quantity) FROM withdrawalreturndetail JOIN withdrawal ON withdrawal.WithdrawalID = withdrawalreturndetail.WithdrawalID JOIN withdrawalreturn ON withdrawalreturn.ReturnNo = withdrawalreturndetail.ReturnNo WHERE ItemCode = item.ItemCode AND SiteCode = '").append(site).append("' AND YEAR(ReturnDate) >= Year), 0) ") ;
                //po-depo or rotation
                sb.append("        -IFNULL((SELECT SUM(Quantity) FROM transfer JOIN transfersummary ON transfersummary.TransferNo = transfer.TransferNo WHERE  ItemCode = item.ItemCode AND SiteCode1 = '").append(site).append("' AND YEAR(TransferDate) >= Year), 0) ") ;
                //ba-ppo or rotation                              
                sb.append("        +IFNULL((SELECT SUM(Quantity) FROM transfer JOIN transfersummary ON transfersummary.TransferNo = transfer.TransferNo WHERE transfersummary.Status = 'A' AND ItemCode = item.ItemCode AND SiteCode2 = '").append(site).append("' AND YEAR(TransferDate) >= Year), 0) 'Quantity' ") ;
             }
            
            // Unit is column 4, so Quantity stays at index 3 for the quantity renderer and
            // totalColIndex.
            sb.append("        ,BuyUnit 'Unit' ");

            // Cost is the Price of the most recent receiving with status 'A' and typeCode starting
            // with 'RR', limited to the "As of" date when one is set. If that price is missing or
            // 0, the item's sellingPrice is used instead, or 0 when that is null. Example: a last
            // price of 0 and a sellingPrice of 12.5 give Cost 12.5.
            if (LoginInfo.hasRights("Receiving Report - Show Cost")){
                sb.append(" ,  CASE WHEN IFNULL((SELECT Price      FROM receiving") ;
                sb.append(" JOIN receivingsummary ON receivingsummary.ReceivingNo = receiving.ReceivingNo ") ;
                sb.append(" WHERE receivingsummary.Status = 'A' and ItemCode = item.ItemCode AND typeCode like 'RR%' "); 
                    if(dateField.getDate()!=null)
                        sb.append(" AND Date(ActualReceivedDate) <= '").append(sqlDateFormat.format(dateField.getDate())).append("' ");
                // The same sub-query is written twice, once for the test and once for the value,
                // so any change to one copy must be made in the other.
                sb.append(" ORDER BY ActualReceivedDate DESC LIMIT 1 ),0) =  0 then IFNULL(item.sellingPrice,0) else ") ; 
                sb.append(" IFNULL((SELECT Price      FROM receiving") ;
                sb.append(" JOIN receivingsummary ON receivingsummary.ReceivingNo = receiving.ReceivingNo ") ;
                sb.append(" WHERE receivingsummary.Status = 'A' and ItemCode = item.ItemCode AND typeCode like 'RR%'  ") ;
                    if(dateField.getDate()!=null)
                        sb.append(" AND Date(ActualReceivedDate) <= '").append(sqlDateFormat.format(dateField.getDate())).append("' ");
                sb.append(" ORDER BY ActualReceivedDate DESC     LIMIT 1 ),0) END 'Cost' ");
            }
                
                // Only items whose group has Inventory = 1 and whose own Status is 'A' are listed.
                sb.append("    FROM item ") ;
                sb.append("    JOIN itemgroup ") ;
                sb.append("      ON itemgroup.ItemGroupCode = item.ItemGroupCode ") ;
                sb.append("     AND Inventory = 1 ") ;
                // The system table is joined with ON 1 = 1, so its columns are joined onto every
                // item row without reducing the rows.
                sb.append("    JOIN system ") ;
                sb.append("      ON 1 = 1 ") ;
                sb.append("   WHERE item.Status = 'A' ") ;
                // Sorts by column 1 then column 3 of the select list, that is Group then
                // Description.
                sb.append("ORDER BY 1, 3 ") ;
            
                // The SQL text is passed to the inherited getResultSet, and the table then holds
                // the new rows and columns.
                resultTable.loadResultSet(getResultSet(sb.toString()));
                // Renderers are set after loading because loadResultSet puts new columns in place
                // of the old ones.
                resultTable.getColumnModel().getColumn(3).setCellRenderer(quantityRenderer);

                // Column 5 exists only when the cost right added the Cost column, so the same
                // right check is repeated here.
                if (LoginInfo.hasRights("Receiving Report - Show Cost"))
                    resultTable.getColumnModel().getColumn(5).setCellRenderer(amountRenderer);
                
                totalColIndex = 3;
                
                resultTable.getColumnModel().getColumn(0).setPreferredWidth(200);
                resultTable.getColumnModel().getColumn(1).setPreferredWidth(100);
                resultTable.getColumnModel().getColumn(2).setPreferredWidth(500);
                
                // The inherited sorter reference is cleared before filtering; performFilter is in
                // the base class, so the effect of this belongs to that code.
                baseSorter = null;
                
                // Goes through the override, so the filter text is applied again to the new rows
                // and then refreshTotal updates the total.
                performFilter(null);
        }
    }

    @Override
    protected void formLoad() {
        // Base form setup runs first, then the first query; loadData returns at once if no site is
        // set yet.
        super.formLoad();
        loadData();
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // At design time no entity manager is created and the field stays null. At run time one is
        // built from the "PU" persistence unit and shared by the query and the dialogs.
        entityManager = Beans.isDesignTime() ? null : javax.persistence.Persistence.createEntityManagerFactory("PU").createEntityManager();
        summaryOrDetail = new javax.swing.ButtonGroup();
        meatOrSupplies = new javax.swing.ButtonGroup();
        jScrollPane1 = new javax.swing.JScrollPane();
        resultTable = new ResultSetTable();
        copyButton = new javax.swing.JButton();
        printButton = new javax.swing.JButton();
        filterField = new javax.swing.JTextField();
        filterButton = new javax.swing.JButton();
        totalField = new javax.swing.JFormattedTextField();
        jLabel1 = new javax.swing.JLabel();
        siteCodeField = new BaseLookup();
        jLabel2 = new javax.swing.JLabel();
        viewStockCardButton = new javax.swing.JButton();
        printStockCardButton = new javax.swing.JButton();
        viewTotalStocks = new javax.swing.JButton();
        dateField = new com.toedter.calendar.JDateChooser();
        jLabel3 = new javax.swing.JLabel();

        jScrollPane1.setName("jScrollPane1"); // NOI18N

        // Column header clicks sort the view, and the handlers read the selected view row.
        resultTable.setAutoCreateRowSorter(true);
        // Starts empty; loadData replaces the contents with the query result.
        resultTable.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {

            },
            new String [] {

            }
        ));
        resultTable.setName("resultTable"); // NOI18N
        jScrollPane1.setViewportView(resultTable);

        copyButton.setText("Copy");
        copyButton.setName("copyButton"); // NOI18N
        copyButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                copyButtonActionPerformed(evt);
            }
        });

        printButton.setText("Print");
        printButton.setName("printButton"); // NOI18N
        printButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                printButtonActionPerformed(evt);
            }
        });

        filterField.setName("filterField"); // NOI18N

        filterButton.setMnemonic('L');
        filterButton.setText("Load");
        filterButton.setName("filterButton"); // NOI18N
        filterButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                filterButtonActionPerformed(evt);
            }
        });

        // Read-only, because refreshTotal alone writes it, with two decimals and thousands
        // separators.
        totalField.setEditable(false);
        totalField.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(new javax.swing.text.NumberFormatter(new java.text.DecimalFormat("#,##0.00"))));
        totalField.setName("totalField"); // NOI18N

        jLabel1.setText("Total Quantity:");
        jLabel1.setName("jLabel1"); // NOI18N

        // Makes the lookup pick Site entities, which the handlers and loadData cast to Site.
        siteCodeField.setLookupType(BaseLookup.LookupType.Site);
        siteCodeField.setName("siteCodeField"); // NOI18N

        jLabel2.setText("Site:");
        jLabel2.setName("jLabel2"); // NOI18N

        viewStockCardButton.setMnemonic('V');
        viewStockCardButton.setText("View Stock Card");
        viewStockCardButton.setName("viewStockCardButton"); // NOI18N
        viewStockCardButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                viewStockCardButtonActionPerformed(evt);
            }
        });

        printStockCardButton.setMnemonic('P');
        printStockCardButton.setText("Print");
        printStockCardButton.setName("printStockCardButton"); // NOI18N
        printStockCardButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                printStockCardButtonActionPerformed(evt);
            }
        });

        viewTotalStocks.setMnemonic('t');
        viewTotalStocks.setText("View Total Stocks (All Warehouses)");
        viewTotalStocks.setName("viewTotalStocks"); // NOI18N
        viewTotalStocks.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                viewTotalStocksActionPerformed(evt);
            }
        });

        // The display format comes from the inherited dateFormat; the SQL always uses
        // sqlDateFormat, whatever this shows.
        dateField.setDateFormatString(dateFormat);
        dateField.setName("dateField"); // NOI18N

        jLabel3.setText("As of :");
        jLabel3.setName("jLabel3"); // NOI18N

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Top row: site, date, copy and print. Next row: filter text and Load. Then the table,
        // which takes the extra space. Bottom row: the row buttons and the total.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jScrollPane1)
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addComponent(viewStockCardButton)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(printStockCardButton)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(viewTotalStocks)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 204, Short.MAX_VALUE)
                        .addComponent(jLabel1)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(totalField, javax.swing.GroupLayout.PREFERRED_SIZE, 122, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jLabel2)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(siteCodeField, javax.swing.GroupLayout.PREFERRED_SIZE, 284, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(jLabel3, javax.swing.GroupLayout.PREFERRED_SIZE, 39, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(dateField, javax.swing.GroupLayout.PREFERRED_SIZE, 191, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(45, 45, 45)
                        .addComponent(copyButton)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(printButton))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(filterField)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(filterButton)))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                    .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                            .addComponent(copyButton)
                            .addComponent(printButton))
                        .addComponent(siteCodeField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addComponent(jLabel2))
                    .addComponent(dateField, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jLabel3, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(filterField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(filterButton))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 357, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(totalField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel1)
                    .addComponent(viewStockCardButton)
                    .addComponent(printStockCardButton)
                    .addComponent(viewTotalStocks))
                .addContainerGap())
        );

        // Keeps the Site label and the lookup the same height so they line up.
        layout.linkSize(javax.swing.SwingConstants.VERTICAL, new java.awt.Component[] {jLabel2, siteCodeField});

        // Sizes the window to the preferred sizes from the layout above.
        pack();
    }// </editor-fold>//GEN-END:initComponents
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton copyButton;
    private com.toedter.calendar.JDateChooser dateField;
    private javax.persistence.EntityManager entityManager;
    private javax.swing.JButton filterButton;
    private javax.swing.JTextField filterField;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.ButtonGroup meatOrSupplies;
    private javax.swing.JButton printButton;
    private javax.swing.JButton printStockCardButton;
    private control.ResultSetTable resultTable;
    private lookup.BaseLookup siteCodeField;
    private javax.swing.ButtonGroup summaryOrDetail;
    private javax.swing.JFormattedTextField totalField;
    private javax.swing.JButton viewStockCardButton;
    private javax.swing.JButton viewTotalStocks;
    // End of variables declaration//GEN-END:variables
}
