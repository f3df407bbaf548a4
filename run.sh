#!/usr/bin/env bash
# Starts the stand-in game (stubs/) with the built mod jar. Action lines are read from standard input.
# The game folder (config/, world/) is the first argument, run/ by default.
set -euo pipefail
top="$(cd "$(dirname "$0")" && pwd)"
if [ ! -f "$top/mod/target/medievalrpmod.jar" ] || [ ! -f "$top/mod/target/classpath.txt" ]; then
    (cd "$top" && mvn -q package -DskipTests)
fi
game="${1:-run}"
mkdir -p "$game"
cd "$game"
exec java -cp "$top/mod/target/medievalrpmod.jar:$(cat "$top/mod/target/classpath.txt")" standin.boot.Boot
