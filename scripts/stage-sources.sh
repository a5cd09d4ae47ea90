#!/usr/bin/env bash
# Copies src/main/java to target/staged-sources, the compilers' source root, leaving out the
# first-commit files listed in scripts/pending-sources.txt (one path a line, relative to
# src/main/java; '#' starts a comment): files that wait for classes, resources or stand-ins.
# usage: stage-sources.sh <project basedir>
set -euo pipefail
BASE=$(cd "${1:?usage: $0 <project basedir>}" && pwd)
OUT=$BASE/target/staged-sources
LIST=$BASE/scripts/pending-sources.txt
rm -rf "$OUT"
mkdir -p "$OUT"
excl=$(mktemp)
if [ -f "$LIST" ]; then sed -e 's/#.*//' -e 's/[[:space:]]*$//' -e '/^$/d' -e 's#^#./#' "$LIST" > "$excl"; fi
tar -C "$BASE/src/main/java" --exclude-from="$excl" -cf - . | tar -C "$OUT" -xf -
echo "[stage-sources] $(find "$OUT" -type f | wc -l) files staged, $(wc -l < "$excl") pending"
rm -f "$excl"
