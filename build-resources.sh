#!/bin/sh
# Unpacks the AARs that Maven copied to target/aar and makes R and the resource apk with aapt.
set -e
t=target
mkdir -p $t/classes $t/test-classes $t/generated-sources/r $t/aar/x
res="" pkgs=""
for a in $t/aar/main/*.aar; do
  d=$t/aar/x/$(basename "$a" .aar); mkdir -p "$d"; (cd "$d" && jar xf "$OLDPWD/$a")
  [ -f "$d/classes.jar" ] && (cd $t/classes && jar xf "$OLDPWD/$d/classes.jar")
  if [ -d "$d/res" ] && [ -n "$(ls "$d/res")" ]; then
    res="$res -S $d/res"
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
    pkgs="$pkgs${pkgs:+:}$p"
  fi
done
for a in $t/aar/test/*.aar; do
  [ -f "$a" ] && [ ! -f $t/aar/main/$(basename "$a") ] || continue
  d=$t/aar/x/$(basename "$a" .aar); mkdir -p "$d"; (cd "$d" && jar xf "$OLDPWD/$a")
  [ -f "$d/classes.jar" ] && (cd $t/test-classes && jar xf "$OLDPWD/$d/classes.jar")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$pkgs" \
  -J $t/generated-sources/r -F $t/app-resources.apk
