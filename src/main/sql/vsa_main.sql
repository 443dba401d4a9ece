-- dbs_arrays[0]: settings and places of the app (SpeedTrackingActivity, NearestPlaceAlarmActivity,
-- MenuFragment, MainGeneralActivity, GoogleSavedLocationsActivity, MyUtilities). Also R.string.app_db.
CREATE TABLE tbl_DBVersion (Version TEXT);
INSERT INTO tbl_DBVersion VALUES ('1');

-- Speed limits; the one with Selected '1' is the alarm limit.
CREATE TABLE tbl_KMH (SerialNo INTEGER PRIMARY KEY, KMH INTEGER, Selected TEXT);
INSERT INTO tbl_KMH VALUES (1, 30, '0'), (2, 40, '0'), (3, 50, '0'), (4, 60, '1'), (5, 70, '0'),
  (6, 80, '0'), (7, 90, '0'), (8, 100, '0'), (9, 110, '0'), (10, 120, '0');

-- Sources offered by the place choosers (FlagNo '1' = offered).
CREATE TABLE tbl_Select (SerialNo INTEGER PRIMARY KEY, SelectName TEXT, FlagNo TEXT);
INSERT INTO tbl_Select VALUES (1, 'BusStations', '1'), (2, 'BusLine', '1'), (3, 'TicketAgent', '1'),
  (4, 'PagodaTicket', '1'), (5, 'ShipTicket', '1'), (6, 'TrainTicket', '1'), (7, 'PlainTicket', '1'),
  (8, 'Cities', '1'), (9, 'SavedPlaces', '1'), (10, 'LatAndLon', '1'), (11, 'Other', '1');

-- MenuFragment reads column 1 of every row; row 18 lists the menu tiles to hide ("name|name"):
-- those whose tap does nothing in this version.
CREATE TABLE tbl_Main (SerialNo INTEGER PRIMARY KEY, FlagNo TEXT);
INSERT INTO tbl_Main VALUES (1, '1'), (2, '1'), (3, '1'), (4, '1'), (5, '1'), (6, '1'), (7, '1'),
  (8, '1'), (9, '1'), (10, '1'), (11, '1'), (12, '1'), (13, '1'), (14, '1'), (15, '1'), (16, '1'),
  (17, '1'), (18, 'gps_route_list_pressed|gps_export_route_pressed|note_express_way_titles_pressed|note_contact_telephones_pressed|audio_files_pressed');

CREATE TABLE tbl_StateAndDivision (SerialNo INTEGER PRIMARY KEY, Title TEXT, TitleMM TEXT);
INSERT INTO tbl_StateAndDivision VALUES (1, 'Yangon Region', 'ရန်ကုန်တိုင်း'),
  (2, 'Mandalay Region', 'မန္တလေးတိုင်း'), (3, 'Naypyitaw Union Territory', 'နေပြည်တော်');

-- Joined with tbl_StateAndDivision: 2 = city, 4 = "lat,lng", 7 = division.
CREATE TABLE tbl_Cities (SerialNo INTEGER PRIMARY KEY, Ref_StateDivision INTEGER, Title TEXT,
  TitleMM TEXT, GeoLoc TEXT, Remark TEXT);
INSERT INTO tbl_Cities VALUES (1, 1, 'Yangon', 'ရန်ကုန်', '16.8409,96.1735', ''),
  (2, 2, 'Mandalay', 'မန္တလေး', '21.9588,96.0891', ''),
  (3, 3, 'Naypyitaw', 'နေပြည်တော်', '19.7633,96.0785', ''),
  (4, 1, 'Thanlyin', 'သန်လျင်', '16.7667,96.2500', '');

-- 1 = place, 2 = address, 3 = "lat,lng".
CREATE TABLE tbl_NearestPlace (SerialNo INTEGER PRIMARY KEY, Title TEXT, Address TEXT, GeoLoc TEXT,
  AlarmOnOff TEXT, FlagNo TEXT);
INSERT INTO tbl_NearestPlace VALUES (1, 'Shwedagon Pagoda', 'Singuttara Hill, Yangon', '16.7983,96.1496', '1', '1'),
  (2, 'Mandalay Palace', '26th Street, Mandalay', '21.9920,96.0970', '1', '1');
