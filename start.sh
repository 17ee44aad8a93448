#!/usr/bin/env bash
# Starts the program on this machine: the database, the stand-ins (metadata server and FTP server, in the background),
# then the web application in Jetty on http://127.0.0.1:${PORT:-8080}/business/ . Ctrl-C stops it and the stand-ins.
set -euo pipefail
cd "$(dirname "$0")"
mvn -B -q -DskipTests package dependency:build-classpath -Dmdep.outputFile=target/classpath.txt
CP="target/classes:$(cat target/classpath.txt)"
bash db.sh start
# The metadata server stand-in, on the port that 004_bp/src/main/resources/application.properties names.
java -cp "$CP" standin.bmg.BmgServer 18081 .run/bmg-data.json &
# The FTP stand-in (settings: 004_bp/src/main/resources/ftp.properties).
java -cp "$CP" standin.FtpServer 2121 .run/ftp bp bp &
trap 'kill $(jobs -p) 2>/dev/null' EXIT
java -cp "$CP" standin.WebServer "${PORT:-8080}" 002_jalnovia/src/main/webapp
