#!/usr/bin/env bash
# Unpacks the AARs that Maven copied (target/aars) and links the app's resources with Debian's aapt:
# writes the R classes (target/generated-sources/r) and the resources apk that Robolectric reads.
set -euo pipefail
framework_res=$1
target=$2
cd "$(dirname "$0")/.."
# project packages whose R the code imports, beside the manifest package
packages="lanbetra.toolbox.full lanbetra.toolbox.full.baseresources com.velvatra lanbetra.luckad androidx.work com.manager.loader"

unpack() { # $1: folder of copied AARs, $2: where their classes go, $3: a folder whose AARs are left out
  for aar in $(find "$1" -name '*.aar' | sort); do
    [ -n "${3:-}" ] && [ -n "$(find "$3" -name "$(basename "$aar")")" ] && continue
    dir=$target/aars/unpacked/$(basename "$aar" .aar)
    if [ ! -d "$dir" ]; then
      mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
    fi
    mkdir -p "$2"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d "$2"
    done
    echo "$dir"
  done
}

# AARs built on the support library, mapped to androidx before they are unpacked
support_aars="core-0.8.5.9.aar library-1.1.5.aar"
mvn -q -f build/jetify/pom.xml dependency:build-classpath -Dmdep.outputFile="$target/jetifier.cp"
for name in $support_aars; do
  aar=$(find $target/aars/main -name "$name")
  if [ ! -d "$target/aars/unpacked/${name%.aar}" ]; then
    java -cp "$(cat "$target/jetifier.cp")" build/jetify/Jetify.java "$aar" "$aar.jetified" 2>/dev/null
    mv "$aar.jetified" "$aar"
  fi
done

main_dirs=$(unpack $target/aars/main $target/classes)
unpack $target/aars/test $target/test-classes $target/aars/main >/dev/null

res_args=(-S src/main/res)
for dir in $main_dirs; do
  [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
  pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  case " $packages " in *" $pkg "*) ;; *) packages="$packages $pkg" ;; esac
done
asset_args=()
[ -d src/main/assets ] && asset_args=(-A src/main/assets)

mkdir -p $target/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$framework_res" \
  "${res_args[@]}" "${asset_args[@]}" -J $target/generated-sources/r \
  --extra-packages "$(echo $packages | tr ' ' ':')" -F $target/resources.ap_
