#!/usr/bin/env bash
# Makes the AAR dependencies that Maven resolved usable by javac and Robolectric, and compiles
# the Android resources with Debian's aapt (v1) against the API 29 framework-res.apk.
#
# Run by Maven (exec-maven-plugin, phase generate-sources) as
#   tools/android-res.sh <basedir> <build-dir> <aar-list-main> <aar-list-test>
# The two lists are written by `dependency:build-classpath -DincludeTypes=aar` (one line,
# ':'-separated): main = compile+runtime scope, test = every scope.
#
# Produces, under <build-dir>:
#   aars/<name>/          each AAR exploded (res/ rewritten where aapt v1 needs it)
#   classes/              classes.jar (+ libs/*.jar) of each main AAR, unpacked
#   test-classes/         classes.jar of each test-only AAR (androidx.test:monitor, ...)
#   generated-sources/r/  R.java for the app package and for every library package
#   resources.ap_         resources.arsc + compiled XML + manifest + assets, for Robolectric
set -euo pipefail

BASEDIR=$1 BUILD=$2 MAIN_LIST=$3 TEST_LIST=$4
AAPT=${AAPT:-aapt}
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MANIFEST=$BASEDIR/src/main/AndroidManifest.xml
RES=$BASEDIR/src/main/res
ASSETS=$BASEDIR/src/main/assets
AARS=$BUILD/aars
GEN=$BUILD/generated-sources/r
APK=$BUILD/resources.ap_

for tool in "$AAPT" unzip; do
  command -v "$tool" >/dev/null ||
    { echo "android-res: $tool not found: apt-get install aapt android-framework-res unzip" >&2; exit 1; }
done
[ -f "$FRAMEWORK_RES" ] ||
  { echo "android-res: $FRAMEWORK_RES missing: apt-get install android-framework-res" >&2; exit 1; }

list() { [ -s "$1" ] && tr ':' '\n' < "$1" | sed '/^$/d' || true; }
# target/aars/<last part of groupId>.<file name>: ~/.m2/repository/androidx/core/core/1.6.0/core-1.6.0.aar -> core.core-1.6.0
aardir() { echo "$AARS/$(basename "$(dirname "$(dirname "$(dirname "$1")")")").$(basename "$1" .aar)"; }
mapfile -t MAIN_AARS < <(list "$MAIN_LIST")
mapfile -t ALL_AARS < <(list "$TEST_LIST")

# AAR classes go into the class output directories. When the set of AARs changes (a version
# bump), or those directories were emptied, start afresh so that no stale library class survives.
STAMP=$(cat "$MAIN_LIST" "$TEST_LIST" | cksum)
if [ "$(cat "$AARS/.stamp" 2>/dev/null)" != "$STAMP" ] || [ ! -f "$BUILD/classes/.aar-classes" ]; then
  rm -rf "$AARS" "$BUILD/classes" "$BUILD/test-classes" "$APK"
  mkdir -p "$AARS" "$BUILD/classes" "$BUILD/test-classes"

  # aapt v1 doesn't know aapt2's short form <id name="x"/> (lifecycle, savedstate, ...)
  sanitize() {
    local f
    for f in $(grep -rlE '<id[[:space:]]' "$1"/res/values* 2>/dev/null || true); do
      sed -i -E 's#<id([[:space:]]+name="[^"]*")[[:space:]]*/>#<item type="id"\1/>#g;
                 s#<id([[:space:]]+name="[^"]*")[[:space:]]*>[[:space:]]*</id>#<item type="id"\1/>#g' "$f"
    done
  }
  explode() { # <aar> <class output dir>
    local dir j
    dir=$(aardir "$1")
    mkdir -p "$dir"
    unzip -qo "$1" -d "$dir"
    sanitize "$dir"
    for j in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$j" ] && unzip -qo "$j" -d "$2"
    done
    rm -f "$2/META-INF/MANIFEST.MF"
  }
  for aar in "${MAIN_AARS[@]}"; do explode "$aar" "$BUILD/classes"; done
  for aar in "${ALL_AARS[@]}"; do
    [ -d "$(aardir "$aar")" ] || explode "$aar" "$BUILD/test-classes"
  done
  touch "$BUILD/classes/.aar-classes"
  echo "$STAMP" > "$AARS/.stamp"
fi

# Resources: skip aapt when nothing it reads changed since the last run
INPUTS=("$MANIFEST" "$RES" "$AARS/.stamp")
[ -d "$ASSETS" ] && INPUTS+=("$ASSETS")
if [ -f "$APK" ] && [ -d "$GEN" ] && [ -z "$(find "${INPUTS[@]}" -newer "$APK" | head -1)" ]; then
  echo "android-res: resources up to date"
  exit 0
fi

RES_ARGS=(-S "$RES")   # app first: left-most -S wins, the others are overlays
PACKAGES=(lib.pay.sdk.core)   # the pay SDK core's WebActivity layout lives in the app's res
for aar in "${MAIN_AARS[@]}"; do
  dir=$(aardir "$aar")
  [ -d "$dir/res" ] && RES_ARGS+=(-S "$dir/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && PACKAGES+=("$pkg")
done
EXTRA=$(printf '%s\n' "${PACKAGES[@]}" | sort -u | paste -sd: -)
ASSET_ARGS=()
[ -d "$ASSETS" ] && ASSET_ARGS=(-A "$ASSETS")

rm -rf "$GEN" "$APK"
mkdir -p "$GEN"
set -x
"$AAPT" package -f -m --auto-add-overlay \
  -M "$MANIFEST" \
  -I "$FRAMEWORK_RES" \
  "${RES_ARGS[@]}" \
  "${ASSET_ARGS[@]}" \
  ${EXTRA:+--extra-packages "$EXTRA"} \
  -J "$GEN" \
  -F "$APK"
set +x
# aapt also writes Manifest.java for the custom permissions; the app ships its own copy of that class
for m in $(cd "$GEN" && find . -name Manifest.java); do
  [ -f "$BASEDIR/src/main/java/$m" ] && rm -f "$GEN/$m"
done
exit 0
