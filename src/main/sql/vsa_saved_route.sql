-- dbs_arrays[4] and R.string.saving_route_db: points saved on a route (NearestPlaceAlarmService2,
-- SavedRouteEditActivity).
CREATE TABLE tbl_DBVersion (Version TEXT);
INSERT INTO tbl_DBVersion VALUES ('1');

CREATE TABLE tbl_GeoPoints (Category TEXT, GeoLocation TEXT, FlagNo TEXT,
  AudioFile INTEGER PRIMARY KEY AUTOINCREMENT);
INSERT INTO tbl_GeoPoints VALUES ('Home to Office', '16.8409,96.1735', 'Start', 1),
  ('Home to Office', '16.7801,96.1450', 'End', 2);
