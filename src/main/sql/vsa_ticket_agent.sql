-- dbs_arrays[6]: ticket agents, and the titles and cities of every directory list (MainGeneralActivity).
CREATE TABLE tbl_DBVersion (Version TEXT);
INSERT INTO tbl_DBVersion VALUES ('1');

-- 1 = key, 2 = text.
CREATE TABLE tbl_Setting (SerialNo INTEGER PRIMARY KEY, KeyName TEXT, Title TEXT);
INSERT INTO tbl_Setting VALUES (1, 'main_title', 'Tickets'), (2, 'drawer_second_title_1', 'All'),
  (3, 'drawer_second_title_2', 'Agents in every city'), (4, 'drawer_open_title', 'All agents'),
  (5, 'drawer_close_title', 'Agents');

-- Joined after tbl_TicketAgent's 12 columns, so its Title is column 14 of the join.
CREATE TABLE tbl_Cities (SerialNo INTEGER PRIMARY KEY, Ref_StateDivision INTEGER, Title TEXT,
  TitleMM TEXT, GeoLoc TEXT, Remark TEXT);
INSERT INTO tbl_Cities VALUES (1, 1, 'Yangon', 'ရန်ကုန်', '16.8409,96.1735', ''),
  (2, 2, 'Mandalay', 'မန္တလေး', '21.9588,96.0891', ''),
  (3, 3, 'Naypyitaw', 'နေပြည်တော်', '19.7633,96.0785', '');

-- 2 title, 3-5 phones, 6 email, 7-8 web sites, 9 "lat,lng", 11 remarks; '' = none.
CREATE TABLE tbl_TicketAgent (SerialNo INTEGER PRIMARY KEY, CityID INTEGER, Title TEXT, Phone_1 TEXT,
  Phone_2 TEXT, Phone_3 TEXT, Email TEXT, Website_1 TEXT, Website_2 TEXT, GeoLoc TEXT, FlagNo TEXT,
  Remark TEXT);
INSERT INTO tbl_TicketAgent VALUES
  (1, 1, 'Shwe Express', '01-111111', '09-222222222', '', '', '', '', '16.8700,96.1950', '1', 'Aung Mingalar bus station'),
  (2, 1, 'Golden Travel', '01-333333', '', '', 'booking@golden.example', 'http://golden.example', '', '16.7800,96.1600', '1', 'Downtown office'),
  (3, 2, 'Mandalar Tours', '02-444444', '02-555555', '09-666666666', '', '', '', '21.9700,96.0850', '1', 'Near the palace'),
  (4, 3, 'Capital Tickets', '067-777777', '', '', '', 'http://capital.example', 'http://capital.example/m', '19.7450,96.1297', '1', 'Myoma market');
