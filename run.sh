#!/bin/sh
# Starts the game with the mod, reading input lines on standard input:
#   ./run.sh client [--world NAME] [--preset ID]     single player (client and integrated server)
#   ./run.sh server [--world NAME] [--preset ID]     dedicated server
# The game folder is run/ (configs in run/config, worlds in run/saves or run/NAME).
cd "$(dirname "$0")" || exit 1
[ -n "$JAVA_HOME" ] || JAVA_HOME=$(ls -d /usr/lib/jvm/temurin-25-jdk-* | head -n 1)
export JAVA_HOME
[ -f mod/target/classpath.txt ] || mvn -q -B install -DskipTests || exit 1
root=$(pwd)
mkdir -p run && cd run || exit 1
exec "$JAVA_HOME/bin/java" -cp "$root/mod/target/classes:$(cat "$root/mod/target/classpath.txt")" net.neoforged.fml.loading.Launcher "$@"
