#!/bin/sh
# Unpacks the AARs named in $1 (a class path): their classes go to target/classes, their res/ to
# aapt, which writes R for the app and each AAR package, and the resource apk Robolectric reads.
set -e
rm -rf target/aar
mkdir -p target/aar target/classes target/generated-sources/r
res=""
packages=""
for aar in $(echo "$1" | tr ':' ' '); do
    dir=target/aar/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -qo "$jar" -d target/classes; fi
    done
    if [ -d "$dir/res" ]; then
        find "$dir/res" -name '*.xml' -exec sed -i 's/<id name="\([^"]*\)"\/>/<item type="id" name="\1"\/>/g' {} +
        res="$res -S $dir/res"
    fi
    packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -S src/main/res $res \
    --extra-packages "${packages#:}" -J target/generated-sources/r -F target/resources.ap_
