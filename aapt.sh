#!/bin/sh
# Builds R.java for the app, the other R packages its code imports and every AAR with resources, and the resources APK Robolectric reads.
set -e
out=target
S=""; P=":com.belvaza.common.lib:com.belvaza.zbar:com.belvaza.hce:net.drarara.pay:cn.drarara.hce.supwisdom:com.drarara.mobile.virtualcard:com.drarara.mobile.ncp"
for d in $out/aar/*/; do
  [ -d "$d/res" ] && S="$S -S $d/res"
  [ -s "$d/R.txt" ] && P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
done
mkdir -p $out/generated-sources/r
aapt package -f -m -J $out/generated-sources/r -M src/main/AndroidManifest.xml -A src/main/assets -S src/main/res $S --auto-add-overlay \
  --extra-packages "${P#:}" -I /usr/share/android-framework-res/framework-res.apk -F $out/resources.ap_
