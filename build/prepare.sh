#!/usr/bin/env bash
# Runs in Maven's generate-sources phase (see pom.xml). It
#  1. unpacks each AAR (copied to target/aars by maven-dependency-plugin): its classes into target/classes (androidx.test ones into target/test-classes)
#     and copies its resources, mended for Debian's older aapt;
#  2. lays out the sources that build: src/main/java less the files named in build/excluded-sources.txt;
#  3. runs aapt once over src/main/res and the AARs' resources, making an R class for every package
#     that the sources take R from and for every AAR, and the resource APK that Robolectric reads;
#  4. compiles the R classes and writes Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/aar-classes $T/test-classes/com/android/tools $T/aar-res

# 1. AARs
for a in $T/aars/*.aar; do
  n=$(basename "$a" .aar)
  [ -f $T/aar-res/$n.pkg ] && continue
  d=$T/aars/$n
  rm -rf "$d" && unzip -qo "$a" -d "$d"
  dest=$T/aar-classes
  case $n in monitor-*|core-1.*-test*|runner-*) dest=$T/test-classes ;; esac
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $dest
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $dest; done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    rm -rf $T/aar-res/$n && cp -r "$d/res" $T/aar-res/$n
    # this aapt knows neither <id name=".."/>, forward @id/ references, nor attributes newer than
    # its framework (API 29)
    find $T/aar-res/$n -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr name="android:lStar"\s*/>##g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"\s*/>#<attr name="\1"/>#g' \
      -e 's#<dimen name="([^"]*)">([0-9.]+%)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' {} +
    find $T/aar-res/$n -path '*/layout*' -name '*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
    find $T/aar-res/$n -maxdepth 1 -type d -regex '.*-v\(3[0-9]\)\(-.*\)?' -exec rm -rf {} +
    sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1 > $T/aar-res/$n.pkg
  else
    : > $T/aar-res/$n.pkg
  fi
done

# each build starts from the AARs' classes alone, so that no class of a file now left out stays behind
rm -rf $T/classes && cp -al $T/aar-classes $T/classes

# 2. the sources that build
rm -rf $T/src-build && cp -rp src/main/java $T/src-build
{ grep -vE '^\s*(#|$)' build/excluded-sources.txt || true; } | awk '{print $1}' | sed 's#^src/main/java/##' \
  | (cd $T/src-build && xargs -r rm -f)

# 3. R classes and resources
pkgs=$( {
  cat $T/aar-res/*.pkg
  grep -rhoE '^import [A-Za-z0-9_.]+\.R(\.[a-z]+)?( as [A-Za-z0-9_]+)?;?\s*$' $T/src-build stubs 2>/dev/null \
    | sed -E 's/^import ([A-Za-z0-9_.]+)\.R(\.[a-z]+)?( as [A-Za-z0-9_]+)?;?\s*$/\1/'
  # R named with its package in the code (app.came.R.string.x)
  grep -rhoE '(^|[^A-Za-z0-9_.])[a-z][a-z0-9_]*(\.[a-z][a-z0-9_]*)+\.R\.[a-z]+\.' $T/src-build 2>/dev/null \
    | sed -E 's/^[^a-z]//; s/\.R\.[a-z]+\.$//' | grep -v '^android$' || true
  # files that use R bare, from their own package
  grep -rlE '(^|[^A-Za-z0-9_.])R\.[a-z]+\.' $T/src-build stubs 2>/dev/null | while read -r f; do
    grep -qE '^import [A-Za-z0-9_.]+\.R(\s|;|$)' "$f" || sed -n 's/^package \([A-Za-z0-9_.]*\).*/\1/p' "$f" | head -1
  done
} | grep -v '^com.torlanix$' | sort -u | paste -sd: )
res=(-S src/main/res)
for r in $T/aar-res/*/; do res+=(-S "$r"); done
rm -rf $T/generated-sources/r && mkdir -p $T/generated-sources/r
aapt package -f -m --auto-add-overlay --no-version-vectors -J $T/generated-sources/r -M src/main/AndroidManifest.xml \
  "${res[@]}" -A src/main/assets --extra-packages "$pkgs" -I $FRAMEWORK -F $T/resources.ap_
# androidx.core reads android:lStar (dropped above) before its own lStar: give the former the latter's index
find $T/generated-sources/r -name R.java -exec grep -l 'int ColorStateListItem_lStar' {} + | xargs -r sed -i -E \
  's#^(\s*)public static final int ColorStateListItem_lStar = ([0-9]+);#&\n\1public static final int ColorStateListItem_android_lStar = \2;#'
find $T/generated-sources/r -name R.java > $T/r-sources.txt
javac -nowarn -d $T/classes @$T/r-sources.txt

# 4. Robolectric reads the resources through this file
cat > $T/test-classes/com/android/tools/test_config.properties <<CONF
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.torlanix
CONF
