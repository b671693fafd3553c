#!/usr/bin/env bash
# Android steps of the Maven build (run by exec-maven-plugin in generate-sources).
# Needs Debian's aapt and framework-res.apk: apt-get install aapt android-framework-res
#  1. explode target/aar/{main,test}/*.aar (copied there by dependency:copy-dependencies)
#  2. classes.jar (+ libs/*.jar) of main AARs -> target/classes, of test AARs -> target/test-classes
#  3. aapt: target/generated-sources/r/**/R.java for the app package and every main AAR's package,
#     and target/resources.ap_ (resources.arsc + compiled res/ + assets), which Robolectric reads
#     through com/android/tools/test_config.properties
# usage: android.sh BASEDIR BUILD_DIR [FRAMEWORK_RES_APK]
set -euo pipefail
base=$1; out=$2; framework=${3:-/usr/share/android-framework-res/framework-res.apk}

command -v aapt >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$framework" ] || { echo "$framework not found: apt-get install android-framework-res" >&2; exit 1; }

explode() {   # explode AARs of $1 (main|test), unzip their classes into $2
  local kind=$1 classes=$2 aar dir jar
  mkdir -p "$classes"
  for aar in "$out/aar/$kind"/*.aar; do
    [ -f "$aar" ] || continue
    dir=${aar%.aar}
    if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
      rm -rf "$dir"; mkdir -p "$dir"
      unzip -qo "$aar" -d "$dir"
    fi
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$jar" ] || continue
      if [ "$(unzip -Z1 "$jar" | grep -c '^META-INF/')" != 0 ]; then
        unzip -qo "$jar" -x 'META-INF/*' -d "$classes"     # keep the libraries' META-INF out
      else
        unzip -qo "$jar" -d "$classes"
      fi
    done
  done
}
explode main "$out/classes"
explode test "$out/test-classes"

gen=$out/generated-sources/r
tmp=$out/aapt-r.tmp
rm -rf "$tmp"; mkdir -p "$tmp" "$gen"
res=(-S "$base/src/main/res")     # first -S wins: the app's resources override the libraries'
assets=()
if [ -d "$base/src/main/assets" ]; then assets=(-A "$base/src/main/assets"); fi
pkgs=()
for dir in "$out"/aar/main/*/; do
  if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
  if [ -f "$dir/AndroidManifest.xml" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n1)
    if [ -n "$pkg" ]; then pkgs+=("$pkg"); fi
  fi
done
extra=()
if [ ${#pkgs[@]} -gt 0 ]; then extra=(--extra-packages "$(IFS=:; echo "${pkgs[*]}")"); fi

aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" "${res[@]}" "${assets[@]}" \
  -I "$framework" -J "$tmp" "${extra[@]}" \
  -F "$out/resources.ap_"

# copy only R.java files whose content changed, drop stale ones: an unchanged R.java keeps its
# timestamp, so maven-compiler-plugin does not recompile the module on every build
(cd "$tmp" && find . -name '*.java') | while read -r f; do
  if ! cmp -s "$tmp/$f" "$gen/$f"; then mkdir -p "$(dirname "$gen/$f")"; cp "$tmp/$f" "$gen/$f"; fi
done
(cd "$gen" && find . -name '*.java') | while read -r f; do
  if [ ! -f "$tmp/$f" ]; then rm -f "$gen/$f"; fi
done
rm -rf "$tmp"
