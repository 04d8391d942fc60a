#!/usr/bin/env bash
# room.sh <target> <compile class path> <processor path>: Room's annotation processor over the compiled
# classes of every @Database in the built sources; javac writes the generated *_Impl sources to
# target/generated-sources/room and compiles them into target/classes.
set -euo pipefail
target=$1 cp=$2 pp=$3
gen=$target/generated-sources/room
classes=$(grep -rlE '^@Database\(' "$target/src-main" --include='*.kt' --include='*.java' | while read -r f; do
  pkg=$(sed -n 's/^package \([A-Za-z0-9_.]*\).*/\1/p' "$f" | head -1)
  name=$(grep -A3 -E '^@Database\(' "$f" | sed -n 's/.*abstract class \([A-Za-z0-9_]*\).*/\1/p' | head -1)
  echo "$pkg.$name"
done)
[ -n "$classes" ] || exit 0
rm -rf "$gen"; mkdir -p "$gen"
# shellcheck disable=SC2086
javac -nowarn -implicit:none -processorpath "$pp" -cp "$target/classes:$cp" -s "$gen" -d "$target/classes" $classes
