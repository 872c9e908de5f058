#!/usr/bin/env bash
# Makes AAR dependencies usable by a plain Maven/Kotlin/javac build and by Robolectric.
# Called by maven-antrun-plugin in generate-sources, after maven-dependency-plugin copied
#   compile/runtime AARs -> target/aar-files/main/*.aar    test-only AARs -> target/aar-files/test/*.aar
# usage: android-prep.sh BASEDIR APP_PACKAGE FRAMEWORK   (FRAMEWORK: an .apk, or a dir holding resources.arsc)
set -euo pipefail
BASE=$1; PKG=$2; FW=$3
T=$BASE/target
MANIFEST=$BASE/src/main/AndroidManifest.xml
GEN=$T/generated-sources/r
mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$GEN"
for tool in aapt unzip jar python3; do
  command -v $tool >/dev/null || { echo "android-prep: $tool not found (aapt: apt-get install aapt)" >&2; exit 1; }
done

# 0. unzip each AAR into target/aar/<name>/ (test-only ones into target/aar-test/<name>/); unzip exit 11 = a
#    pattern matched nothing (e.g. no libs/)
for kind in main test; do
  out=$T/aar; [ $kind = test ] && out=$T/aar-test
  rm -rf "$out"; mkdir -p "$out"
  for f in "$T"/aar-files/$kind/*.aar; do
    [ -f "$f" ] || continue
    n=$(basename "$f" .aar); mkdir -p "$out/$n"
    unzip -qqo "$f" -d "$out/$n" 'classes.jar' 'libs/*' 'res/*' 'R.txt' 'AndroidManifest.xml' 2>/dev/null || [ $? -eq 11 ]
  done
done

extract() {  # extract JAR DEST: classes and META-INF/*.kotlin_module (kotlinc needs them); no module-info, no signatures
  unzip -qqo "$1" -d "$2" -x 'module-info.class' 'META-INF/versions/*' 'META-INF/MANIFEST.MF' 'META-INF/*.SF' \
    'META-INF/*.RSA' 'META-INF/*.DSA' 2>/dev/null || [ $? -eq 11 ]
}
# 1. AAR classes: classes.jar and libs/*.jar of every AAR go into target/classes (test AARs: target/test-classes),
#    which are on the class path of kotlinc, javac and surefire.
for d in "$T"/aar/*/; do
  for j in "$d"classes.jar "$d"libs/*.jar; do [ -f "$j" ] && extract "$j" "$T/classes"; done
done
for d in "$T"/aar-test/*/; do
  [ -d "$d" ] || continue
  for j in "$d"classes.jar "$d"libs/*.jar; do [ -f "$j" ] && extract "$j" "$T/test-classes"; done
done

# 1b. Old support-library AARs (refresh-layout-kernel 2.0.5): rewrite android.support types to androidx, as Gradle's
#     android.enableJetifier=true does (see jetify.py; the map comes from jetifier-core, copied in initialize)
if [ -f "$T/jetifier/jetifier-core.jar" ]; then
  python3 "$(dirname "$0")/jetify.py" "$T/jetifier/jetifier-core.jar" "$T/classes" "$T"/aar/*/res
fi

# 2. Framework resources to link against.
if [ -d "$FW" ]; then   # resources.arsc + AndroidManifest.xml taken out of an android-all jar
  (cd "$FW" && rm -f ../android-framework.apk && jar --create --no-manifest --file ../android-framework.apk resources.arsc AndroidManifest.xml)
  FW_APK=$(cd "$FW/.." && pwd)/android-framework.apk
else
  FW_APK=$FW
fi

# 3. aapt: app res first (it wins), then every AAR's res as overlay; R.java for the app package and for
#    every AAR package that has an R.txt (library code reads its own R, which classes.jar does not carry).
RES=()
[ -d "$BASE/src/main/res" ] && RES+=(-S "$BASE/src/main/res")
PKGS=()
for d in "$T"/aar/*/; do
  [ -d "${d}res" ] && [ -n "$(ls -A "${d}res")" ] && RES+=(-S "${d}res")
  if [ -s "${d}R.txt" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "${d}AndroidManifest.xml" | head -1)
    [ -n "$p" ] && PKGS+=("$p")
  fi
done
# AAR res are written for aapt2 and a recent android.jar; rewrite the few constructs aapt1 rejects, and adapt them to
# the framework apk's API level (see aar-res-fix.py)
python3 "$(dirname "$0")/aar-res-fix.py" --framework "$FW_APK" "$T"/aar/*/res
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | grep -vx "$PKG" | paste -sd: -)
ASSETS=()
[ -d "$BASE/src/main/assets" ] && ASSETS+=(-A "$BASE/src/main/assets")
rm -rf "$GEN"; mkdir -p "$GEN"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MANIFEST" -I "$FW_APK" "${RES[@]}" "${ASSETS[@]}" \
  -J "$GEN" --custom-package "$PKG" --extra-packages "$EXTRA" \
  -F "$T/resources.ap_"
# library classes read R.styleable.X_android_<attr> fields for attrs the framework lacks: add them (as "no value")
python3 "$(dirname "$0")/aar-res-fix.py" --fill-r "$GEN" "$T"/aar/*/R.txt
# 4. Tell Robolectric (binary resources mode) where the manifest and the resources apk are.
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_resource_apk=$T/resources.ap_
android_custom_package=$PKG
PROPS
echo "android-prep: $(ls -d "$T"/aar/*/ | wc -l) AARs, ${#PKGS[@]} R packages, linked against $FW_APK, resources -> $T/resources.ap_"
