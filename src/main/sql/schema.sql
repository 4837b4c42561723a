-- The shop's database: load it with `sudo mariadb < src/main/sql/schema.sql` (it starts afresh).
CREATE DATABASE IF NOT EXISTS shop;
CREATE USER IF NOT EXISTS 'shop'@'%' IDENTIFIED BY 'shop';
GRANT ALL ON shop.* TO 'shop'@'%';
USE shop;

-- One row per code in pojo.Repo; the CHECK makes a purchase beyond the stock fail.
DROP TABLE IF EXISTS Product;
CREATE TABLE Product (
    Code VARCHAR(10) PRIMARY KEY,
    Inventory INT NOT NULL CHECK (Inventory >= 0)
);
INSERT INTO Product VALUES ('P01', 1000), ('P02', 500), ('P03', 5), ('P04', 2);
