#!/bin/bash
# Unpacks the AAR dependencies onto plain class folders and runs aapt over the app's and the
# libraries' resources: R.java (app and library packages) and the resource APK Robolectric reads.
# Arguments: the build folder (target) and the framework-res.apk to link against.
set -euo pipefail
target=$1
framework=$2
base=$(cd "$(dirname "$0")/.." && pwd)
aars=$target/aars
rm -rf "$aars" "$target/aar-classes" "$target/aar-test-classes" "$target/generated-sources/r"
mkdir -p "$aars" "$target/aar-classes" "$target/aar-test-classes" "$target/generated-sources/r"

unpack() { # list-file classes-folder
  local list=$1 out=$2
  [ -s "$list" ] || return 0
  { tr ':' '\n' < "$list"; echo; } | while read -r aar; do
    [ -n "$aar" ] || continue
    name=$(basename "$aar" .aar)-$(echo "$aar" | md5sum | cut -c1-6)
    dir=$aars/$name
    if [ ! -d "$dir" ]; then
      mkdir -p "$dir"
      unzip -q -o "$aar" -d "$dir"
    fi
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d "$out"
    done
    echo "$name"
  done
}
unpack "$target/aar-compile.txt" "$target/aar-classes" > "$target/aar-order.txt"
unpack "$target/aar-test.txt" "$target/aar-test-classes" > /dev/null

res_args=()
[ -d "$base/src/main/res" ] && res_args+=(-S "$base/src/main/res")
[ -d "$base/stubs/res" ] && res_args+=(-S "$base/stubs/res")
packages=()
while read -r name; do
  dir=$aars/$name
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && packages+=("$pkg")
  fi
done < "$target/aar-order.txt"
extra=$(IFS=:; echo "${packages[*]}")
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" "${res_args[@]}" "${assets[@]}" \
  -I "$framework" -J "$target/generated-sources/r" -F "$target/resources.ap_" \
  --extra-packages "$extra"
