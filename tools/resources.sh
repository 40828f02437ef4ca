#!/usr/bin/env bash
# Unpacks the AndroidX .aar files that Maven copied (javac cannot read an .aar) and builds R.java and the
# resource package with Debian's aapt; Robolectric finds that package through test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
mkdir -p "$t/gen" "$t/classes" "$t/test-classes/com/android/tools" "$t/aar"
res=()
packages=()
for aar in "$t"/aars/*.aar; do
    dir="$t/aar/$(basename "$aar" .aar)"
    rm -rf "$dir"
    unzip -q -o "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$t/classes" -x 'META-INF/*'
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done
for aar in "$t"/test-aars/*.aar; do
    unzip -q -o -p "$aar" classes.jar > "$t/aar/test-classes.jar"
    unzip -q -o "$t/aar/test-classes.jar" -d "$t/test-classes" -x 'META-INF/*'
done
aapt package -f -m -J "$t/gen" -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" --auto-add-overlay \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" -A src/main/assets \
    -I /usr/share/android-framework-res/framework-res.apk -F "$t/app.ap_"
printf 'android_resource_apk=%s\nandroid_custom_package=ru.bp.videopokerjackpot\n' "$PWD/$t/app.ap_" \
    > "$t/test-classes/com/android/tools/test_config.properties"
