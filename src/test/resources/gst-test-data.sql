-- Test data for the GST module (also an example of loading your own data): a company in Kerala,
-- parties, taxes, items and vouchers of Nov-2026 (and one sale of Oct-2026).
DELETE FROM INV_VOUCHER; DELETE FROM INV_VOUCHER_MASTER; DELETE FROM INVENTORY;
DELETE FROM STATUTORY; DELETE FROM LEDGER_MASTER; DELETE FROM COMPANY;

INSERT INTO COMPANY (COMPANY_NAME, STATE, GSTN) VALUES ('Peas Traders', 'Kerala', '32AAAAA0000A1Z5');

INSERT INTO LEDGER_MASTER (ID, LEDGER_NAME, STATE_CODE, STATE, GSTN) VALUES
    (1, 'Alpha Traders', 32, 'Kerala', '32ABCDE1234F1Z5'),
    (2, 'Beta Stores', 33, 'Tamil Nadu', '33ABCDE1234F1Z6'),
    (3, 'Bad Gstin Co', 32, 'Kerala', '32abcde1234f1z5'),
    (4, 'Cash Customer', 32, 'Kerala', ''),
    (5, 'Big Buyer', 29, 'Karnataka', ''),
    (6, 'Small Buyer', 1, 'Jammu and Kashmir', ''),
    (7, 'Supplier One', 7, 'Delhi', '07PQRST6789K1Z2');

INSERT INTO STATUTORY (ID, TAX_TYPE, TAX_NAME, INTEGRATED_TAX, CESS) VALUES
    (1, 'GST', 'GST 18%', 18, 0),
    (2, 'GST', 'GST 12%', 12, 0),
    (3, 'GST', 'GST 0%', 0, 0),
    (4, 'GST', 'GST 28% + Cess', 28, 12);

INSERT INTO INVENTORY (ID, ITEM_NAME, HSN_CODE, HSN_DESCRIPTION, UNIT, GST_UQC) VALUES
    (1, 'Laptop', '8471', 'Computers', 'NOS', 'NOS-NUMBERS'),
    (2, 'Rice', '1006', 'Rice', 'KGS', 'KGS-KILOGRAMS'),
    (3, 'Car', '8703', 'Motor cars', 'NOS', 'NOS-NUMBERS');

-- 15, 20 and 25 Nov 2026 and 15 Oct 2026, 06:30 UTC
INSERT INTO INV_VOUCHER_MASTER (ID, VCH_GROUP, VCH_NO, LONGDATE, LEDGER_ID, IS_INTERSTATE, GRAND_TOTAL) VALUES
    (101, 1, 'S-1', 1794724200000, 1, 'N', 1680),
    (102, 1, 'S-2', 1794724200000, 2, 'Y', 2360),
    (103, 1, 'S-3', 1794724200000, 3, 'N', 118),
    (104, 1, 'S-4', 1795156200000, 4, 'N', 1120),
    (105, 1, 'S-5', 1795156200000, 5, 'Y', 420000),
    (106, 1, 'S-6', 1795156200000, 6, 'Y', 1180),
    (107, 1, 'S-7', 1795588200000, 4, 'N', 560),
    (108, 1, 'S-8', 1792045800000, 1, 'N', 1180),
    (201, 2, 'CN-1', 1795588200000, 1, 'N', 590),
    (301, 3, 'P-1', 1794724200000, 7, 'N', 11800),
    (302, 3, 'P-2', 1794724200000, 4, 'N', 224),
    (401, 4, 'DN-1', 1795588200000, 7, 'N', 1180),
    (501, 28, 'DB-1', 1795588200000, 7, 'N', 236);

INSERT INTO INV_VOUCHER (MASTER_ID, ITEM_ID, HSN_CODE, QNTY_BILLED, TAXABLE, STATUTORY_ID, IGST_TOTAL, CESS_TOTAL) VALUES
    (101, 1, '8471', 2, 1000, 1, 180, 0),
    (101, 2, '1006', 10, 500, 3, 0, 0),
    (102, 1, '8471', 1, 2000, 1, 360, 0),
    (103, 1, '8471', 1, 100, 1, 18, 0),
    (104, 2, '1006', 5, 1000, 2, 120, 0),
    (105, 3, '', 1, 300000, 4, 84000, 36000),
    (106, 1, '8471', 1, 1000, 1, 180, 0),
    (107, 2, '1006', 2, 500, 2, 60, 0),
    (108, 1, '8471', 1, 1000, 1, 180, 0),
    (201, 1, '8471', 1, 500, 1, 90, 0),
    (301, 1, '8471', 10, 10000, 1, 1800, 0),
    (302, 2, '1006', 2, 200, 2, 24, 0),
    (401, 1, '8471', 1, 1000, 1, 180, 0),
    (501, 1, '8471', 1, 200, 1, 36, 0);
