-- dbs_arrays[10]: train tickets (MainGeneralActivity).
CREATE TABLE tbl_DBVersion (Version TEXT);
INSERT INTO tbl_DBVersion VALUES ('1');

-- 1 city (tbl_Cities of dbs_arrays[6]), 2 title, 3-5 phones, 6 email, 7-8 web sites, 9 "lat,lng",
-- 11 remarks; '' = none.
CREATE TABLE tbl_TrainTicket (SerialNo INTEGER PRIMARY KEY, CityID INTEGER, Title TEXT, Phone_1 TEXT,
  Phone_2 TEXT, Phone_3 TEXT, Email TEXT, Website_1 TEXT, Website_2 TEXT, GeoLoc TEXT, FlagNo TEXT,
  Remark TEXT);
INSERT INTO tbl_TrainTicket VALUES
  (1, 1, 'Yangon Central Station', '01-274027', '01-274028', '', '', '', '', '16.7810,96.1620', '1', 'Counter 3'),
  (2, 2, 'Mandalay Station', '02-36123', '', '', '', 'http://rail.example', '', '21.9720,96.0870', '1', 'Upper class tickets'),
  (3, 3, 'Naypyitaw Station', '067-412345', '', '', 'tickets@rail.example', '', '', '19.7460,96.1540', '1', '');
