#!/usr/bin/env bash
# Android resource + AAR step of the Maven build (run by exec-maven-plugin in generate-sources).
# Input : $TARGET/aar/main.txt (compile+runtime) and $TARGET/aar/test.txt (test scope): paths of the resolved
#         AARs, written by maven-dependency-plugin:build-classpath; src/main/AndroidManifest.xml, res, assets.
# Output: - classes of every AAR (classes.jar + libs/*.jar) unpacked into target/classes or target/test-classes
#         - target/generated-sources/r: R.java of the app (aapt) and of every library (build/gen-r.pl)
#         - target/resources.ap_: binary resources APK for Robolectric
#         - target/generated-test-resources/robolectric/com/android/tools/test_config.properties
# Needs Debian's aapt + android-framework-res, unzip, perl.
set -euo pipefail
: "${BASEDIR:?}" "${TARGET:?}" "${APP_PACKAGE:?}" "${LOCAL_REPO:?}"
AAPT=${AAPT:-aapt}
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
HERE=$(cd "$(dirname "$0")" && pwd)
MANIFEST=$BASEDIR/src/main/AndroidManifest.xml
STAMP=$TARGET/aapt/.done

# the compiled copy of src/main/java (maven-resources-plugin, right after this step) starts empty, so a deleted file leaves none behind
rm -rf "$TARGET/main-src"

# ---- up to date? (inputs: pom, these scripts, manifest, res, assets, the AAR lists) ----
if [ -f "$STAMP" ] && [ -d "$TARGET/classes/androidx" ] && [ -z "$(find "$BASEDIR/pom.xml" "$HERE" "$MANIFEST" \
     "$BASEDIR/src/main/res" "$BASEDIR/src/main/assets" "$TARGET/aar" -newer "$STAMP" 2>/dev/null | head -n1)" ]; then
  echo "android-resources: up to date"; exit 0
fi
command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "$FRAMEWORK_RES missing: apt-get install android-framework-res" >&2; exit 1; }

# ---- 1. explode AARs; their classes go where the compilers and Surefire look ----
explode() { # $1 = file listing *.aar paths (':'-separated), $2 = exploded folder, $3 = where the classes go
  local aar rel name dir jar
  rm -rf "$2"; mkdir -p "$2" "$3"
  [ -s "$1" ] || return 0
  IFS=: read -r -a aars < "$1" || true   # one line, maybe without newline
  for aar in "${aars[@]}"; do
    [ -n "$aar" ] || continue
    rel=${aar#"$LOCAL_REPO"/}                                   # g/r/o/u/p/artifact/version/artifact-version.aar
    name=$(dirname "$(dirname "$(dirname "$rel")")" | tr / .).$(basename "$aar" .aar)   # group.id.artifact-version
    dir=$2/$name
    mkdir -p "$dir"; unzip -q -o "$aar" -d "$dir"
    # META-INF/*.kotlin_module come along: Kotlin needs them to find top-level functions (lifecycleScope, ...)
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      if [ -e "$jar" ]; then unzip -q -o "$jar" -d "$3"; fi
    done
  done
}
# start from empty class folders so that no class of an older AAR version survives (the compilers rebuild the rest)
rm -rf "$TARGET/classes" "$TARGET/test-classes"
explode "$TARGET/aar/main.txt" "$TARGET/aar-exploded/main" "$TARGET/classes"
explode "$TARGET/aar/test.txt" "$TARGET/aar-exploded/test" "$TARGET/test-classes"

# ---- 2. collect library res/ folders and R.txt symbol lists ----
RES_ARGS=(); LIB_SYMBOLS=()
rm -rf "$TARGET/aar-res" "$TARGET/app-res"; mkdir -p "$TARGET/aar-res"
for dir in "$TARGET"/aar-exploded/main/*/; do
  dir=${dir%/}; name=$(basename "$dir")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n1)
  # a library needs an R class if its R.txt lists symbols (its own and its dependencies')
  if [ -s "$dir/R.txt" ]; then LIB_SYMBOLS+=("$pkg=$dir/R.txt"); fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    cp -r "$dir/res" "$TARGET/aar-res/$name"
    RES_ARGS+=(-S "$TARGET/aar-res/$name")
  fi
done
# the app's own res/ goes through the same rewrite and comes first (first -S wins)
APP_RES=()
if [ -d "$BASEDIR/src/main/res" ]; then cp -r "$BASEDIR/src/main/res" "$TARGET/app-res"; APP_RES=(-S "$TARGET/app-res"); fi
ASSETS=(); if [ -d "$BASEDIR/src/main/assets" ]; then ASSETS=(-A "$BASEDIR/src/main/assets"); fi
# more packages of the app's own code with an R class of their own (e.g. a merged-in library module): same ids
EXTRA=(); if [ -n "${EXTRA_PACKAGES:-}" ]; then EXTRA=(--extra-packages "$EXTRA_PACKAGES"); fi

# ---- 3. make the copies digestible for Debian's aapt (aapt v1 of Android 10, framework-res API 29) ----
perl "$HERE/aapt-compat.pl" "$TARGET"/aar-res/* "${APP_RES[@]:1}"

# ---- 4. aapt: app R.java + R.txt (all ids) + resources APK ----
rm -rf "$TARGET/generated-sources/r" "$TARGET/aapt"; mkdir -p "$TARGET/generated-sources/r" "$TARGET/aapt"
CMD=("$AAPT" package -f --auto-add-overlay --no-version-vectors
  -M "$MANIFEST" -I "$FRAMEWORK_RES"
  "${APP_RES[@]}" "${RES_ARGS[@]}" "${ASSETS[@]}"
  -m -J "$TARGET/generated-sources/r" --custom-package "$APP_PACKAGE" "${EXTRA[@]}"
  --output-text-symbols "$TARGET/aapt"
  -F "$TARGET/resources.ap_")
printf '%q ' "${CMD[@]}" > "$TARGET/aapt/command.txt"
"${CMD[@]}" > "$TARGET/aapt/aapt.log" 2>&1 || { cat "$TARGET/aapt/aapt.log" >&2; echo "aapt failed; command in $TARGET/aapt/command.txt" >&2; exit 1; }

# ---- 5. R classes of the libraries, from their R.txt + the ids in the app's R.txt ----
perl "$HERE/gen-r.pl" "$TARGET/aapt/R.txt" "$TARGET/generated-sources/r" "${LIB_SYMBOLS[@]}" > "$TARGET/aapt/gen-r.log"

# ---- 6. tell Robolectric where the resources are (4.18.1 reads these three keys) ----
CFG=$TARGET/generated-test-resources/robolectric/com/android/tools
mkdir -p "$CFG"
cat > "$CFG/test_config.properties" <<PROPS
android_resource_apk=$TARGET/resources.ap_
android_merged_manifest=$MANIFEST
android_custom_package=$APP_PACKAGE
PROPS
touch "$STAMP"
echo "android-resources: $(( ${#RES_ARGS[@]} / 2 )) library res dirs, ${#LIB_SYMBOLS[@]} library R classes, $(stat -c %s "$TARGET/resources.ap_") bytes resources.ap_"
