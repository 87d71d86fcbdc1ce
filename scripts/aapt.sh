#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the library AARs that the dependency plugin copied,
# puts their classes where the compiler and the tests find them, and runs Debian's aapt to make the R
# classes of the app and of every library, and the resource apk that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p $t/classes $t/test-classes/com/android/tools $t/generated-sources/r $t/aar-unpacked
res=() packages=()
for aar in $t/aar/*.aar $t/aar-test/*.aar; do
  name=$(basename "$aar" .aar)
  out=$t/aar-unpacked/$name
  classes=$t/classes
  [[ $aar == $t/aar-test/* ]] && { [[ -f $t/aar/$name.aar ]] && continue; classes=$t/test-classes; }
  if [[ ! -d $out ]]; then
    unzip -q -o "$aar" -d "$out"
    for jar in "$out"/classes.jar "$out"/libs/*.jar; do
      [[ -f $jar ]] && unzip -q -o "$jar" -d "$classes"
    done
  fi
  [[ $classes == $t/test-classes ]] && continue
  if [[ -d $out/res ]] && [[ -n $(ls -A "$out/res") ]]; then
    # This aapt reads ids only in the <item type="id"> form.
    sed -i 's/<id name=/<item type="id" name=/' "$out"/res/values/values.xml 2>/dev/null || true
    res+=(-S "$out/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$out/AndroidManifest.xml" | head -1)")
  fi
done
assets=()
[[ -d src/main/assets ]] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" "${assets[@]}" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -I $framework -J $t/generated-sources/r -F $t/resources.ap_
cat > $t/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$t/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.synevio.holyquran
PROPS
