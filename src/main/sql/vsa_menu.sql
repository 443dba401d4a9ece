-- dbs_arrays[5] and R.string.myDatabase: the sections Unit_1's drawer lists (0 = code, 1 = title).
CREATE TABLE tbl_DBVersion (Version TEXT);
INSERT INTO tbl_DBVersion VALUES ('1');

CREATE TABLE tbl_Main (CodeNo INTEGER PRIMARY KEY, Title TEXT);
INSERT INTO tbl_Main VALUES (1, 'Routes'), (2, 'Places'), (3, 'Tickets');
