#!/usr/bin/env bash
# Takes the classes and resources out of the AARs that pom.xml names (Maven puts no AAR on a class
# path), runs Debian's aapt over them and src/main/res, and writes the R classes, the resource table
# and Robolectric's test_config.properties. Run it before mvn: `bash build/prepare.sh`.
# `bash build/prepare.sh res` runs aapt again alone, after src/main/res changed.
set -euo pipefail
cd "$(dirname "$0")/.."
AAR=target/aar
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
# A full run builds in a folder of its own and puts it in place at the end, so builds that run
# meanwhile keep reading the old one.
W=$AAR
if [ "${1:-}" != res ]; then
  W=target/aar.new
  rm -rf "$W"
  mkdir -p "$W/classes" "$W/test-config/com/android/tools"
  mvn -q -B dependency:copy-dependencies -DincludeTypes=aar -DoutputDirectory="$W/files"
  for f in "$W"/files/*.aar; do
    dir="$W/unpacked/$(basename "$f" .aar)"
    mkdir -p "$dir"
    unzip -q -o "$f" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d "$W/classes" -x 'META-INF/*' 2>/dev/null || true
    done
    # aapt 1 refuses <id name="x"/> in value files.
    [ -d "$dir/res" ] && find "$dir/res" -path '*/values*' -name '*.xml' \
      -exec sed -i -E 's#<id name="([^"]+)"( ?/>|></id>)#<item type="id" name="\1"/>#g' {} +
  done
  (cd "$W/classes" && jar cf ../classes.jar .)
fi

packages=(com.huawei.ocr com.misanix.common com.obrora.extra com.huawei.hiresearch.update com.study.announce)
res_args=()
for dir in "$W"/unpacked/*; do
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && res_args+=(-S "$dir/res")
  pkg=$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages+=("$pkg")
done
R_TMP=$(mktemp -d target/r.XXXXXX)

extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -A src/main/assets \
  -I "$FRAMEWORK" -J "$R_TMP" -F "$W/resources.ap_.new" \
  --extra-packages "$extra"

# ButterKnife's R2 holds the same ids as R.
sed -e 's/public final class R {/public final class R2 {/' \
  "$R_TMP"/com/misanix/liverfatstudy/R.java > "$R_TMP"/com/misanix/liverfatstudy/R2.java
mv "$W/resources.ap_.new" "$W/resources.ap_"
if [ "$W" != "$AAR" ]; then
  rm -rf "$AAR" && mv "$W" "$AAR"
fi
rm -rf target/generated-sources/r && mkdir -p target/generated-sources && mv "$R_TMP" target/generated-sources/r

# The stand-in of OCREncap's native library "ocr" (stubs/native/ocr.c), for this machine.
JDK=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
mkdir -p target/native
gcc -shared -fPIC -O2 -I"$JDK/include" -I"$JDK/include/linux" stubs/native/ocr.c -o target/native/libocr.so.new
mv target/native/libocr.so.new target/native/libocr.so

cat > "$AAR/test-config/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$AAR/resources.ap_
android_custom_package=com.misanix.liverfatstudy
PROPS
