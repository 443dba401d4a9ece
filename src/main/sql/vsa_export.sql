-- dbs_arrays[1]: staging copy of one route for ExportFormActivity; its file is what is uploaded.
CREATE TABLE tbl_DBVersion (Version TEXT);
INSERT INTO tbl_DBVersion VALUES ('1');

CREATE TABLE tbl_RouteListDetails (Col_A INTEGER PRIMARY KEY AUTOINCREMENT, Col_B TEXT, Col_C TEXT,
  Col_D TEXT, Col_E TEXT, Col_F TEXT, Col_G TEXT, Col_H INTEGER, Col_I TEXT, Col_J TEXT, Col_K TEXT,
  Col_L TEXT, Col_M TEXT);
