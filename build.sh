# Builds the app, compiles its resources at R's ids with aapt, and runs the tests.
set -e
mvn -q dependency:copy-dependencies
mkdir -p target/ids/values target/test-classes
sed -nE -e '1i <resources>' -e '$a </resources>' -e '/class (\w+) \{/{s/.*class (\w+) .*/\1/;h}' \
  -e '/int /{G;s/.*int (\w+) = (\w+);\n(\w+)/<public type="\3" name="\1" id="\2" \/>/;/"style"/s/_/./g;p}' \
  src/main/java/com/taldelor/admin/R.java > target/ids/values/public.xml
aapt p -f -M src/main/AndroidManifest.xml -S target/ids -S src/main/res -I target/dependency/android-all-*.jar -F target/res.ap_
cd target/test-classes && unzip -p ../dependency/monitor-*.aar classes.jar | jar x
cd ../..
mvn test
