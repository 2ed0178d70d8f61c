#!/usr/bin/env bash
# Unpack the AARs that maven-dependency-plugin copied into <build>/aar/{main,test}, put their
# classes.jar (+ libs/*.jar) on the class path by unzipping into target/classes (main) and
# target/test-classes (test-only), then compile and link Android resources (app + every AAR) with aapt2.
#   android-res.sh <basedir> <build dir> <framework to link against: android.jar / framework-res.apk> <aapt2 (or aapt v1) binary> [<android-all.jar>]
# A binary named "aapt" is driven as aapt v1 (one `aapt package` over all res dirs, after tools/aapt1-compat.pl).
# With the 5th argument (used with Debian's aapt2 2.19 and its API-29 framework-res.apk), framework
# resources newer than the framework are declared in a stub package (tools/fw-stub.sh, ids from android.R
# of the android-all jar), and <macro>s in the AARs are inlined (tools/inline-macros.pl): Android 10's
# aapt2 does not know <macro> and cannot read the SDK 35 resources.arsc.
# Outputs:
#   <build>/android/resources.ap_          linked resource APK (Robolectric: android_resource_apk)
#   <build>/android/R.txt                  all symbols with their ids
#   <build>/generated-sources/aapt/**/R.java  R for the app package and each library package
set -euo pipefail
BASE=$1; OUT=$2; ANDROID_JAR=$3; AAPT2=$4; IDS_JAR=${5:-}
TOOLS=$(cd "$(dirname "$0")" && pwd)
RES_OUT=$OUT/android
GEN=$OUT/generated-sources/aapt
MANIFEST=$BASE/src/main/AndroidManifest.xml
mkdir -p "$RES_OUT/compiled" "$GEN"
[ -x "$AAPT2" ] || chmod +x "$AAPT2"
V1=; [ "$(basename "$AAPT2")" = aapt ] && V1=1

