#!/bin/sh
# Packages the app's resources with Debian's aapt: R.java for the app and for every library
# package that has resources, and the resource apk that Robolectric loads.
# Usage: aapt.sh SRC_MAIN AARS_DIR FRAMEWORK_RES_APK GEN_DIR OUT_APK
set -e
main=$1; aars=$2; framework=$3; gen=$4; out=$5
set -- -S "$main/res"
packages=""
for d in "$aars"/*/; do
  [ -s "$d/R.txt" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
  packages="${packages:+$packages:}$pkg"
  [ -d "$d/res" ] && set -- "$@" -S "$d/res"
done
[ -d "$main/assets" ] && set -- "$@" -A "$main/assets"
aapt package -f -m --auto-add-overlay --no-version-vectors -J "$gen" -M "$main/AndroidManifest.xml" \
  -I "$framework" -F "$out" --extra-packages "$packages" "$@"
