DELETE FROM site;
DELETE FROM itemgroup;
DELETE FROM item;
DELETE FROM receivingsummary;
DELETE FROM receiving;
DELETE FROM withdrawalsummary;
DELETE FROM withdrawal;
DELETE FROM withdrawalreturn;
DELETE FROM withdrawalreturndetail;
DELETE FROM transfersummary;
DELETE FROM transfer;
UPDATE system SET Year = 2026;
INSERT INTO site VALUES ('S1', 'Main'), ('S2', 'Depot'), ('S3', 'Empty');
INSERT INTO itemgroup VALUES ('G1', 'Supplies', 1), ('G2', 'Services', 0);
INSERT INTO item VALUES ('I1', 'Bolt', 'G1', 'pcs', 5, 'A'), ('I2', 'Nut', 'G1', 'pcs', 2, 'A'),
    ('I3', 'Labor', 'G2', 'hr', 9, 'A'), ('I4', 'Old', 'G1', 'pcs', 1, 'I');
INSERT INTO receivingsummary VALUES ('R0', 'S1', '2025-12-01', 'RR', 'A'), ('R1', 'S1', '2026-01-10', 'RR', 'A'),
    ('R2', 'S1', '2026-03-01', 'RR', 'A');
INSERT INTO receiving (ReceivingNo, ItemCode, ReceivedQuantity, ReturnQuantity, Price) VALUES
    ('R0', 'I1', 1000, 0, 1), ('R1', 'I1', 100, 5, 7.5), ('R1', 'I2', 100, 0, 0), ('R2', 'I1', 20, 0, 8);
INSERT INTO withdrawalsummary VALUES ('W1', 'S1', '2026-02-01', 'WS', 'A'), ('W2', 'S1', '2026-02-02', 'SO', 'A'),
    ('W3', 'S1', '2025-12-20', 'RV', 'N');
INSERT INTO withdrawal VALUES (1, 'W1', 'I1', 'S1', 0, 30), (2, 'W2', 'I1', 'S1', 0, 50), (3, 'W3', 'I1', 'S1', 10, 0);
INSERT INTO withdrawalreturn VALUES ('RT1', 'S1', '2026-02-10');
INSERT INTO withdrawalreturndetail VALUES (1, 'RT1', 1, 4);
INSERT INTO transfersummary VALUES ('T1', 'S1', 'S2', '2026-02-15', 'A'), ('T2', 'S2', 'S1', '2026-02-20', 'A'),
    ('T3', 'S2', 'S1', '2026-02-21', 'N');
INSERT INTO transfer (TransferNo, ItemCode, Quantity) VALUES ('T1', 'I1', 20), ('T2', 'I1', 6), ('T3', 'I1', 3);
