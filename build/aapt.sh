#!/usr/bin/env bash
# Unpacks the AARs that Maven copied (their classes onto the class path, their res for aapt),
# then has Debian's aapt make R and the resource APK that Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
mkdir -p $t/classes $t/test-classes/com/android/tools $t/generated-sources/r $t/tmp $t/aars/unpacked
res_args=()
packages=
unpack() { # $1: folder of copied AARs, $2: where their classes go
    find "$1" -name '*.aar' | sort | while read -r aar; do
        dir=$t/aars/unpacked/$(echo "${aar#$1/}" | tr '/' '_')
        [ -d "$dir" ] || unzip -q -o "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -q -o "$jar" -d "$2"
        done
        echo "$dir"
    done
}
for dir in $(unpack $t/aars/main $t/classes); do
    [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && packages="$packages:$pkg"
done
[ -d $t/aars/test ] && unpack $t/aars/test $t/test-classes > /dev/null
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
    -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
    -J $t/generated-sources/r -F $t/resources.ap_ --extra-packages "${packages#:}"
cat > $t/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=garlarel.photoeditor.photoeffect
PROPS
