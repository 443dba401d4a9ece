#!/usr/bin/env bash
# Rebuilds each database of src/main/assets from its SQL: src/main/sql/<name>.sql -> src/main/assets/<name>.db
set -euo pipefail
cd "$(dirname "$0")/.."
for sql in src/main/sql/*.sql; do
  db=src/main/assets/$(basename "$sql" .sql).db
  rm -f "$db"
  sqlite3 -bail "$db" < "$sql"
done
