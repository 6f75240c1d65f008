#!/usr/bin/env bash
# Packages the app's resources with Debian's aapt and puts the AARs' classes where javac and
# surefire see them. Run by Maven (exec-maven-plugin, generate-sources) from the project root.
set -euo pipefail
cd "$(dirname "$0")/.."
mkdir -p "${1:-target}"; T=$(cd "${1:-target}" && pwd)
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/generated-sources/r" "$T/classes" "$T/test-classes/com/android/tools"

res_args=(); packages=(android.support.compat)
for aar in "$T"/test-aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$T/aar/$name"
  unzip -q -o "$aar" -d "$dir"
  # Libraries of the app go into the app's classes; those that only the tests use, into theirs.
  dest="$T/test-classes"; [ -f "$T/aars/$name.aar" ] && dest="$T/classes"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$dest"
  done
  case "$name" in support-compat-*|customview-28*) continue ;; esac
  [ -f "$T/aars/$name.aar" ] || continue
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    # aapt (version 1) takes ids only as <item type="id" .../>.
    find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i 's/<id name=\("[^"]*"\) *\/>/<item type="id" name=\1\/>/g' {} +
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done

aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -I "$FRAMEWORK" -A src/main/assets -F "$T/lep.ap_" -J "$T/generated-sources/r"
# The app compiles against its committed R (src/main/java), whose ids public.xml pins.
rm -f "$T/generated-sources/r/com/weldanor/lep/R.java"

root=$(pwd)
cat > "$T/test-classes/com/android/tools/test_config.properties" <<CONF
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_assets=$root/src/main/assets
android_resource_apk=$T/lep.ap_
android_custom_package=com.weldanor.lep
CONF
