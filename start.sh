#!/usr/bin/env bash
# Starts the program on this machine: the database, the stand-ins (FTP server in the background), then the web application in Jetty
# on http://127.0.0.1:${PORT:-8080}/business/ . Ctrl-C stops the web application and the FTP server.
set -euo pipefail
cd "$(dirname "$0")"
mvn -B -q -DskipTests package dependency:build-classpath -Dmdep.outputFile=target/classpath.txt
CP="target/classes:$(cat target/classpath.txt)"
bash db.sh start
# the FTP stand-in (settings: 004_bp/src/main/resources/ftp.properties), stopped with the web application
java -cp "$CP" standin.FtpServer 2121 .run/ftp bp bp & FTP_PID=$!
trap 'kill $FTP_PID' EXIT
java -cp "$CP" standin.WebServer "${PORT:-8080}" 002_jalnovia/src/main/webapp
