-- dbs_arrays[7]: pagoda entrance tickets (MainGeneralActivity).
CREATE TABLE tbl_DBVersion (Version TEXT);
INSERT INTO tbl_DBVersion VALUES ('1');

-- 1 city (tbl_Cities of dbs_arrays[6]), 2 title, 3-5 phones, 6 email, 7-8 web sites, 9 "lat,lng",
-- 11 remarks; '' = none.
CREATE TABLE tbl_PagodaTicket (SerialNo INTEGER PRIMARY KEY, CityID INTEGER, Title TEXT, Phone_1 TEXT,
  Phone_2 TEXT, Phone_3 TEXT, Email TEXT, Website_1 TEXT, Website_2 TEXT, GeoLoc TEXT, FlagNo TEXT,
  Remark TEXT);
INSERT INTO tbl_PagodaTicket VALUES
  (1, 1, 'Shwedagon Pagoda', '01-555555', '01-555556', '', '', '', '', '16.7983,96.1496', '1', 'South gate counter'),
  (2, 1, 'Sule Pagoda', '01-666666', '', '', '', '', '', '16.7746,96.1588', '1', 'Ticket at the entrance'),
  (3, 2, 'Mahamuni Pagoda', '02-777777', '', '', 'info@mahamuni.example', '', '', '21.9519,96.0787', '1', 'Foreigners only');
