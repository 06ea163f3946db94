#!/bin/bash
# Unpacks each AAR in $1 into $2/<name>/ (once per AAR) and rewrites its <id name="x"/> lines,
# which Debian's aapt rejects, to <item type="id" name="x"/>.
# With $3, also unpacks each AAR's classes.jar into that class folder.
# usage: build/aar.sh AAR_DIR UNPACK_DIR [CLASSES_DIR]
set -e
from=$1 to=$2 classes=$3
mkdir -p "$to"
for aar in "$from"/*.aar; do
  [ -e "$aar" ] || continue
  d=$to/$(basename "$aar" .aar)
  if [ ! "$d/.done" -nt "$aar" ]; then
    rm -rf "$d"
    unzip -q -o "$aar" -d "$d"
    if [ -d "$d/res" ]; then
      grep -rlZ '<id ' "$d/res" | xargs -0 -r sed -i 's/<id /<item type="id" /g; s#</id>#</item>#g'
    fi
    touch "$d/.done"
  fi
  if [ -n "$classes" ] && [ -f "$d/classes.jar" ]; then
    mkdir -p "$classes"
    unzip -q -o "$d/classes.jar" -d "$classes" -x META-INF/MANIFEST.MF
  fi
done
