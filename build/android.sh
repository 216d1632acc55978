#!/bin/bash
# Run by Maven (generate-sources): unpacks the classes.jar of each AAR that Maven copied into
# target/aar (compile) and target/aar-test (test) onto the class path, then makes R and the
# resource apk that Robolectric loads with Debian's aapt, from src/main/res and the AARs' res/.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
target=$base/target
framework=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null || { echo "aapt missing: apt-get install aapt android-framework-res" >&2; exit 1; }

res=(-S "$base/src/main/res")
packages=com.norbenex.common
unpack() { # $1 aar folder, $2 class output folder
    for aar in "$1"/*.aar; do
        [ -e "$aar" ] || continue
        dir=$target/aar-x/$(basename "$aar" .aar)
        if [ ! -d "$dir" ]; then
            mkdir -p "$dir"
            unzip -qo "$aar" -d "$dir" 'classes.jar' 'AndroidManifest.xml' 'res/*' 2>/dev/null || true
        fi
        mkdir -p "$2"
        [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$2" -x 'META-INF/*' >/dev/null 2>&1
        if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
            # AndroidX is on the class path for EasyPermissions only: its resources clash with support
            # 28's, whose names they share, so its R is made from the merged support-28 table
            # (src/main/res/values/androidx.xml adds the few that table lacks).
            case $(basename "$aar") in androidx.*) ;; *) res+=(-S "$dir/res") ;; esac
            packages=$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
        fi
    done
}
unpack "$target/aar" "$target/classes"
unpack "$target/aar-test" "$target/test-classes"

gen=$target/generated-sources/r
rm -rf "$gen" && mkdir -p "$gen"
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$base/src/main/AndroidManifest.xml" "${res[@]}" "${assets[@]}" \
    -I "$framework" -J "$gen" --extra-packages "$packages" -F "$target/resources.ap_"

config=$target/test-classes/com/android/tools
mkdir -p "$config"
cat > "$config/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.norbenex.sharebike
PROPS
