#!/usr/bin/env bash
# Unpacks the androidx AARs that Maven copied to target/aar (classes into target/classes, res and
# manifests into target/aar-work), then makes every R class and the resource apk with Debian's aapt.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
W=$T/aar-work
rm -rf "$W" "$T/generated-sources/r"
mkdir -p "$W" "$T/classes" "$T/generated-sources/r"
packages=com.test.audit_c11_cyxw:com.cyxw.cyxwapp
res=()
for aar in "$T"/aar/*.aar; do
    d=$W/$(basename "$aar" .aar)
    unzip -q -o "$aar" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d "$T/classes"
    packages=$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
    if [ -d "$d/res" ]; then
        # aapt 10 rejects <id name=.../> in values files
        find "$d/res" -path '*values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
        res+=(-S "$d/res")
    fi
done
aapt package -f -m --auto-add-overlay --extra-packages "$packages" \
    -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A src/main/assets \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$T/generated-sources/r" -F "$T/resources.ap_"
