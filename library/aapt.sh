#!/bin/sh
# Makes R (for a.yumi.lib.base, the stand-ins and each AAR's package) and the resources apk with
# Debian's aapt, then tells Robolectric where the manifest and the apk are.
# Run from library/ after the deps module has unpacked the AARs into ../deps/target/aar.
set -e
src=$(cd .. && pwd)
res="-S $src/src/main/res -S $src/stubs/res"
pkgs=com.aspsine.swipetoloadlayout
for aar in "$src"/deps/target/aar/*; do
  if [ -d "$aar/res" ]; then res="$res -S $aar/res"; fi
  # an R for each AAR whose classes name resources (its R.txt lists them)
  if [ -s "$aar/R.txt" ]; then
    pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n 1)"
  fi
done
mkdir -p target/generated-sources/r target/test-classes/com/android/tools
aapt package -f --auto-add-overlay --non-constant-id \
  -I /usr/share/android-framework-res/framework-res.apk -M "$src/src/main/AndroidManifest.xml" $res \
  --extra-packages "$pkgs" -m -J target/generated-sources/r -F target/resources.ap_
cat > target/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$src/src/main/AndroidManifest.xml
android_resource_apk=$PWD/target/resources.ap_
android_custom_package=a.yumi.lib.base
PROPS
