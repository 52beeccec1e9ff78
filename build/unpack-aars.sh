#!/bin/sh
# Unpacks each AAR of aar-files/ into aars/GROUP.ARTIFACT, and rewrites the two forms in their
# resources what Debian's aapt (aapt1, framework API 29) can't read: the <id name=".."/> tag, a
# format given again to an android: attribute inside a declare-styleable, and the API 31
# attributes lStar and clipToOutline, an @id/ used before its @+id/, and the API 31 widget radius and system colours.
set -e
cd "$1"
for f in aar-files/*.aar; do
  d=aars/$(basename "$f" .aar)
  rm -rf "$d"; mkdir -p "$d"
  (cd "$d" && jar xf "../../$f")
  [ -d "$d/res" ] || continue
  find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i \
    -e 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="\(android:[^"]*\)"#<attr name="\1"#g' \
    -e 's#<attr name="\(android:[^"]*\)" format="[^"]*"#<attr name="\1"#g' \
    -e 's#<attr name="android:lStar"/>##g' -e '/<item name="android:clipToOutline">/d' -e '/@android:color\/system_/d' {} +
  find "$d/res" -name '*.xml' -exec sed -i -e 's#android:lStar="[^"]*"##g' -e 's#"@id/#"@+id/#g' \
    -e 's#@android:dimen/system_app_widget_background_radius#16dp#g' {} +
done
