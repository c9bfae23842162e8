#!/usr/bin/env bash
# Android build step that Maven has no plugin for. It unpacks the AARs that Maven copied to
# <target>/aars, puts their classes into <target>/classes (so compile and tests see them), and
# compiles the app's resources with the libraries' into R classes and the resource apk that
# Robolectric reads (com/android/tools/test_config.properties on the test classpath).
set -euo pipefail
target=$1
manifest=$PWD/src/main/AndroidManifest.xml
res=(-S "$PWD/src/main/res")
packages=()
mkdir -p "$target/classes"
for aar in "$target"/aars/*.aar; do
  dir="$target/aar/$(basename "$aar" .aar)"
  rm -rf "$dir" && mkdir -p "$dir"
  (cd "$dir" && jar xf "$aar")
  if [ -f "$dir/classes.jar" ]; then (cd "$target/classes" && jar xf "$dir/classes.jar"); fi
  if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
  if [ -s "$dir/R.txt" ]; then packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")"); fi
done
rm -rf "$target/classes/META-INF"
mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay -M "$manifest" "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$target/generated-sources/r" -F "$target/resources.ap_" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")"
mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$manifest
android_resource_apk=$target/resources.ap_
android_custom_package=lordevel.lightingcolors.livewallpaper2021
PROPS