unzip_to() { # <zip> <dest dir>
  mkdir -p "$2"
  if command -v unzip >/dev/null; then unzip -qqo "$1" -d "$2" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'module-info.class' 'META-INF/versions/*' 2> >(grep -v "excluded filename not matched" >&2 || true)
  else (cd "$2" && jar xf "$1"); rm -f "$2/module-info.class" "$2"/META-INF/*.SF "$2"/META-INF/*.RSA "$2"/META-INF/*.DSA; fi
}
UNPACKED=
for scope in main test; do
  [ "$scope" = main ] && CLASSES=$OUT/classes || CLASSES=$OUT/test-classes
  for aar in "$OUT"/aar/$scope/*.aar; do
    [ -f "$aar" ] || continue
    d=${aar%.aar}
    if [ ! -f "$d/.unpacked" ] || [ "$aar" -nt "$d/.unpacked" ]; then
      rm -rf "$d"; unzip_to "$aar" "$d"
      for j in "$d/classes.jar" "$d"/libs/*.jar; do [ -f "$j" ] && unzip_to "$j" "$CLASSES"; done
      touch "$d/.unpacked"; UNPACKED=1
    fi
  done
done
# <macro> (aapt2 >= Android 12) -> inline its value, for older aapt2 (harmless for newer ones)
if [ -n "$UNPACKED" ]; then
  RES_DIRS=(); for d in "$OUT"/aar/*/*/res; do [ -d "$d" ] && RES_DIRS+=("$d"); done
  [ ${#RES_DIRS[@]} -gt 0 ] && perl "$TOOLS/inline-macros.pl" "${RES_DIRS[@]}"
  [ ${#RES_DIRS[@]} -gt 0 ] && [ -n "$V1" ] && perl "$TOOLS/aapt1-compat.pl" "${RES_DIRS[@]}"
fi
# after `mvn clean`-less recompiles target/classes may have been wiped: re-extract then
if [ -d "$OUT/aar/main" ] && [ ! -f "$OUT/classes/.aar-classes" ]; then
  for d in "$OUT"/aar/main/*/; do for j in "$d/classes.jar" "$d"/libs/*.jar; do [ -f "$j" ] && unzip_to "$j" "$OUT/classes"; done; done
  touch "$OUT/classes/.aar-classes"
fi

# Skip when nothing changed since the last link (stamp is newer than every input).
STAMP=$RES_OUT/.stamp
if [ -f "$STAMP" ] && [ -z "$(find "$BASE/src/main/res" "$BASE/src/main/assets" "$MANIFEST" "$OUT/aar" "$TOOLS/r-packages.txt" -newer "$STAMP" -print -quit 2>/dev/null)" ]; then
  exit 0
fi

LIBS=()
PKGS=()
rm -f "$RES_OUT"/symbols-*.txt.tmp
for d in "$OUT"/aar/main/* "$OUT"/aar/test/*; do
  [ -f "$d/AndroidManifest.xml" ] || continue
  name=$(basename "$d")
  pkg=$(tr '\n' ' ' < "$d/AndroidManifest.xml" | sed -n 's/.*<manifest[^>]*package="\([^"]*\)".*/\1/p')
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    z=$RES_OUT/compiled/$name.zip
    if [ -n "$V1" ]; then LIBS+=(-S "$d/res")
    elif [ ! -f "$z" ] || [ -n "$(find "$d/res" -newer "$z" -print -quit)" ]; then
      "$AAPT2" compile --dir "$d/res" -o "$z"; LIBS+=(-R "$z")
    else LIBS+=(-R "$z")
    fi
  fi
  # every library package gets an R class (its code refers to <pkg>.R): symbols from the AAR's
  # R.txt, ids from the final link (as the Android Gradle plugin does)
  if [ -n "$pkg" ] && [ -f "$d/R.txt" ]; then PKGS+=("$pkg"); cat "$d/R.txt" >> "$RES_OUT/symbols-$pkg.txt.tmp"; fi
done

APP_ZIP=$RES_OUT/compiled/app.zip
rm -f "$APP_ZIP"
if [ -d "$BASE/src/main/res" ] && [ -z "$V1" ]; then
  "$AAPT2" compile --dir "$BASE/src/main/res" -o "$APP_ZIP"
fi

rm -rf "$GEN"; mkdir -p "$GEN"
ASSETS=()
[ -d "$BASE/src/main/assets" ] && ASSETS=(-A "$BASE/src/main/assets")

INCLUDES=(-I "$ANDROID_JAR")
if [ -n "$IDS_JAR" ]; then
  RES_DIRS=(); for d in "$OUT"/aar/*/*/res "$BASE/src/main/res"; do [ -d "$d" ] && RES_DIRS+=("$d"); done
  bash "$TOOLS/fw-stub.sh" "$AAPT2" "$ANDROID_JAR" "$IDS_JAR" "$RES_OUT/fw-stub" "${RES_DIRS[@]}"
  INCLUDES+=(-I "$RES_OUT/fw-stub/fw-stub.apk")
fi

if [ -n "$V1" ]; then   # aapt v1: the first -S wins, so the app's res comes first
  APP_RES=(); [ -d "$BASE/src/main/res" ] && APP_RES=(-S "$BASE/src/main/res")
  "$AAPT2" package -f -m -M "$MANIFEST" "${INCLUDES[@]}" "${APP_RES[@]}" "${LIBS[@]}" --auto-add-overlay \
    "${ASSETS[@]}" -J "$GEN" --output-text-symbols "$RES_OUT" -F "$RES_OUT/resources.ap_" 2> >(grep -v -e '^ResourceType W' -e 'Package not found for resource' -e '^$' >&2)
else
"$AAPT2" link \
  "${INCLUDES[@]}" \
  --manifest "$MANIFEST" \
  --auto-add-overlay \
  "${LIBS[@]}" \
  -R "$APP_ZIP" \
  "${ASSETS[@]}" \
  --java "$GEN" \
  --output-text-symbols "$RES_OUT/R.txt" \
  -o "$RES_OUT/resources.ap_"
fi

# R.java for each library package: only the symbols listed in that AAR's R.txt, with final ids.
APP_PKG=$(tr '\n' ' ' < "$MANIFEST" | sed -n 's/.*<manifest[^>]*package="\([^"]*\)".*/\1/p')
for pkg in $(printf '%s\n' "${PKGS[@]}" | sort -u); do
  [ "$pkg" = "$APP_PKG" ] && continue
  dir=$GEN/${pkg//.//}; mkdir -p "$dir"
  sort -u "$RES_OUT/symbols-$pkg.txt.tmp" | awk -v pkg="$pkg" '
    NR == FNR { k = $2 " " $3; final[k] = $0; next }           # final R.txt from aapt2 link
    { k = $2 " " $3; if (!(k in final) || seen[k]++) next
      split(final[k], f, " "); type = f[2]; name = f[3]
      val = final[k]; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", val)
      if (f[1] == "int[]") line = "    public static final int[] " name " = " val ";"
      else line = "    public static final int " name " = " val ";"
      if (!(type in n)) types[++nt] = type
      body[type, ++n[type]] = line }
    END { print "package " pkg ";\n\npublic final class R {\n  private R() {}"
      for (t = 1; t <= nt; t++) { ty = types[t]
        print "  public static final class " ty " {\n    private " ty "() {}"
        for (i = 1; i <= n[ty]; i++) print body[ty, i]
        print "  }" }
      print "}" }' "$RES_OUT/R.txt" - > "$dir/R.java"
done
rm -f "$RES_OUT"/symbols-*.txt.tmp
# The app's other R packages (tools/r-packages.txt) share its one resource set: each gets a copy of its R.
APP_R=$GEN/${APP_PKG//.//}/R.java
if [ -f "$TOOLS/r-packages.txt" ] && [ -f "$APP_R" ]; then
  grep -v '^#' "$TOOLS/r-packages.txt" | while read -r pkg; do
    [ -n "$pkg" ] || continue
    dir=$GEN/${pkg//.//}; mkdir -p "$dir"
    sed "1,/^package /s/^package .*;/package $pkg;/" "$APP_R" > "$dir/R.java"
  done
fi
touch "$STAMP"
echo "android-res: linked $(( ${#LIBS[@]} / 2 )) library res dirs, R for ${#PKGS[@]} packages -> $RES_OUT/resources.ap_"
