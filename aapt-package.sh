#!/bin/bash
# Packages the app's resources plus every unpacked AAR's res/ with Debian's aapt (v1)
# against Debian's API-29 framework-res.apk, and generates R classes for the AAR packages.
# The app's resources get the fixed ids of the checked-in R.java: a first pass lists what res/
# defines, then values/public.xml (and an <item type="id"> for each view id) pins those ids.
# Usage: aapt-package.sh <project basedir> <project build directory>
set -euo pipefail
BASE=$1
T=$2
AAR=$T/aar
GEN=$T/generated-sources/aapt
RES=$T/app-res
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
rm -rf "$GEN" "$AAR" "$RES" "$T/aapt-pass1"
mkdir -p "$GEN" "$AAR" "$T/aapt-pass1"
for f in "$T"/aar-files/*.aar; do
  unzip -q -o "$f" -d "$AAR/$(basename "$f" .aar)"
done
cp -r "$BASE/src/main/res" "$RES"
res_args=(-S "$RES")   # first -S = the app; the AARs follow as overlays
pkgs=()
for d in "$AAR"/*/; do
  [ -d "${d}res" ] && res_args+=(-S "${d}res")
  # an R class is needed only for libraries that have resources (non-empty R.txt)
  if [ -s "${d}R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "${d}AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
run_aapt() {
  aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$BASE/src/main/AndroidManifest.xml" -A "$BASE/src/main/assets" "${res_args[@]}" -I "$FRAMEWORK" "$@"
}
run_aapt -J "$T/aapt-pass1" --output-text-symbols "$T/aapt-pass1"
awk 'FNR == NR { defined[$2 " " $3] = 1; next }
     /static final class/ { type = $5 }
     /static final int/ && ((type " " $5) in defined) {
       id = sprintf("0x%08x", $7)
       pub = pub sprintf("  <public type=\"%s\" name=\"%s\" id=\"%s\"/>\n", type, $5, id)
       if (type == "id") items = items sprintf("  <item type=\"id\" name=\"%s\"/>\n", $5)
     }
     END {
       print "<resources>\n" items "</resources>" > ids
       print "<resources>\n" pub "</resources>" > public
     }' ids="$RES/values/pinned_ids.xml" public="$RES/values/public.xml" \
  "$T/aapt-pass1/R.txt" "$BASE/src/main/java/com/daltario/beautyapp/R.java"
run_aapt -J "$GEN" --extra-packages "$extra" -F "$T/resources.ap_"
# the checked-in src/main/java/com/daltario/beautyapp/R.java (fixed ids) is the app's R class
rm -f "$GEN/com/daltario/beautyapp/R.java"
