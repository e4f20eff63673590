#!/bin/bash
# Puts the unpacked AARs' classes on the class paths and makes R with Debian's aapt.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
mkdir -p $T/aars $T/test-libs $T/classes $T/test-classes/com/android/tools $T/generated-sources/r
for f in $T/aar-files/*.aar; do
    d=$T/aars/$(basename "$f" .aar)
    [ -d "$d" ] || unzip -qo "$f" -d "$d"
done
res=()
pkgs=()
for d in $T/aars/*/; do
    out=$T/classes
    case "$(basename "$d")" in *.monitor) out=$T/test-libs ;; esac
    for jar in "$d"classes.jar "$d"libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d $out
    done
    if [ -d "$d"res ] && [ -n "$(ls -A "$d"res)" ]; then
        res+=(-S "$d"res)
    fi
    if [ -f "$d"AndroidManifest.xml ]; then
        p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d"AndroidManifest.xml | head -1)
        [ -n "$p" ] && pkgs+=("$p")
    fi
done
rm -rf $T/classes/META-INF $T/test-libs/META-INF
pkgs+=(com.dalderio.fileselectlibrary com.dalderio.viewpager com.dalderio.pictureselectlibrary)
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m -J $T/generated-sources/r -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    --auto-add-overlay --extra-packages "$extra" \
    -I /usr/share/android-framework-res/framework-res.apk -F $T/yms.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$T/yms.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.torvotra.yms
PROPS
