#!/bin/bash
# Makes R.java with Debian's aapt for the app (package of the manifest), the base library
# com.zyt.resources and each unpacked AAR's package (same ids), and optionally the resource APK.
# usage: build/aapt.sh PROJECT_DIR UNPACKED_AAR_DIR GEN_DIR [APK_OUT]
set -e
base=$1 aars=$2 gen=$3 apk=$4
args=(-M "$base/src/main/AndroidManifest.xml")
[ -d "$base/src/main/res" ] && args+=(-S "$base/src/main/res")
pkgs=com.zyt.resources
for d in "$aars"/*/; do
  [ -d "$d/res" ] && args+=(-S "$d/res")
  p=$(sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pkgs=$pkgs:$p
done
[ -n "$apk" ] && args+=(-F "$apk")
rm -rf "$gen"
mkdir -p "$gen"
aapt package -f -m --auto-add-overlay "${args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$gen" --extra-packages "$pkgs"
# R's ids (and other constants) are compiled into each class that uses them, and the compiler
# rebuilds only changed files: drop the project's compiled classes (not the unpacked AARs') so
# that it builds them all again.
if [ -n "$apk" ]; then
  for d in classes test-classes; do
    for p in com/tallevia com/zyt com/scwang com/umeng com/faceunity net/lucode stubs androidx/databinding/DataBinderMapperImpl.class; do
      rm -rf "$base/target/$d/$p"
    done
  done
fi
