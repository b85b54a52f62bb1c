#!/usr/bin/env bash
# Build step that Maven runs in generate-sources (pom.xml): unpacks the AARs that copy-dependencies put in
# target/aars, puts their classes on the class path, and runs Debian's aapt to make R and the resource
# package (target/resources.ap_) that Robolectric loads. Needs Debian's aapt, android-framework-res and unzip.
set -euo pipefail
cd "$(dirname "$0")/.."
mkdir -p target/aar target/classes target/test-classes target/generated-sources/r
res=()
packages=()
for aar in target/aars/*.aar; do
  dir=target/aar/$(basename "$aar" .aar)
  rm -rf "$dir"
  unzip -q "$aar" -d "$dir"
  # Robolectric brings these two for the tests alone.
  case $dir in
    */monitor-*|*/espresso-idling-resource-*) classes=target/test-classes ;;
    *) classes=target/classes ;;
  esac
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$classes"
  done
  if [ -d "$dir/res" ]; then
    # aapt v1 does not read aapt2's shorthand <id name="x"/>.
    find "$dir/res" -name '*.xml' -exec sed -i 's|<id name="\([^"]*\)"[[:space:]]*/>|<item type="id" name="\1"/>|g' {} +
    res+=(-S "$dir/res")
  fi
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" -J target/generated-sources/r -F target/resources.ap_
