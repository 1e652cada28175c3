#!/usr/bin/env bash
# Starts the tools' MariaDB on 127.0.0.1:3306 with its data in .mariadb/ of this checkout,
# installing Debian's mariadb-server first where it is missing; creates the database
# `docmanager` and its user and loads src/main/resources/schema.sql. Safe to run twice.
set -euo pipefail
cd "$(dirname "$0")/.."
top=$(pwd)
data="$top/.mariadb"
sock="$data/mysqld.sock"
me=$(id -un)
PATH="$PATH:/usr/sbin:/usr/bin"

if ! command -v mariadbd >/dev/null; then
	apt-get update
	DEBIAN_FRONTEND=noninteractive apt-get install -y --no-install-recommends mariadb-server
	# the package's own service would hold port 3306
	service mariadb stop >/dev/null 2>&1 || true
fi

if [ ! -d "$data/db/mysql" ]; then
	mkdir -p "$data/db"
	mariadb-install-db --no-defaults --user="$me" --datadir="$data/db" >"$data/install.log" 2>&1
fi

if ! mariadb-admin --no-defaults --socket="$sock" -u "$me" ping >/dev/null 2>&1; then
	setsid mariadbd --no-defaults --user="$me" --datadir="$data/db" --socket="$sock" \
		--pid-file="$data/mariadbd.pid" --log-error="$data/error.log" \
		--bind-address=127.0.0.1 --port=3306 </dev/null >/dev/null 2>&1 &
	for i in $(seq 60); do
		mariadb-admin --no-defaults --socket="$sock" -u "$me" ping >/dev/null 2>&1 && break
		sleep 1
	done
fi

mariadb --no-defaults --socket="$sock" -u "$me" <<'SQL'
CREATE DATABASE IF NOT EXISTS `docmanager` CHARACTER SET utf8mb4 COLLATE utf8mb4_general_ci;
CREATE USER IF NOT EXISTS 'docmanager'@'127.0.0.1' IDENTIFIED BY 'docmanager';
CREATE USER IF NOT EXISTS 'docmanager'@'localhost' IDENTIFIED BY 'docmanager';
GRANT ALL ON `docmanager`.* TO 'docmanager'@'127.0.0.1';
GRANT ALL ON `docmanager`.* TO 'docmanager'@'localhost';
SQL
mariadb --no-defaults --socket="$sock" -u "$me" docmanager <src/main/resources/schema.sql
echo "MariaDB runs on 127.0.0.1:3306, database docmanager"
