-- dbs_arrays[9]: ship and boat tickets (MainGeneralActivity).
CREATE TABLE tbl_DBVersion (Version TEXT);
INSERT INTO tbl_DBVersion VALUES ('1');

-- 1 city (tbl_Cities of dbs_arrays[6]), 2 title, 3-5 phones, 6 email, 7-8 web sites, 9 "lat,lng",
-- 11 remarks; '' = none.
CREATE TABLE tbl_ShipTicket (SerialNo INTEGER PRIMARY KEY, CityID INTEGER, Title TEXT, Phone_1 TEXT,
  Phone_2 TEXT, Phone_3 TEXT, Email TEXT, Website_1 TEXT, Website_2 TEXT, GeoLoc TEXT, FlagNo TEXT,
  Remark TEXT);
INSERT INTO tbl_ShipTicket VALUES
  (1, 1, 'Botahtaung Jetty', '01-202020', '01-202021', '', '', '', '', '16.7690,96.1700', '1', 'Ferry to Dala'),
  (2, 2, 'Gawein Jetty', '02-303030', '', '', '', 'http://boat.example', '', '21.9850,96.0650', '1', 'Boats to Bagan'),
  (3, 1, 'Pansodan Jetty', '01-404040', '', '', 'ferry@boat.example', '', '', '16.7700,96.1600', '1', 'Morning boats');
