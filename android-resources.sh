#!/usr/bin/env bash
# Unpacks the AAR libraries that Maven copied to target/aars (classes into target/classes, so javac,
# kotlinc and surefire see them) and makes R and target/resources.ap_ with Debian's aapt.
set -e
t=target; out=$t/generated-sources/r
rm -rf $t/aar; mkdir -p $t/aar $t/classes $out
res=(); pkgs=()
for f in $t/aars/*.aar; do
  d=$t/aar/$(basename "$f" .aar); mkdir -p "$d"; unzip -qo "$f" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ ! -f "$j" ] || unzip -qo "$j" -d $t/classes -x 'META-INF/*' 2>/dev/null || [ $? = 11 ]  # 11: no META-INF in it
  done
  [ -d "$d/res" ] && res+=(-S "$d/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $out \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F $t/resources.ap_
