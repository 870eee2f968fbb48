-- The inventory database, its user and the tables that the inventory report reads.
-- Load it as root: mariadb < db/schema.sql
CREATE DATABASE IF NOT EXISTS inventory;
CREATE USER IF NOT EXISTS 'inventory'@'localhost' IDENTIFIED BY 'inventory';
GRANT ALL ON inventory.* TO 'inventory'@'localhost';
USE inventory;

-- Each column name stands in only one of the tables that a subquery of the report joins.
CREATE TABLE IF NOT EXISTS site (
    SiteCode VARCHAR(10) PRIMARY KEY,
    SiteDesc VARCHAR(100)
);
CREATE TABLE IF NOT EXISTS itemgroup (
    ItemGroupCode VARCHAR(10) PRIMARY KEY,
    ItemGroupDesc VARCHAR(100),
    Inventory TINYINT NOT NULL DEFAULT 1
);
CREATE TABLE IF NOT EXISTS item (
    ItemCode VARCHAR(20) PRIMARY KEY,
    ItemDesc VARCHAR(200),
    ItemGroupCode VARCHAR(10),
    BuyUnit VARCHAR(10),
    sellingPrice DOUBLE,
    Status CHAR(1) NOT NULL DEFAULT 'A'
);
-- Exactly one row: the year from which movements count.
CREATE TABLE IF NOT EXISTS system (
    Year INT NOT NULL
);
INSERT INTO system (Year) SELECT YEAR(CURDATE()) FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM system);

CREATE TABLE IF NOT EXISTS receivingsummary (
    ReceivingNo VARCHAR(20) PRIMARY KEY,
    SiteCode VARCHAR(10),
    ActualReceivedDate DATE,
    TypeCode VARCHAR(10),
    Status CHAR(1) NOT NULL DEFAULT 'A'
);
CREATE TABLE IF NOT EXISTS receiving (
    ReceivingID INT AUTO_INCREMENT PRIMARY KEY,
    ReceivingNo VARCHAR(20),
    ItemCode VARCHAR(20),
    ReceivedQuantity DOUBLE NOT NULL DEFAULT 0,
    ReturnQuantity DOUBLE NOT NULL DEFAULT 0,
    Price DOUBLE
);
CREATE TABLE IF NOT EXISTS withdrawalsummary (
    WithdrawalNo VARCHAR(20) PRIMARY KEY,
    SiteCode VARCHAR(10),
    DeliveryDate DATE,
    TypeCode VARCHAR(10),
    Status CHAR(1) NOT NULL DEFAULT 'N'
);
CREATE TABLE IF NOT EXISTS withdrawal (
    WithdrawalID INT AUTO_INCREMENT PRIMARY KEY,
    WithdrawalNo VARCHAR(20),
    ItemCode VARCHAR(20),
    SiteCodeDetail VARCHAR(10),
    ReservedQuantity DOUBLE NOT NULL DEFAULT 0,
    ReleasedQuantity DOUBLE NOT NULL DEFAULT 0
);
CREATE TABLE IF NOT EXISTS withdrawalreturn (
    ReturnNo VARCHAR(20) PRIMARY KEY,
    SiteCode VARCHAR(10),
    ReturnDate DATE
);
CREATE TABLE IF NOT EXISTS withdrawalreturndetail (
    ReturnDetailID INT AUTO_INCREMENT PRIMARY KEY,
    ReturnNo VARCHAR(20),
    WithdrawalID INT,
    Quantity DOUBLE NOT NULL DEFAULT 0
);
CREATE TABLE IF NOT EXISTS transfersummary (
    TransferNo VARCHAR(20) PRIMARY KEY,
    SiteCode1 VARCHAR(10),
    SiteCode2 VARCHAR(10),
    TransferDate DATE,
    Status CHAR(1) NOT NULL DEFAULT 'N'
);
CREATE TABLE IF NOT EXISTS transfer (
    TransferID INT AUTO_INCREMENT PRIMARY KEY,
    TransferNo VARCHAR(20),
    ItemCode VARCHAR(20),
    Quantity DOUBLE NOT NULL DEFAULT 0
);
