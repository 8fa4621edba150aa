#!/bin/bash
# Links src/main/res with the res of the unpacked AARs (Debian's aapt, against its framework-res.apk): writes R.java
# for the app and for each library that reads its own R, and target/resources.ap_, which Robolectric loads.
# The AARs' classes go into target/classes, since Maven puts no AAR on a class path.
set -e
cd "$(dirname "$0")"
res=() packages=()
for file in target/aars/*.aar; do
  aar=${file%.aar}
  [ -d "$aar" ] || (mkdir -p "$aar" && cd "$aar" && jar xf "../$(basename "$file")")
  [ -d "$aar/res" ] && res+=(-S "$aar/res")
  package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n 1)
  # androidx.recyclerview keeps the R.java of the first commit.
  [ -s "$aar/R.txt" ] && [ "$package" != androidx.recyclerview ] && packages+=("$package")
  [ -f "$aar/classes.jar" ] && (mkdir -p target/classes && cd target/classes && jar xf "../../$aar/classes.jar")
done
mkdir -p target/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
  -S src/main/res "${res[@]}" --extra-packages "$(IFS=:; echo "${packages[*]}")" -J target/generated-sources/r -F target/resources.ap_
