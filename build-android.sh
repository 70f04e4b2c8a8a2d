#!/bin/bash
# Run by Maven (generate-sources): puts each AAR's classes on the class path and makes R and
# target/resources.ap_ from src/main/res and every AAR's res with Debian's aapt.
set -e
cd "$(dirname "$0")"
T=target
GEN="$T/r-$$"
mkdir -p "$T/aar-x" "$T/classes" "$GEN"
RES=(-S src/main/res)
PKGS=()
for aar in "$T"/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir="$T/aar-x/$name"
    mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qqo "$dir/classes.jar" -d "$T/classes"
    for jar in "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qqo "$jar" -d "$T/classes"
    done
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
        RES+=(-S "$dir/res")
        pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
        [ -n "$pkg" ] && PKGS+=("$pkg")
    fi
done
EXTRA=$(IFS=:; echo "${PKGS[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk \
    "${RES[@]}" -J "$GEN" -F "$T/resources.ap_" \
    ${EXTRA:+--extra-packages "$EXTRA"}
rm -rf "$T/generated-sources/r" && mkdir -p "$T/generated-sources" && mv "$GEN" "$T/generated-sources/r"
