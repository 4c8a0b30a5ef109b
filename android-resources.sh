#!/usr/bin/env bash
# Called by pom.xml in generate-sources, from target/: unpacks each AAR that Maven copied to
# aar/main and aar/test, puts its classes on the class path (classes/ or test-classes/), and has
# aapt build R (for ru.jalvania and each AAR's package) and resources.ap_, which Robolectric loads.
# Arguments: the project folder, framework-res.apk.
set -e
base=$1 framework=$2
for kind in main test; do
  out=classes; [ $kind = test ] && out=test-classes; mkdir -p $out
  for aar in aar/$kind/*.aar; do
    d=aar/$kind/$(basename $aar .aar); rm -rf $d; unzip -qo $aar -d $d
    for jar in $d/classes.jar $d/libs/*.jar; do
      if [ -f $jar ]; then unzip -qo $jar -d $out; fi
    done
  done
done
res=() packages= sep=
for d in aar/main/*/; do
  if [ -d $d/res ]; then res+=(-S $d/res); fi
  packages=$packages$sep$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1); sep=:
done
mkdir -p generated-sources/r test-classes/com/android/tools
aapt package -f -m --auto-add-overlay -M $base/src/main/AndroidManifest.xml -I $framework \
  -S $base/src/main/res "${res[@]}" --extra-packages $packages -J generated-sources/r -F resources.ap_
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=ru.jalvania\n' \
  $base/src/main/AndroidManifest.xml $PWD/resources.ap_ > test-classes/com/android/tools/test_config.properties
