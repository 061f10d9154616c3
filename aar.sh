# Unpacks the .aar libraries; aapt makes R.
set -e
cd target; mkdir -p aar gen
for a in $(sed -n "s/.*:aar=//p" deps); do
  d=aar/$(basename $a)
  unzip -qo $a -d $d
  unzip -qo $d/classes.jar -d classes
  [ -d $d/res ] && res+=" -S $d/res"
  pk+=:$(grep -o 'package="[^"]*' $d/AndroidManifest.xml | cut -c10-)
done
grep -rl '<id ' aar | xargs -r sed -i 's/<id /<item type="id" /g'
aapt package -fm --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $res --extra-packages ${pk:1} \
  -I /usr/share/android-framework-res/framework-res.apk -J gen -F app.apk
javac -nowarn -d classes $(find gen -name R.java)
