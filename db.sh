#!/usr/bin/env bash
# The project's private MariaDB: `bash db.sh start` starts it (installing Debian's mariadb-server when absent),
# with its own data folder (.run/mariadb) and the port of 003_bp/src/main/resources/jdbc.properties, then loads
# the schema; `bash db.sh stop` stops it. An instance already answering on that port is reused.
set -euo pipefail
cd "$(dirname "$0")"
ROOT=$(pwd)
PROPS=003_bp/src/main/resources/jdbc.properties
prop() { sed -n "s/^$1=//p" "$PROPS" | tr -d '\r'; }
PORT=$(prop db.port); NAME=$(prop db.name); USER_=$(prop db.user); PASS=$(prop db.password)
DIR="$ROOT/.run/mariadb"
SOCK="$DIR/mysqld.sock"
client() { mariadb --protocol=TCP -h127.0.0.1 -P"$PORT" -uroot "$@"; }

case "${1:-start}" in
stop)
  if [ -f "$DIR/mysqld.pid" ]; then kill "$(cat "$DIR/mysqld.pid")" 2>/dev/null || true; fi
  exit 0 ;;
start) ;;
*) echo "usage: db.sh start|stop"; exit 2 ;;
esac

if ! command -v mariadbd >/dev/null; then
  apt-get update -qq && DEBIAN_FRONTEND=noninteractive apt-get install -y -qq mariadb-server mariadb-client >/dev/null
fi

if ! client -e 'SELECT 1' >/dev/null 2>&1; then
  mkdir -p "$DIR"
  cat > "$DIR/my.cnf" <<CNF
[mariadbd]
datadir=$DIR/data
socket=$SOCK
pid-file=$DIR/mysqld.pid
port=$PORT
bind-address=127.0.0.1
user=root
sql_mode=ORACLE
lower_case_table_names=1
character-set-server=utf8mb4
collation-server=utf8mb4_general_ci
log-error=$DIR/error.log
CNF
  if [ ! -d "$DIR/data/mysql" ]; then
    mariadb-install-db --defaults-file="$DIR/my.cnf" --auth-root-authentication-method=normal >"$DIR/install.log" 2>&1
  fi
  nohup mariadbd --defaults-file="$DIR/my.cnf" >/dev/null 2>&1 &
  for _ in $(seq 1 60); do client -e 'SELECT 1' >/dev/null 2>&1 && break; sleep 1; done
fi

client <<SQL
CREATE DATABASE IF NOT EXISTS $NAME;
CREATE USER IF NOT EXISTS '$USER_'@'%' IDENTIFIED BY '$PASS';
CREATE USER IF NOT EXISTS '$USER_'@'localhost' IDENTIFIED BY '$PASS';
GRANT ALL ON $NAME.* TO '$USER_'@'%';
GRANT ALL ON $NAME.* TO '$USER_'@'localhost';
GRANT EXECUTE ON dbms_lob.* TO '$USER_'@'%';
GRANT EXECUTE ON dbms_lob.* TO '$USER_'@'localhost';
SQL
client "$NAME" < 003_bp/src/main/resources/db/schema.sql
echo "MariaDB on 127.0.0.1:$PORT, database $NAME"
