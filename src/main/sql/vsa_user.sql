-- dbs_arrays[2]: the user's saved places, routes and audio files.
CREATE TABLE tbl_DBVersion (Version TEXT);
INSERT INTO tbl_DBVersion VALUES ('1');

-- Read by position (GoogleSavedLocationsActivity); Address is "lat,lng". Row 1 cannot be deleted.
CREATE TABLE tbl_Location (SerialNo INTEGER PRIMARY KEY AUTOINCREMENT, Title TEXT, Address TEXT,
  Phone TEXT, Email TEXT, Website TEXT, Other_1 TEXT, Other_2 TEXT, Other_3 TEXT, Favourite TEXT);
INSERT INTO tbl_Location VALUES (1, 'Home', '16.8409,96.1735', '', '', '', '', '', '', '1'),
  (2, 'Office', '16.7801,96.1450', '', '', '', '', '', '', '0'),
  (3, 'Bogyoke Market', '16.7804,96.1537', '', '', '', '', '', '', '0');

-- One row per stop: B route id, C stop, D remark, E "lat,lng", F audio file, G flag, H order,
-- I route name, J route remark, K done ('1'), L and M spare.
CREATE TABLE tbl_RouteListDetails (Col_A INTEGER PRIMARY KEY AUTOINCREMENT, Col_B TEXT, Col_C TEXT,
  Col_D TEXT, Col_E TEXT, Col_F TEXT, Col_G TEXT, Col_H INTEGER, Col_I TEXT, Col_J TEXT, Col_K TEXT,
  Col_L TEXT, Col_M TEXT);

-- B title, C file name.
CREATE TABLE tbl_AudioFile (Col_A INTEGER PRIMARY KEY AUTOINCREMENT, Col_B TEXT, Col_C TEXT);
