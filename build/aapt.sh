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
# Debian's framework-res (API 29) has no android:lStar (API 31), so aapt left it out of the
# ColorStateListItem styleable; androidx.core reads ColorStateListItem_android_lStar. It is put
# back at its sorted place (after android:alpha), with the platform's id.
find "$gen" -name R.java -exec perl -0pi -e 's/(int\[\] ColorStateListItem = \{\s*0x010101a5, 0x0101031f,)/$1 0x01010647,/; s/ColorStateListItem_alpha = 2;/ColorStateListItem_alpha = 3;\n        public static final int ColorStateListItem_android_lStar = 2;/; s/ColorStateListItem_lStar = 3;/ColorStateListItem_lStar = 4;/' {} +
