#!/bin/bash
# Build step run by Maven (generate-sources): puts each AAR's classes on the class path (unpacked into
# target/classes), makes R for the app and for every library package with Debian's aapt, the resource
# APK that Robolectric loads, and Robolectric's test_config.properties.
set -e
cd "$(dirname "$0")/.."
T=$(realpath -m "${1:-target}")
FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/test-classes/com/android/tools $T/generated-sources/r
for aar in $T/aar/*.aar; do
  d=${aar%.aar}
  [ "$d/.done" -nt "$aar" ] && continue
  rm -rf "$d"; unzip -qo "$aar" -d "$d" -x "jni/*" "aidl/*" 2>/dev/null || true
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $T/classes -x 'META-INF/*'
  touch "$d/.done"
done
RES=(-S src/main/res)
PKGS=()
for d in $T/aar/*/; do
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  case "$(basename "$d")" in
    # the old support library: its classes only, its R made from the AndroidX resources
    com.android.support.*) PKGS+=("$p"); continue ;;
  esac
  [ -d "$d/res" ] && RES+=(-S "$d/res")
  [ -n "$p" ] && [ -d "$d/res" ] && PKGS+=("$p")
done
PKGS+=(com.google.android.gms.ads)  # R.styleable.AdsAttrs for ads/client (declared in the app's attrs.xml)
ASSETS=()
[ -d src/main/assets ] && ASSETS=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${RES[@]}" "${ASSETS[@]}" \
  -I $FW -J $T/generated-sources/r --extra-packages "$(printf "%s\n" "${PKGS[@]}" | sort -u | paste -sd:)" -F $T/app.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$T/app.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.talretia.clmchat
PROPS
