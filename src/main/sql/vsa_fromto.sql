-- dbs_arrays[3]: from/to pairs of FromToEditFormActivity.
CREATE TABLE tbl_DBVersion (Version TEXT);
INSERT INTO tbl_DBVersion VALUES ('1');

CREATE TABLE tbl_Location (AudioFile INTEGER PRIMARY KEY AUTOINCREMENT, Title TEXT, GeoLoc TEXT);
INSERT INTO tbl_Location VALUES (1, 'Home', 'Office');
