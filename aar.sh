#!/usr/bin/env bash
# Run by pom.xml before compiling: unpacks each AAR that Maven copied to target/aar, makes R in
# the folder $1 and target/resources.ap_ with Debian's aapt, and puts the AARs' classes beside
# the app's, or the tests' for androidx.test.
set -e
t=target/aar
rm -rf $t/x
mkdir -p "$1" target/classes target/test-classes
for a in $t/*.aar; do
	kind=main
	case $a in */androidx.test.*) kind=test ;; esac
	mkdir -p $t/x/$kind/${a#$t/}
	unzip -qo $a -d $t/x/$kind/${a#$t/}
done
pkgs=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $t/x/main/*/AndroidManifest.xml | paste -sd:)
res=$(for d in $t/x/main/*/res; do echo -S $d; done)
aapt package -f -m --auto-add-overlay --extra-packages $pkgs -M src/main/AndroidManifest.xml \
	-I /usr/share/android-framework-res/framework-res.apk -S src/main/res $res \
	-A src/main/assets -J "$1" -F target/resources.ap_
for kind in main test; do
	out=target/classes
	[ $kind = test ] && out=target/test-classes
	for j in $t/x/$kind/*/classes.jar $t/x/$kind/*/libs/*.jar; do
		if [ -f $j ]; then unzip -qo $j -d $out -x 'META-INF/*'; fi
	done
done
