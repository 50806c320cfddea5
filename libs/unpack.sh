#!/usr/bin/env bash
# Unzips each AAR under $1/aars into $1/aar/<name>/ (res/ and manifest stay there for aapt) and its
# classes.jar into $1/classes, so this module's jar carries the classes of every AAR.
set -euo pipefail
t=$1
mkdir -p "$t/aar" "$t/classes"
for a in "$t"/aars/*.aar; do
  n=$(basename "$a" .aar)
  rm -rf "$t/aar/$n"; mkdir -p "$t/aar/$n"
  unzip -qo "$a" -d "$t/aar/$n"
  [ -f "$t/aar/$n/classes.jar" ] && unzip -qo "$t/aar/$n/classes.jar" -d "$t/classes" -x 'META-INF/*'
done
exit 0
