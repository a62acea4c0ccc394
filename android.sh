#!/usr/bin/env bash
# Does for the Maven build what Android's Gradle plugin would: unpacks the AARs that
# maven-dependency-plugin copied to target/aar (classes into target/classes), links the app's and
# the libraries' resources with Debian's aapt (R for every package, target/app.ap_ for Robolectric),
# and makes the TLS key of the stubs/config-server replacement.
set -euo pipefail
t=target
rm -rf $t/aar/x
mkdir -p $t/aar/x $t/assets $t/classes $t/test-classes/com/android/tools $t/generated-sources/r
res=(-S src/main/res)
pkgs=()
for a in $t/aar/*.aar; do
    d=$t/aar/x/$(basename "$a" .aar)
    unzip -qo "$a" -d "$d"
    unzip -qo "$d/classes.jar" -d $t/classes -x 'META-INF/*'
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")")
    if [ -d "$d/res" ]; then
        # aapt 10 reads <item type="id" name="..."/>, not the <id name="..."/> shorthand
        find "$d/res" -path '*values*' -name '*.xml' -exec sed -i 's#<id name="\([^"]*\)"/>#<item type="id" name="\1"/>#g' {} +
        res+=(-S "$d/res")
    fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -J $t/generated-sources/r -F $t/app.ap_
cat > $t/test-classes/com/android/tools/test_config.properties <<END
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/app.ap_
android_merged_assets=$PWD/$t/assets
android_custom_package=com.valrarix.Cricket.shah
END
[ -f $t/config-server.jks ] || keytool -genkeypair -keystore $t/config-server.jks -storepass changeit \
    -keypass changeit -alias config-server -keyalg RSA -validity 3650 -dname CN=config-server.example \
    -ext SAN=dns:config-server.example,dns:config.example
