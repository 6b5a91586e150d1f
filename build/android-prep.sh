#!/usr/bin/env bash
# Build step run by Maven (initialize): turns the Android libraries (AARs) that maven-dependency-plugin
# copied to target/aars into what javac and Robolectric need:
#  - the classes of every AAR (classes.jar and libs/*.jar), unpacked into target/classes, which is on
#    the compile and test class path (Maven puts no AAR there itself);
#  - target/generated-sources/r: R for the app and for every library package (Debian's aapt);
#  - target/resources.ap_: the app's resource APK that Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/aar" "$T/generated-sources/r"

# 1. unpack each AAR once
for aar in "$T"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$T/aar/$name"
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    (cd "$dir" && jar xf "../../../$aar")
    touch "$dir/.done"
  fi
done

# 2. every library class into target/classes
mark="$T/classes/.android-libs"
if [ ! -f "$mark" ] || [ -n "$(find "$T/aars" -newer "$mark" -name '*.aar')" ]; then
  mkdir -p "$T/classes"
  for dir in "$T"/aar/*/; do
    for j in "$dir"classes.jar "$dir"libs/*.jar; do
      [ -f "$j" ] && (cd "$T/classes" && jar xf "../../$j")
    done
  done
  rm -rf "$T/classes/META-INF"
  touch "$mark"
fi

# 3. resources: copies of the libraries' res/ with what aapt 1 rejects rewritten, then one aapt call
if [ -f "$T/resources.ap_" ] && [ -z "$(find src/main/res src/main/AndroidManifest.xml "$T/aars" -newer "$T/resources.ap_" 2>/dev/null)" ]; then
  exit 0
fi
resargs=() ; pkgs=()
for dir in "$T"/aar/*/; do
  name=$(basename "$dir")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && pkgs+=("$pkg")
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    out="$T/aar-res/$name"
    if [ ! -d "$out" ]; then
      mkdir -p "$out"; cp -r "$dir/res/." "$out/"
      find "$out" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#<id name="([^"]*)">[^<]*</id>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr) format="[^"]*" (name="android:[^"]*")#\1 \2#g' \
        -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' {} +
      # "@id/x" used before "@+id/x" defines it in the same layout
      for f in $(grep -rl '@+id/' "$out" --include='*.xml' 2>/dev/null | grep '/layout'); do
        sed -i -E 's#"@id/#"@+id/#g' "$f"
      done
    fi
    resargs+=(-S "$out")
  fi
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | grep -vx 'com.jaldetra.surfaceprecision' | paste -sd: -)
rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${resargs[@]}" \
  -I "$FRAMEWORK" -J "$T/generated-sources/r" -F "$T/resources.ap_" \
  --extra-packages "$extra"
