#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, generate-sources) after maven-dependency-plugin
# copied the AAR files into target/aar/{main,test}/.
#  1. puts each AAR's classes.jar (and libs/*.jar) into target/classes or target/test-classes
#  2. runs aapt over src/main/res + the AARs' res/ : R.java for the app and for every
#     library package (same ids), and the binary resource table target/android/resources.ap_
#  3. writes com/android/tools/test_config.properties so Robolectric uses them (binary resources)
#  4. copies src/main/java and stubs/ (stand-ins for outside code; stubs/server is the back end's
#     stand-in, run beside the app, so it builds with the tests) to target/src-build: kotlinc and
#     javac compile that copy
# usage: prepare-android.sh <target-dir> <app-package> <framework-res.apk>
set -euo pipefail
T=$1; PKG=$2; FRAMEWORK=$3
B=$(dirname "$T")            # project basedir
rm -rf "$T/src-build"; cp -r "$B/src/main/java" "$T/src-build"
[ -d "$B/stubs" ] && cp -r "$B/stubs/." "$T/src-build/" && rm -rf "$T/src-build/server"   # server/: test side
mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/aapt" "$T/android"

res_args=(-S "$B/src/main/res")
packages=()
for kind in main test; do
  out=$T/classes; [ $kind = test ] && out=$T/test-classes
  for aar in "$T"/aar/$kind/*.aar; do
    [ -f "$aar" ] || continue
    d=${aar%.aar}/; rm -rf "$d"; unzip -qo "$aar" -d "$d"
    for j in "$d"classes.jar "$d"libs/*.jar; do
      [ -f "$j" ] || continue
      unzip -qo "$j" -d "$out" -x 'META-INF/MANIFEST.MF' 2>/dev/null || [ $? = 11 ]   # 11: nothing to exclude
    done
    [ $kind = main ] || continue
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
      # AARs carry aapt2-style values; aapt (v1) does not know the <id name=.../> shorthand,
      # and framework-res.apk (API 29) lacks android:lStar (API 31, in androidx.core's ColorStateListItem);
      # an android: attribute that a styleable names with a format (constraintlayout) counts as a redefinition
      find "$d/res" -path '*/values*/*.xml' -exec sed -i -e 's#<id name="\([^"]*\)"\s*/>#<item name="\1" type="id"/>#g' \
        -e '/<attr name="android:lStar"\s*\/>/d' \
        -e 's#<attr format="[^"]*" name="\(android:[^"]*\)"/>#<attr name="\1"/>#g' {} +
      res_args+=(-S "$d/res")
    fi
    # an R class is needed for each library that has resources or an R.txt with entries
    if [ -s "$d/R.txt" ] || [ -d "$d/res" ]; then packages+=("$p"); fi
  done
done

# the framework (com.norbelia.total) reads the same resources through its own R
packages+=(com.norbelia.total)
extra=$(printf '%s\n' "${packages[@]}" | sort -u | grep -v "^$PKG\$" | paste -sd: -)
rm -f "$T/android/resources.ap_"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$B/src/main/AndroidManifest.xml" "${res_args[@]}" \
  -I "$FRAMEWORK" ${extra:+--extra-packages "$extra"} \
  -J "$T/generated-sources/aapt" -F "$T/android/resources.ap_"
cp "$B/src/main/AndroidManifest.xml" "$T/android/AndroidManifest.xml"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$T/android/AndroidManifest.xml
android_resource_apk=$T/android/resources.ap_
android_custom_package=$PKG
PROPS
