#!/bin/sh
# Run by Maven (exec-maven-plugin, phase generate-sources) after dependency:build-classpath has
# written the paths of all the build's AARs, test scope included, to target/aars.txt. It
#  1. unzips each AAR into target/aars/NAME and its classes.jar (and libs/*.jar) into target/classes;
#  2. runs Debian's aapt once: R.java for the app into target/generated-sources/r, and the resource
#     APK that Robolectric loads, target/resources.ap_; each library's R holds the fields of its own
#     R.txt with the app's ids;
#  3. writes com/android/tools/test_config.properties, which tells Robolectric where those are.
set -eu
cd "$(dirname "$0")"
T=target
APK=$T/resources.ap_

# up to date: none of the inputs is newer than the APK
if [ -f $APK ] && [ -z "$(find pom.xml build-res.sh $T/aars.txt src/main/AndroidManifest.xml \
        src/main/res src/main/assets -newer $APK 2>/dev/null)" ]; then
    exit 0
fi

RES="-S src/main/res"
ASSETS=""
[ -d src/main/assets ] && ASSETS="-A src/main/assets"
LIBS=""
rm -rf $T/aars && mkdir -p $T/aars $T/classes
for aar in $(tr ':' ' ' < $T/aars.txt); do
    d=$T/aars/$(basename "$aar" .aar)
    unzip -q "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d $T/classes
    done
    if [ -d "$d/res" ]; then
        # aapt 1 knows neither <id name="x"/> nor a format on an android: attr inside a
        # <declare-styleable>, and wants an id declared before a layout refers to it (@id/x -> @+id/x)
        find "$d/res" -path '*/values*/*.xml' -exec sed -i -e 's/<id name=/<item type="id" name=/g' \
            -e 's#</id>#</item>#g' -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' {} +
        find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
        RES="$RES -S $d/res"
    fi
    [ -d "$d/assets" ] && ASSETS="$ASSETS -A $d/assets"
    # a library with a non-empty R.txt has code that reads its own R class
    [ -s "$d/R.txt" ] && LIBS="$LIBS $d"
done

rm -rf $T/generated-sources/r && mkdir -p $T/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml $RES $ASSETS \
    -I /usr/share/android-framework-res/framework-res.apk \
    --output-text-symbols $T -J $T/generated-sources/r -F $APK
# each library's R class holds only the fields its own R.txt lists, with the ids of the app's R.txt
for d in $LIBS; do
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    out=$T/generated-sources/r/$(echo "$pkg" | tr . /)/R.java
    mkdir -p "$(dirname "$out")"
    awk 'NR == FNR { app[$2 " " $3] = $0; next } ($2 " " $3) in app { print app[$2 " " $3] }' $T/R.txt "$d/R.txt" |
    sort -u -k2,2 -k3,3 | awk -v pkg="$pkg" '
        BEGIN { print "package " pkg ";\npublic final class R {" }
        $2 != type { if (type) print "  }"; type = $2; print "  public static final class " type " {" }
        { v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); print "    public static final " $1 " " $3 " = " v ";" }
        END { if (type) print "  }"; print "}" }' > "$out"
done

mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<EOF2
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$APK
android_custom_package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml | head -1)
EOF2
