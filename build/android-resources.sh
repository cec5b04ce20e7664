#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied to target/aar, puts their classes on the
# class path (target/classes, test-only ones in target/test-classes), links the app's and the
# libraries' resources with Debian's aapt into target/resources.ap_, and writes the R classes of
# the libraries (the app's own R classes are the hand-written ones) and Robolectric's test config.
set -euo pipefail
cd "$(dirname "$0")/.."
target=target
framework=/usr/share/android-framework-res/framework-res.apk
gen=$target/generated-sources/r
rm -rf "$target/aar/x" "$gen"
mkdir -p "$target/aar/x" "$gen" "$target/classes" "$target/test-classes/com/android/tools"

res_args=()
packages=()
unpack() { # aar, class output directory
    local dir="$target/aar/x/$(basename "$1" .aar)"
    mkdir -p "$dir"
    unzip -q -o "$1" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$2" -x 'META-INF/*'
    done
    if [ -d "$dir/res" ]; then
        # aapt v1 rejects the <id name="x"/> shorthand, and API 29 has no android:lStar.
        find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
            -e '/<attr name="android:lStar"\/>/d' {} +
        res_args+=(-S "$dir/res")
    fi
    if [ -s "$dir/R.txt" ]; then
        packages+=("$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
}
for aar in "$target"/aar/main/*.aar; do unpack "$aar" "$target/classes"; done
for aar in "$target"/aar/test/*.aar; do
    [ -f "$target/aar/main/$(basename "$aar")" ] || unpack "$aar" "$target/test-classes"
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
    -A src/main/assets -I "$framework" --extra-packages "$extra" -J "$gen" -F "$target/resources.ap_"
# The app's packages keep their hand-written R classes.
app_package=$(sed -n -E 's/.*package="([^"]+)".*/\1/p' src/main/AndroidManifest.xml | head -n 1)
rm -f "$gen/${app_package//.//}/R.java"
# Without android:lStar, core reads the library's own lStar attribute in its place.
find "$gen" -name R.java -exec sed -i -E 's#^(\s*)public static final int ColorStateListItem_lStar = ([0-9]+);#&\n\1public static final int ColorStateListItem_android_lStar = \2;#' {} +

cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$target/resources.ap_
android_custom_package=$app_package
EOF
