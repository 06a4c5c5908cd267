# Unpacks the AARs into target/classes and makes R and the resource APK with Debian's aapt.
set -e
cd target
mkdir -p aar gen classes
res="" pkgs=""
for f in aars/*.aar; do
  d=aar/$(basename "$f" .aar)
  unzip -qo "$f" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d classes; done
  [ -f "$d"/res/values/values.xml ] && sed -i 's/<id name=/<item type="id" name=/; /android:lStar/d' "$d"/res/values/values.xml
  [ -d "$d"/res ] && res="$res -S $d/res"
  [ -s "$d"/R.txt ] && pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d"/AndroidManifest.xml)"
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $res -A ../src/main/assets \
  --extra-packages "${pkgs#:}" -I /usr/share/android-framework-res/framework-res.apk -J gen -F res.apk
sed -i 's/\(.*\)ColorStateListItem_lStar=\(.*\)/&\n\1ColorStateListItem_android_lStar=\2/' gen/androidx/core/R.java
