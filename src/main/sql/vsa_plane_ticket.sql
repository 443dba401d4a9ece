-- dbs_arrays[8]: plane tickets (MainGeneralActivity).
CREATE TABLE tbl_DBVersion (Version TEXT);
INSERT INTO tbl_DBVersion VALUES ('1');

-- 1 city (tbl_Cities of dbs_arrays[6]), 2 title, 3-5 phones, 6 email, 7-8 web sites, 9 "lat,lng",
-- 11 remarks; '' = none.
CREATE TABLE tbl_PlainTicket (SerialNo INTEGER PRIMARY KEY, CityID INTEGER, Title TEXT, Phone_1 TEXT,
  Phone_2 TEXT, Phone_3 TEXT, Email TEXT, Website_1 TEXT, Website_2 TEXT, GeoLoc TEXT, FlagNo TEXT,
  Remark TEXT);
INSERT INTO tbl_PlainTicket VALUES
  (1, 1, 'Yangon Air Desk', '01-123456', '01-123457', '', 'desk@air.example', 'http://air.example', '', '16.9073,96.1332', '1', 'Yangon airport'),
  (2, 2, 'Mandalay Air Desk', '02-234567', '', '', '', 'http://air.example/mdy', '', '21.7022,95.9779', '1', 'Mandalay airport'),
  (3, 3, 'Capital Air Desk', '067-345678', '', '', '', '', '', '19.6235,96.2010', '1', 'Naypyitaw airport');
