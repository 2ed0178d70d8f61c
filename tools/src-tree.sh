#!/usr/bin/env bash
# Links every source of src/main/java that pending.txt does not list into <out> (the compilers' source root).
#   src-tree.sh <basedir> <out>
set -euo pipefail
BASE=$1; OUT=$2
rm -rf "$OUT"; mkdir -p "$OUT"
cd "$BASE"
# Classes of sources that left the build must not stay behind: start target/classes afresh
# (tools/android-res.sh then puts the AAR classes back).
CLASSES=$(dirname "$OUT")/classes
[ -d "$CLASSES" ] && rm -rf "$CLASSES"
comm -23 <(find src/main/java -type f \( -name '*.java' -o -name '*.kt' \) | sort) \
         <( { [ -f pending.txt ] && grep -v '^#' pending.txt || true; } | sed 's/[[:space:]]*$//' | sort -u) |
while IFS= read -r f; do
  rel=${f#src/main/java/}
  mkdir -p "$OUT/$(dirname "$rel")"
  ln -s "$BASE/$f" "$OUT/$rel"
done
