#!/bin/bash
# Called by exec-maven-plugin in generate-sources, after maven-dependency-plugin copied the AARs.
#  0. unzip every AAR
#  1. every AAR's classes.jar (and libs/*.jar) -> target/classes (test-only AARs -> target/test-classes)
#  2. aapt: app res/ + every AAR's res/ -> resources.ap_ and R.java for the app and for each
#     library package whose classes use its own R (AAR classes.jar carry no R)
#  3. com/android/tools/test_config.properties for Robolectric
set -euo pipefail
BASEDIR=${BASEDIR:-$(cd "$(dirname "$0")" && pwd)}
TARGET=${TARGET:-$BASEDIR/target}
APP_PACKAGE=${APP_PACKAGE:-com.example.app}
AAPT=${AAPT:-aapt}
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MANIFEST=$BASEDIR/src/main/AndroidManifest.xml
GEN=$TARGET/generated-sources/aapt
APK=$TARGET/resources.ap_

mkdir -p "$TARGET/classes" "$TARGET/test-classes"

unpack_classes() { # $1 = unpacked AAR dir, $2 = destination
  local j
  for j in "$1/classes.jar" "$1"/libs/*.jar; do
    [ -f "$j" ] || continue
    # unzip exits 11 (and prints a caution) when a jar has no META-INF/: not an error
    rc=0; out=$(unzip -qo "$j" -d "$2" -x 'META-INF/*' 2>&1) || rc=$?
    if [ $rc -ne 0 ] && [ $rc -ne 11 ]; then echo "$out" >&2; exit $rc; fi
  done
  return 0
}

# unzip each AAR copied by maven-dependency-plugin into target/aar/<name>/ (target/aar-test/<name>/)
unpack_aars() { # $1 = dir of .aar files, $2 = dir to unpack into
  local a
  rm -rf "$2" && mkdir -p "$2"
  for a in "$1"/*.aar; do
    [ -f "$a" ] && unzip -qo "$a" -d "$2/$(basename "$a" .aar)"
  done
  return 0
}
unpack_aars "$TARGET/aar-files" "$TARGET/aar"
unpack_aars "$TARGET/aar-files-test" "$TARGET/aar-test"

res_args=(-S "$BASEDIR/src/main/res")   # app first: the first -S wins on a clash
pkgs=()
for d in "$TARGET"/aar/*/; do
  d=${d%/}
  unpack_classes "$d" "$TARGET/classes"
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_args+=(-S "$d/res"); fi
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)")
done

# AAR classes.jar carry no R: find which library packages' R classes (<pkg>/R$id, R$styleable, ...)
# the AAR classes refer to, and have aapt write an R.java for each of them (--extra-packages)
all_classes=$TARGET/aar-classes.bin
for d in "$TARGET"/aar/*/; do
  [ -f "$d/classes.jar" ] && { unzip -p "$d/classes.jar" '*.class' 2>/dev/null || true; }
done > "$all_classes"
extra=()
for pkg in $(printf '%s\n' "${pkgs[@]}" | sort -u); do
  if [ "$pkg" != "$APP_PACKAGE" ] && grep -aqF "${pkg//.//}/R\$" "$all_classes"; then extra+=("$pkg"); fi
done
rm -f "$all_classes"

for d in "$TARGET"/aar-test/*/; do
  [ -d "$d" ] && unpack_classes "${d%/}" "$TARGET/test-classes"
done

# assets: AARs' assets/ then the app's assets/ (app wins) merged into one dir, packed into the apk
# (Robolectric 4.18.1 reads assets from android_resource_apk; it ignores android_merged_assets)
MERGED_ASSETS=$TARGET/merged-assets
rm -rf "$MERGED_ASSETS" && mkdir -p "$MERGED_ASSETS"
for d in "$TARGET"/aar/*/assets "$BASEDIR/src/main/assets"; do
  if [ -d "$d" ]; then cp -R "$d/." "$MERGED_ASSETS/"; fi
done
assets=()
if [ -n "$(ls -A "$MERGED_ASSETS")" ]; then assets=(-A "$MERGED_ASSETS"); fi
extra_csv=$(IFS=:; echo "${extra[*]}")

cmd=("$AAPT" package -f -m --auto-add-overlay
     -M "$MANIFEST" -I "$FRAMEWORK_RES" "${res_args[@]}" "${assets[@]}"
     -J "$GEN" --extra-packages "$extra_csv" -F "$APK")
printf '%q ' "${cmd[@]}" > "$TARGET/aapt-command.txt"   # for a look after the build
rm -rf "$GEN" && mkdir -p "$GEN"
"${cmd[@]}"
[ -f "$GEN/${APP_PACKAGE//.//}/R.java" ] || { echo "aapt wrote no R.java for $APP_PACKAGE" >&2; exit 1; }

mkdir -p "$TARGET/test-classes/com/android/tools"
cat > "$TARGET/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_resource_apk=$APK
android_custom_package=$APP_PACKAGE
PROPS
