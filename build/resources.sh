#!/usr/bin/env bash
# Resource step of the Maven build (generate-sources):
# unpacks the AARs (classes into target/classes, test-only AARs into target/test-classes),
# compiles and links all resources with Debian's aapt2 against framework-res.apk, keeping
# every id of the given R.java files (stable ids), and writes an R class for each AAR package.
set -euo pipefail
T=$1
FW=$2
B=$(cd "$(dirname "$0")/.." && pwd)
command -v aapt2 >/dev/null || { echo "aapt2 missing: apt-get install aapt android-framework-res" >&2; exit 1; }
mkdir -p "$T/aars" "$T/flat" "$T/aapt" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/aar-r"

unpack() { # aar-file, classes-dir
  local n d
  n=$(basename "$1" .aar); d="$T/aars/$n"
  if [ ! -f "$d/.done" ]; then
    rm -rf "$d"; mkdir -p "$d"; unzip -qo "$1" -d "$d"; touch "$d/.done"
  fi
  if [ ! -f "$2/.aar-$n" ]; then
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$2"
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$2"; done
    touch "$2/.aar-$n"
  fi
}

LIBS=()
for f in "$T"/aar-files/*.aar; do
  unpack "$f" "$T/classes"
  n=$(basename "$f" .aar)
  case "$n" in support-compat-*) continue ;; esac # only its classes are needed (ARouter)
  if [ -d "$T/aars/$n/res" ] && [ -n "$(ls -A "$T/aars/$n/res")" ]; then
    [ -f "$T/flat/$n.flata" ] || aapt2 compile --dir "$T/aars/$n/res" -o "$T/flat/$n.flata"
    LIBS+=(-R "$T/flat/$n.flata")
  fi
done
for f in "$T"/aar-test-files/*.aar; do
  [ -f "$T/aar-files/$(basename "$f")" ] || unpack "$f" "$T/test-classes"
done

rm -f "$T/flat/app.flata"
aapt2 compile --dir "$B/src/main/res" -o "$T/flat/app.flata"
java "$B/build/ResTool.java" stable-ids "$T/aapt/stable-ids.txt" \
  "$B/src/main/java/com/caldaren/R.java" "$B/src/main/java/com/britenex/common/R.java" \
  "$B/src/main/java/com/britenex/score/R.java" "$B/src/main/java/com/britenex/webviewlib/R.java"
aapt2 link -o "$T/resources.ap_" --manifest "$B/src/main/AndroidManifest.xml" -I "$FW" \
  --auto-add-overlay --no-version-vectors "${LIBS[@]}" -R "$T/flat/app.flata" -A "$B/src/main/assets" \
  --stable-ids "$T/aapt/stable-ids.txt" --emit-ids "$T/aapt/emitted-ids.txt" \
  --java "$T/aapt/app-r" --output-text-symbols "$T/aapt/R.txt"
java "$B/build/ResTool.java" aar-r "$T/aapt/R.txt" "$T/generated-sources/aar-r" "$T"/aars/*

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.caldaren
PROPS
