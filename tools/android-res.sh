#!/bin/bash
# Android resources + AARs + source set for a plain-Maven build (run by exec-maven-plugin in generate-sources).
#  0. mirror src/main/java into target/src-main (symlinks), leaving out the files listed in
#     tools/not-compiled.txt: both kotlinc and javac compile only what is mirrored
#  1. unzip the AARs that maven-dependency-plugin copied to target/aar-files/{main,test}/
#  2. make library res digestible for Debian's aapt (aapt1 + framework-res of API 29)
#  3. aapt: R.java for the app package + every library package, binary resources apk (+ assets)
#  4. AAR classes.jar (+ libs/*.jar): main -> target/classes, test-only -> target/test-classes
# Usage: android-res.sh <project.basedir> <project.build.directory>
set -euo pipefail
BASE=$1
OUT=$2
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
MANIFEST=$BASE/src/main/AndroidManifest.xml
AAR_DIR=$OUT/aar
GEN=$OUT/generated-sources/r
APK=$OUT/resources.ap_
SRC=$OUT/src-main

rm -rf "$SRC"; mkdir -p "$SRC"
(cd "$BASE/src/main/java" && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||' | sort) \
  | grep -v -x -F -f <(grep -v -e '^#' -e '^$' "$BASE/tools/not-compiled.txt") \
  | while read -r f; do mkdir -p "$SRC/$(dirname "$f")"; ln -s "$BASE/src/main/java/$f" "$SRC/$f"; done

rm -rf "$AAR_DIR"; mkdir -p "$AAR_DIR/main" "$AAR_DIR/test"
for scope in main test; do
  for a in "$OUT/aar-files/$scope"/*.aar; do
    [ -f "$a" ] || continue
    unzip -qq -o "$a" -d "$AAR_DIR/$scope/$(basename "$a" .aar)"
  done
done

# aapt1 vs. aapt2-era library resources:
#  - <id name="x"/> shorthand is aapt2-only            -> <item type="id" name="x"/>
#  - android:lStar (API 31) is not in framework-res 29 -> local attr "android_lStar"
#  - a format on a reference to a framework attr is a redefinition to aapt1 -> drop the format
find "$AAR_DIR/main" -path '*/res/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
  -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
  -e 's#<attr name="android:lStar"[[:space:]]*/>#<attr name="android_lStar" format="float"/>#g' \
  -e 's#<attr format="[^"]*" name="(android:[^"]*)"[[:space:]]*/>#<attr name="\1"/>#g'
find "$AAR_DIR/main" -path '*/res/*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
  -e 's#[[:space:]]android:lStar="[^"]*"##g'

app_pkg=$(grep -o 'package="[^"]*"' "$MANIFEST" | head -1 | cut -d'"' -f2)
res_dirs=("$BASE/src/main/res")          # first -S wins: app resources override libraries
extra=(com.zalvilor.android.browser com.ralsadex.mibc.library com.welvotro.sdk)   # library R packages of the tree
for d in "$AAR_DIR"/main/*/; do
  d=${d%/}
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_dirs+=("$d/res"); fi
  if [ -f "$d/AndroidManifest.xml" ]; then
    p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    if [ -n "$p" ] && [ "$p" != "$app_pkg" ]; then extra+=("$p"); fi
  fi
done

python3 "$BASE/tools/dedupe-attrs.py" "${res_dirs[@]}"

cmd=(aapt package -f -m --auto-add-overlay --no-version-vectors -M "$MANIFEST")
for d in "${res_dirs[@]}"; do cmd+=(-S "$d"); done
# aapt1 takes a single -A: merge library assets, then the app's (app wins)
ASSETS=$OUT/merged-assets; rm -rf "$ASSETS"; mkdir -p "$ASSETS"
for d in "$AAR_DIR"/main/*/assets "$BASE/src/main/assets"; do
  if [ -d "$d" ]; then cp -r "$d/." "$ASSETS/"; fi
done
[ -n "$(ls -A "$ASSETS")" ] && cmd+=(-A "$ASSETS")
cmd+=(-I "$FRAMEWORK" -J "$GEN" -F "$APK")
cmd+=(--extra-packages "$(printf '%s\n' "${extra[@]}" | sort -u | paste -sd:)")

rm -rf "$GEN"; mkdir -p "$GEN"
printf '%q ' "${cmd[@]}" > "$OUT/aapt-command.txt"; echo >> "$OUT/aapt-command.txt"
"${cmd[@]}"

mkdir -p "$OUT/classes" "$OUT/test-classes"
for scope in main test; do
  dest=$OUT/classes; [ $scope = test ] && dest=$OUT/test-classes
  for j in "$AAR_DIR/$scope"/*/classes.jar "$AAR_DIR/$scope"/*/libs/*.jar; do
    [ -f "$j" ] || continue
    unzip -qq -o "$j" -d "$dest" -x 'META-INF/*' 2>/dev/null || [ $? -eq 11 ]   # 11: only 'excluded name not matched'
  done
done
