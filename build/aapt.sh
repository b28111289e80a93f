#!/usr/bin/env bash
# Unpacks the AARs that Maven copied, puts their classes on the class path, makes R with Debian's aapt
# and tells Robolectric where the manifest and the resources are.
set -euo pipefail
base=$1; out=$2
aars=$out/aars; unpacked=$out/aar; classes=$out/classes; gen=$out/generated-sources/r
mkdir -p "$unpacked" "$classes" "$gen" "$out/test-classes/com/android/tools"
res_args=(); packages=()
for aar in "$aars"/*.aar; do
  [ -e "$aar" ] || continue
  name=$(basename "$aar" .aar); dir=$unpacked/$name
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir"; mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$classes" -x 'META-INF/*' >/dev/null
    # aapt 1 reads no <id> tag: write it as <item type="id">.
    find "$dir" -path '*/res/values*' -name '*.xml' -exec sed -i 's|<id name=|<item type="id" name=|g' {} +
    touch "$dir"
  fi
  pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  # The pre-androidx support library's resources clash with androidx's; its R takes the androidx ones by name.
  case $pkg in android.support.*|android.arch.*) ;; *)
    [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && res_args+=(-S "$dir/res") ;;
  esac
  [ -n "$pkg" ] && packages+=("$pkg")
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk ${extra:+--extra-packages "$extra"} \
  -J "$gen" -F "$out/resources.ap_"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_custom_package=com.alrotec.lawyer_admin
PROPS
