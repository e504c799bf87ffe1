#!/usr/bin/env bash
# Runs before `mvn`: what Maven alone can't do for this Android app.
#  1. installs Debian's aapt and framework-res.apk when missing;
#  2. copies the AARs named in android/aars.xml, unpacks them and merges their classes
#     into build/libs/android-libs.jar (a system-scope dependency of pom.xml);
#  3. runs aapt over src/main/res and every AAR's res: R.java for the app, for every R
#     package the code names and for every AAR's package (build/gen), and the resource
#     apk that Robolectric loads (build/resources.ap_, named in test_config.properties).
set -euo pipefail
cd "$(dirname "$0")"
ROOT=$PWD
B=$ROOT/build
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
# R packages the code imports besides the app's own.
EXTRA_R=com.vivo.didils:com.oppo.didios:com.ixverex.gromore:com.ixverex.didiicon:com.ixverex.devicestool

if ! command -v aapt >/dev/null || [ ! -f "$FRAMEWORK" ]; then
  SUDO=; [ "$(id -u)" -ne 0 ] && SUDO=sudo
  $SUDO apt-get update -q
  $SUDO apt-get install -y -q aapt android-framework-res
fi

mkdir -p "$B"
if [ ! -f "$B/aars.stamp" ] || [ android/aars.xml -nt "$B/aars.stamp" ]; then
  rm -rf "$B/aar" "$B/aar-files" "$B/libs"
  mvn -q -B -f android/aars.xml dependency:copy-dependencies -DoutputDirectory="$B/aar-files"
  # SmartRefreshLayout's kernel is built against the old support library: jetify it, so that its
  # classes, manifest and res name androidx classes.
  mvn -q -B -f android/jetifier.xml dependency:build-classpath -Dmdep.outputFile="$B/jetifier.cp"
  for aar in "$B"/aar-files/refresh-layout-kernel-*.aar; do
    java -cp "$(cat "$B/jetifier.cp")" android/Jetify.java "$aar" "$B/jetified.aar"
    mv "$B/jetified.aar" "$aar"
  done
  python3 - "$B" <<'EOF'
import os, re, sys, zipfile
b = sys.argv[1]
os.makedirs(f"{b}/libs", exist_ok=True)
seen, pkgs = set(), []
with zipfile.ZipFile(f"{b}/libs/android-libs.jar", "w", zipfile.ZIP_DEFLATED) as out:
    for f in sorted(os.listdir(f"{b}/aar-files")):
        name = f[:-4]
        d = f"{b}/aar/{name}"
        with zipfile.ZipFile(f"{b}/aar-files/{f}") as z:
            z.extractall(d)
        m = re.search(r'package="([^"]+)"', open(f"{d}/AndroidManifest.xml").read())
        if m and os.path.isdir(f"{d}/res"):
            pkgs.append((m.group(1), d))
        jars = [f"{d}/classes.jar"] + [f"{d}/libs/{j}" for j in sorted(os.listdir(f"{d}/libs"))] if os.path.isdir(f"{d}/libs") else [f"{d}/classes.jar"]
        for j in jars:
            if not os.path.exists(j):
                continue
            with zipfile.ZipFile(j) as z:
                for e in z.infolist():
                    if e.is_dir() or e.filename in seen or e.filename.startswith("META-INF/"):
                        continue
                    seen.add(e.filename)
                    out.writestr(e, z.read(e))
        # aapt v1 wants <item type="id" name="x"/> where newer tools wrote <id name="x"/>.
        for root, _, files in os.walk(f"{d}/res"):
            if "/values" in root:
                for x in files:
                    p = os.path.join(root, x)
                    s = open(p, encoding="utf-8").read()
                    t = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
                    if t != s:
                        open(p, "w", encoding="utf-8").write(t)
with open(f"{b}/aar-packages.txt", "w") as o:
    for p, d in pkgs:
        o.write(f"{p} {d}\n")
EOF
  touch "$B/aars.stamp"
fi

rm -rf "$B/gen" && mkdir -p "$B/gen"
RES_ARGS=(-S src/main/res)
[ -d src/main/assets ] && RES_ARGS+=(-A src/main/assets)
PKGS=$EXTRA_R
while read -r pkg dir; do
  RES_ARGS+=(-S "$dir/res")
  PKGS="$PKGS:$pkg"
done < "$B/aar-packages.txt"
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${RES_ARGS[@]}" \
  -I "$FRAMEWORK" -J "$B/gen" --extra-packages "$PKGS" -F "$B/resources.ap_"

mkdir -p "$B/test-config/com/android/tools"
cat > "$B/test-config/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_resource_apk=$B/resources.ap_
android_merged_assets=$ROOT/src/main/assets
android_custom_package=com.ixverex.wifi_fast
EOF
