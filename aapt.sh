#!/bin/sh
# Run by the Maven build: puts the classes of the AARs in target/aar/ on the class path, and links
# their resources with the app's into target/app.apk with Debian's aapt2, writing the R classes.
set -e
t=$PWD/target
mkdir -p $t/generated-sources/r $t/classes
overlays=
packages=
for aar in $t/aar/*.aar; do
  d=${aar%.aar}
  mkdir -p $d && (cd $d && jar xf $aar) && (cd $t/classes && jar xf $d/classes.jar)
  packages=$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)
  if [ -d $d/res ]; then
    aapt2 compile --dir $d/res -o $d.zip
    overlays="$overlays -R $d.zip"
  fi
done
aapt2 compile --dir src/main/res -o $t/res.zip
aapt2 link -o $t/app.apk -I /usr/share/android-framework-res/framework-res.apk \
  --manifest src/main/AndroidManifest.xml -A src/main/assets --auto-add-overlay $overlays \
  -R $t/res.zip --java $t/generated-sources/r --extra-packages ${packages#:}
