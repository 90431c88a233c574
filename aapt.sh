#!/bin/bash
# Unpacks the AARs that maven-dependency-plugin copied into target/aar and makes R with Debian's aapt.
set -e
cd "$(dirname "$0")"
T=target
rm -rf $T/aar-x && mkdir -p $T/aar-x $T/classes $T/test-classes $T/generated-sources/r
res=()
for aar in $T/aar/*/*.aar; do
    scope=$(basename "$(dirname "$aar")")
    out=classes; [ "$scope" = test ] && out=test-classes
    dir=$T/aar-x/$(basename "$aar" .aar)
    mkdir -p "$dir" && (cd "$dir" && jar xf "$OLDPWD/$aar")
    for j in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$j" ] && (cd $T/$out && jar xf "$OLDPWD/$j")
    done
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && [ "$scope" != test ]; then res+=(-S "$dir/res"); fi
done
# The stand-in in stubs/ takes the place of the grid library's DynamicHeightImageView.
rm -f $T/classes/com/etsy/android/grid/util/DynamicHeightImageView.class
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages android.support.v7.appcompat:com.etsy.android.grid \
    -J $T/generated-sources/r -F $T/app.ap_
