#!/usr/bin/env bash
# Starts the program on this machine: the database, the stand-ins, then the web application in Jetty
# on http://127.0.0.1:${PORT:-8080}/business/ . Ctrl-C stops the web application.
set -euo pipefail
cd "$(dirname "$0")"
mvn -B -q -DskipTests package dependency:build-classpath -Dmdep.outputFile=target/classpath.txt
CP="target/classes:$(cat target/classpath.txt)"
bash db.sh start
exec java -cp "$CP" standin.WebServer "${PORT:-8080}" 002_jalnovia/src/main/webapp
