#!/bin/bash
# Resource step of the build: unpacks the AARs that Maven copied to $1/aar-files, makes their values
# readable by Debian's aapt (v1), runs aapt over the app's and the AARs' resources (R classes and the
# resources apk that Robolectric reads), and writes the AAR class path for javac and surefire.
set -euo pipefail
target="$1"
base="$(cd "$(dirname "$0")/.." && pwd)"
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$target/aar" "$target/generated-sources/r" "$target/generated-test-config/com/android/tools" "$target/assets"
jars=()
resdirs=()
packages=()
for aar in "$target"/aar-files/*.aar; do
    name="$(basename "$aar" .aar)"
    dir="$target/aar/$name"
    if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
        rm -rf "$dir" && mkdir -p "$dir" && (cd "$dir" && jar xf "$aar")
        values="$dir/res/values/values.xml"
        if [ -f "$values" ]; then
            sed -i -E -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
                -e '/<declare-styleable/,/<\/declare-styleable>/ s#(<attr [^>]*name="android:[^"]*")[^>]*format="[^"]*"#\1#g' \
                -e '/<declare-styleable/,/<\/declare-styleable>/ s#(<attr )format="[^"]*" (name="android:[^"]*")#\1\2#g' "$values"
        fi
        touch "$dir"
    fi
    [ -f "$dir/classes.jar" ] && jars+=("$dir/classes.jar")
    for lib in "$dir"/libs/*.jar; do [ -f "$lib" ] && jars+=("$lib"); done
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        resdirs+=(-S "$dir/res")
        packages+=("$(sed -n -E 's/.*package="([^"]*)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done
extra="$(IFS=:; echo "${packages[*]}")"
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${resdirs[@]}" \
    -I "$framework" -J "$target/generated-sources/r" -F "$target/resources.apk" --extra-packages "$extra"
{
    echo "aar.classpath=$(IFS=:; echo "${jars[*]}")"
    echo "aar.classpath.list=$(IFS=,; echo "${jars[*]}")"
} > "$target/aar.properties"
cat > "$target/generated-test-config/com/android/tools/test_config.properties" <<CONFIG
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.apk
android_merged_assets=$target/assets
android_custom_package=com.obsaRix.drawing
CONFIG
