#!/usr/bin/env bash
# Before compiling: the sources less the decompiled R pieces; R and target/resources.ap_ from aapt (app res, the AARs' res, the skin in
# assets/skin); Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")"
t=target
rm -rf $t/src $t/generated-sources/r $t/assets
mkdir -p $t/src $t/generated-sources/r $t/assets/skin $t/test-classes/com/android/tools
(cd src/main/java && find . -type f \( -name '*.kt' -o -name '*.java' \) ! -name 'R$*.java' | sed 's|^\./||' | sort) > $t/all-sources.txt
while read -r f; do
  mkdir -p "$t/src/$(dirname "$f")"; cp -l "src/main/java/$f" "$t/src/$f" 2>/dev/null || cp "src/main/java/$f" "$t/src/$f"
done < $t/all-sources.txt
[ -d src/main/assets ] && cp -r src/main/assets/. $t/assets/
cp ../002_purpletheme/target/skin/*.skin $t/assets/skin/ 2>/dev/null || true
res=(-S src/main/res); pk=""
for d in ../libs/target/aar/*/; do
  [ -d "$d/res" ] && res+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pk="$pk:$p"
done
# packages whose files use R without importing it
pk="$pk:androidx.databinding.library.baseAdapters:com.evsarel:com.evsarel.common:com.evsarel.crmsys"
pk="$pk:com.evsarel.common.adapter:com.evsarel.common.ui.activity:com.evsarel.common.ui.dialog"
pk="$pk:com.evsarel.crmsys.adapters:com.evsarel.crmsys.ui.actvity:com.evsarel.erpsys.adapters"
pk="$pk:com.evsarel.erpsys.presenter.serch_order:com.evsarel.erpsys.ui.widget.web.webView"
pk="$pk:com.evsarel.oasys.ui.activity:com.example.jbprinterlibrary:com.alnonor.pieviewlibrary"
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${res[@]}" -A $t/assets \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r \
  --extra-packages "${pk#:}" -F $t/resources.ap_
abs=$(pwd)
cat > $t/test-classes/com/android/tools/test_config.properties <<P
android_resource_apk=$abs/$t/resources.ap_
android_merged_manifest=$abs/src/main/AndroidManifest.xml
android_custom_package=com.evsarel.erpsys
P
